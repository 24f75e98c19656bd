package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * Field names differ from JSON keys (offerid, name_short, picture), so rename only the property,
 * never the JsonName. Payout stays a String, unparsed.
 */
data class OfferResponse(
        @JsonName("adcopy")
        val adCopy: String,
        @JsonName("country")
        val country: String,
        @JsonName("description")
        val description: String,
        @JsonName("device")
        val device: String,
        @JsonName("epc")
        var epc: Double,
        @JsonName("link")
        val link: String,
        @JsonName("name")
        val name: String,
        @JsonName("name_short")
        val shortName: String,
        @JsonName("offerid")
        val offerId: Int,
        @JsonName("payout")
        val payout: String,
        @JsonName("picture")
        val pictureUrl: String
)
