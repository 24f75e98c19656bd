package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * Same JSON keys and shape as IpStackResponse, so either lookup yields an IP and a country code.
 */
data class IpCheckerResponse(
        @JsonName("ip")
        val ipAddress: String,
        @JsonName("country_code")
        val countryCode: String
)
