package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Field names differ from JSON keys (offerid, name_short, picture), so rename only the property,
 * never the SerializedName. Payout stays a String, unparsed.
 */
data class OfferResponse(
        @SerializedName("adcopy")
        val adCopy: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("device")
        val device: String,
        @SerializedName("epc")
        var epc: Double,
        @SerializedName("link")
        val link: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("name_short")
        val shortName: String,
        @SerializedName("offerid")
        val offerId: Int,
        @SerializedName("payout")
        val payout: String,
        @SerializedName("picture")
        val pictureUrl: String
)
