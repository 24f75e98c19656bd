/*
 * Turns clicks on one view into Unit values sent into a producer scope. invoke must run on the
 * main thread; it sets the listener, then suspends in awaitClose until the channel closes, when
 * the listener is cleared.
 */
package app.extensions

import android.os.Looper
import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ClicksFlow(private val view: View) {

    suspend operator fun invoke(scope: ProducerScope<Unit>) {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Expected to be called on the main thread but was " + Thread.currentThread().name
        }

        view.setOnClickListener(ClickListener(scope))
        scope.awaitClose(ClearClickAction(view))
    }

    class ClickListener(private val scope: ProducerScope<Unit>) : View.OnClickListener {
        override fun onClick(view: View) {
            // trySend does not suspend, so a click the channel cannot accept is dropped.
            scope.trySend(Unit)
        }
    }

    class ClearClickAction(private val view: View) : () -> Unit {
        override fun invoke() {
            view.setOnClickListener(null)
        }
    }
}
