package app.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Every caller of dispatcher() receives this same Dispatchers.IO instance.
     */
    override fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
