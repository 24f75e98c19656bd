package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * The success flag is separate from offers, so check it before using the list.
 */
data class OffersResponse(
        @JsonName("offers")
        val offers: List<OfferResponse>,
        @JsonName("success")
        val success: Boolean
)
