/*
 * Fetches the AC offers on the provider's dispatcher and maps each onto Offer, keeping server
 * order. A missing name, description, image or URL becomes an empty string.
 */
package com.fenvodor.data.domain.offer

import app.extensions.DispatcherProvider
import com.fenvodor.data.remote.OffersApi
import kotlinx.coroutines.withContext

class AcOffersRepository(private val api: OffersApi, private val dispatcherProvider: DispatcherProvider) {
    suspend fun fetchAcOffers(): List<Offer> = withContext(dispatcherProvider.dispatcher()) {
        api.getAcOffers().map {
            Offer(it.id, it.contentLockerName ?: "", it.contentLockerDescription ?: "", it.imageUrl ?: "", it.offerUrl ?: "")
        }
    }
}
