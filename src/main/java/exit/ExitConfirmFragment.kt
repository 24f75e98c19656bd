/*
 * Handles back presses for the fragment's activity: when exitOnBack is set, the first press shows
 * a toast and a second press within 3 seconds finishes the activity.
 */
package exit

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.fenvodor.R
import com.fenvodor.ui.base.BaseFragment

open class ExitConfirmFragment(val exitOnBack: Boolean) : BaseFragment() {

    lateinit var navController: NavController
    /**
     * Starts at 0, so the first press always takes the toast branch, since 0 + 3000 is far below
     * the current time.
     */
    var lastBackPressTime: Long = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback acts only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback stays enabled even when exitOnBack is false, so it still takes
                    // the press from the dispatcher.
                    if (exitOnBack) {
                        // a second back press within 3 seconds closes the activity
                        if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                            activity?.finish()
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.exit_app_toast),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Set after either branch, so only the gap to the last press counts. For
                        // example, presses at 1000 and 3500 ms finish the activity, since 1000 +
                        // 3000 > 3500.
                        lastBackPressTime = System.currentTimeMillis()
                    }
                    // if exit is off do nothing
                }
            }
        )
    }
}
