package com.fenvodor.data.domain.offer

import app.extensions.DispatcherProvider
import com.fenvodor.data.remote.OffersApi
import config.Config
import kotlinx.coroutines.withContext

class OffersRepository(private val api: OffersApi, private val dispatcherProvider: DispatcherProvider) {
    /**
     * The network offers for the IP, none when the response has no success: banned ids left out,
     * each epc multiplied by its boost, highest epc first.
     */
    suspend fun fetchOffers(ip: String, config: Config): List<Offer> = withContext(dispatcherProvider.dispatcher()) {
        val response = api.getOffers(ip)
        if (!response.success) return@withContext emptyList()
        response.offers
            .filter { it.offerId !in config.bans }
            .onEach { it.epc *= config.boosts[it.offerId] ?: 1.0 }
            .sortedByDescending { it.epc }
            .map { Offer(it.offerId, it.name, it.adCopy, it.pictureUrl, it.link) }
    }
}
