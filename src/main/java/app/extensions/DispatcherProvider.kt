/*
 * Declares one method returning whichever coroutine dispatcher an implementation chooses.
 */
package app.extensions

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher
}
