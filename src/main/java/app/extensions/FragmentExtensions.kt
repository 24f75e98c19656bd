/*
 * Adds autoCleared to fragments, building an AutoClearedValue bound to the receiving fragment.
 */
package app.extensions

import androidx.fragment.app.Fragment
import com.fenvodor.other.AutoClearedValue

fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)
