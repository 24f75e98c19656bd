/*
 * Loads offers for the offers screen and publishes each step as a state on uiStateFlow. Every
 * fetchOffers call cancels the previous fetch and emits Loading. It then fetches the user's
 * connection data and the remote config concurrently. The country code and the current minute
 * choose between AC offers and IP-based offers. Cancellation is rethrown; other failures end in
 * NoConnection or Error.
 */
package com.fenvodor.ui.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvodor.data.domain.offer.GetOffersUseCase
import com.fenvodor.data.domain.offer.Offer
import com.fenvodor.other.exceptions.NoInternetConnectionException
import config.GetConfigUseCase
import connection.GetUserIpAndCountryCodeUseCase
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OffersViewModel(
    private val getOffersUseCase: GetOffersUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val getUserIpAndCountryCodeUseCase: GetUserIpAndCountryCodeUseCase,
) : ViewModel() {

    /**
     * Holds the running fetch so that the next fetchOffers call can cancel it, keeping at most one
     * fetch alive.
     */
    private var job: Job? = null

    /**
     * Replay of 1 with DROP_OLDEST means emit never suspends, and a new collector receives only
     * the latest state.
     */
    val uiStateFlow = MutableSharedFlow<OffersUiState>(1, 0, BufferOverflow.DROP_OLDEST)

    fun fetchOffers(isRefresh: Boolean) {
        job?.cancel()

        job = viewModelScope.launch {
            try {
                // The main loader is shown only on a first load; a refresh emits Loading(false).
                uiStateFlow.emit(OffersUiState.Loading(!isRefresh))

                // Both async calls are children of this scope, so if one throws, the other is
                // cancelled and the exception reaches the catches below.
                coroutineScope {

                    val userConnectionDataAsyncResult =
                        async { getUserIpAndCountryCodeUseCase() }

                    val configAsyncResult =
                        async { getConfigUseCase() }

                    val userConnectionData =
                        userConnectionDataAsyncResult.await()

                    val config =
                        configAsyncResult.await()

                    // Returning here skips offer loading and leaves Error as the final state.
                    if (config == null || userConnectionData == null) {
                        uiStateFlow.emit(OffersUiState.Error)
                        return@coroutineScope
                    }

                    val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)

                    val isCountryCodeAlwaysForAcOffers =
                        config.acOffersCountryCodes.contains(userConnectionData.countryCode)

                    // A "/2" suffix means the country gets AC offers only on even minutes.
                    val isCountryCodeForLimitedAcOffers =
                        config.acOffersCountryCodes.contains("${userConnectionData.countryCode}/2")

                    // Example: for country "PL" with "PL/2" in the list, minute 14 gives AC offers
                    // and minute 15 gives IP-based offers; a plain "PL" entry gives AC offers at
                    // any minute.
                    val offers =
                        if (isCountryCodeAlwaysForAcOffers || (isCountryCodeForLimitedAcOffers && currentMinute % 2 == 0)) {
                            getOffersUseCase.acOffersRepository.fetchAcOffers()
                        } else {
                            getOffersUseCase.offersRepository.fetchOffers(
                                userConnectionData.ipAddress,
                                config,
                            )
                        }

                    // At most the first three offers are shown, or fewer if the source returns
                    // fewer.
                    uiStateFlow.emit(OffersUiState.Loaded(offers = offers.take(3)))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)

                // Only NoInternetConnectionException maps to NoConnection; any other exception
                // becomes Error.
                uiStateFlow.emit(
                    if (e is NoInternetConnectionException) {
                        OffersUiState.NoConnection
                    } else {
                        OffersUiState.Error
                    }
                )
            }
        }
    }

    /**
     * These are the states emitted on uiStateFlow; Error and NoConnection carry no data, so they
     * are singletons.
     */
    sealed class OffersUiState {

        data class Loading(val showMainLoader: Boolean) : OffersUiState() {
            /**
             * This string is what appears when the state is logged or printed, and it differs from
             * the class name.
             */
            override fun toString(): String = "OffersLoading(showMainLoader=$showMainLoader)"
        }

        data class Loaded(val offers: List<Offer>) : OffersUiState() {
            override fun toString(): String = "OffersLoadedSuccessfully(offers=$offers)"
        }

        object Error : OffersUiState()

        object NoConnection : OffersUiState()
    }
}
