/*
 * Gson model of one content-locker offer read from JSON.
 */
package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null; the other fields are null when the JSON omits them, and the key url fills
 * offerUrl.
 */
data class AcOfferResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("contentLockerName")
        val contentLockerName: String?,
        @SerializedName("contentLockerDescription")
        val contentLockerDescription: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("url")
        val offerUrl: String?
)
