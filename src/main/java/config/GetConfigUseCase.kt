package config

import app.extensions.DispatcherProvider
import com.fenvodor.data.remote.OffersApi
import kotlinx.coroutines.withContext

class GetConfigUseCase(private val api: OffersApi, private val dispatcherProvider: DispatcherProvider) {
    /**
     * The remote config, or null when the server answers without one.
     */
    suspend operator fun invoke(): Config? = withContext(dispatcherProvider.dispatcher()) {
        api.getConfig().body()?.let { Config(it.boosts, it.bans, it.acCountries) }
    }
}
