/*
 * Remote settings that filter, boost and choose the offer source.
 */
package config

data class Config(
    val boosts: Map<Int, Double>,
    val bans: List<Int>,
    val acOffersCountryCodes: List<String>
)
