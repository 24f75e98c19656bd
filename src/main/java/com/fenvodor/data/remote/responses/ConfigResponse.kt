package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * Collections are non-null, so callers can iterate them without null checks.
 */
data class ConfigResponse(
        @JsonName("boosts")
        val boosts: Map<Int, Double>,
        @JsonName("bans")
        val bans: List<Int>,
        @JsonName("acCountries")
        val acCountries: List<String>
)
