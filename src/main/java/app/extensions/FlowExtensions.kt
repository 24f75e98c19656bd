package app.extensions

import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlin.jvm.internal.Ref

/**
 * The view's clicks, for as long as the flow is collected on the main thread.
 */
fun View.clicks(): Flow<Unit> = callbackFlow { ClicksFlow(this@clicks)(this) }

/**
 * The first value, then only values that come after its window of timeoutMillis has ended.
 */
fun Flow<Any>.throttleFirst(timeoutMillis: Long): Flow<Any> {
    val jobRef = Ref.ObjectRef<Job>()
    // The first window starts done, so the first value passes.
    jobRef.element = Job().apply { complete() }
    return flow { ThrottleFirstProducer(this@throttleFirst, jobRef, timeoutMillis)(this) }
        .onCompletion { ThrottleCancelHandler(jobRef)(it) }
}
