/*
 * An IP address and country code, taken from either lookup endpoint.
 */
package connection

data class UserConnectionData(val ipAddress: String, val countryCode: String)
