/*
 * Implements throttle-first over a flow: a value is forwarded, then later values are dropped until
 * timeoutMillis passes. The shared job reference holds a delay coroutine serving as the window
 * timer, checked in emit. Windows are launched inside invoke's coroutineScope, so invoke returns
 * only after the last window ends.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ThrottleFirstProducer(private val source: Flow<Any>, private val jobRef: Ref.ObjectRef<Job>, private val timeoutMillis: Long) {
    suspend operator fun invoke(collector: FlowCollector<Any>) = coroutineScope { ThrottleFlowBuilder(source, jobRef, collector, timeoutMillis)(this) }

    class ThrottleFlowBuilder(private val source: Flow<Any>, private val jobRef: Ref.ObjectRef<Job>, private val collector: FlowCollector<Any>, private val timeoutMillis: Long) {
        suspend operator fun invoke(scope: CoroutineScope) {
            source.collect(ThrottleCollector(jobRef, collector, scope, timeoutMillis))
        }

        class ThrottleCollector(private val jobRef: Ref.ObjectRef<Job>, private val collector: FlowCollector<Any>, private val scope: CoroutineScope, private val timeoutMillis: Long) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Drop values while the previous throttle window is still running
                if (jobRef.element.isActive) {
                    return
                }

                collector.emit(value)

                // The window starts after the downstream emit returns: with timeoutMillis 500, a
                // value forwarded at 0 ms blocks values until about 500 ms after that emit
                // finished.
                jobRef.element = scope.launch {
                    delay(timeoutMillis)
                }
            }
        }
    }
}
