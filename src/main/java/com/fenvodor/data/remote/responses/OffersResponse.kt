/*
 * Gson wrapper that holds a list of offers and a success flag.
 */
package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Each element of offers is parsed using OfferResponse's own key mappings.
 */
data class OffersResponse(
        @SerializedName("offers")
        val offers: List<OfferResponse>,
        @SerializedName("success")
        val success: Boolean
)
