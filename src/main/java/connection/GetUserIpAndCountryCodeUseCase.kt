/*
 * Asks two endpoints in turn for the user's IP and country, on the provider's dispatcher. It moves
 * to the second only when the first throws something other than NoInternetConnectionException.
 */
package connection

import app.extensions.DispatcherProvider
import com.fenvodor.data.remote.OffersApi
import com.fenvodor.other.exceptions.NoInternetConnectionException
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetUserIpAndCountryCodeUseCase(private val api: OffersApi, private val dispatcherProvider: DispatcherProvider) {
    /**
     * The IP checker's answer, else the IpStack lookup's, else null; no connection is never
     * swallowed.
     */
    suspend operator fun invoke(): UserConnectionData? = withContext(dispatcherProvider.dispatcher()) {
        lookUp { api.checkIp().let { UserConnectionData(it.ipAddress, it.countryCode) } }
            ?: lookUp { api.lookUpIp().let { UserConnectionData(it.ipAddress, it.countryCode) } }
    }

    /**
     * Catch order matters: NoInternetConnectionException is also an Exception, so it is rethrown
     * in the first clause. Otherwise the second clause would log it and try the other endpoint.
     */
    private inline fun lookUp(call: () -> UserConnectionData): UserConnectionData? = try {
        call()
    } catch (e: NoInternetConnectionException) {
        throw e
    } catch (e: Exception) {
        Timber.w(e)
        null
    }
}
