/*
 * Gson model of an IP lookup result with address and country code.
 */
package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Uses the same JSON keys as IpCheckerResponse, so the same payload parses into either class.
 */
data class IpStackResponse(
        @SerializedName("ip")
        val ipAddress: String,
        @SerializedName("country_code")
        val countryCode: String
)
