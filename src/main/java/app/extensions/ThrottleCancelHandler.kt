/*
 * Cancels whichever job the shared reference currently holds; the cause is ignored.
 */
package app.extensions

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class ThrottleCancelHandler(private val jobRef: Ref.ObjectRef<Job>) {
    operator fun invoke(cause: Throwable?) {
        jobRef.element.cancel()
    }
}
