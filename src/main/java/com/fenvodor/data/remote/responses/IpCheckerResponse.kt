/*
 * Gson model of an IP lookup result with address and country code.
 */
package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys ip and country_code fill ipAddress and countryCode.
 */
data class IpCheckerResponse(
        @SerializedName("ip")
        val ipAddress: String,
        @SerializedName("country_code")
        val countryCode: String
)
