package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * Mirrors IpCheckerResponse field for field.
 */
data class IpStackResponse(
        @JsonName("ip")
        val ipAddress: String,
        @JsonName("country_code")
        val countryCode: String
)
