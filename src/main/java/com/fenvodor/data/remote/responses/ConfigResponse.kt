/*
 * Gson model of a configuration JSON response.
 */
package com.fenvodor.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson turns the JSON object keys of boosts, which are always strings, into Int map keys.
 */
data class ConfigResponse(
        @SerializedName("boosts")
        val boosts: Map<Int, Double>,
        @SerializedName("bans")
        val bans: List<Int>,
        @SerializedName("acCountries")
        val acCountries: List<String>
)
