/*
 * Retrofit turns each suspend method into a GET on its path. The methods returning a body type
 * throw HttpException on a non-2xx answer, while getConfig hands back the Response so its caller
 * can see a missing body.
 */
package com.fenvodor.data.remote

import com.fenvodor.data.remote.responses.AcOfferResponse
import com.fenvodor.data.remote.responses.ConfigResponse
import com.fenvodor.data.remote.responses.IpCheckerResponse
import com.fenvodor.data.remote.responses.IpStackResponse
import com.fenvodor.data.remote.responses.OffersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every remote call of the app, as paths under the base URL setting.
 */
interface OffersApi {
    @GET("ip-checker")
    suspend fun checkIp(): IpCheckerResponse

    @GET("ipstack")
    suspend fun lookUpIp(): IpStackResponse

    @GET("config")
    suspend fun getConfig(): Response<ConfigResponse>

    @GET("offers")
    suspend fun getOffers(@Query("ip") ip: String): OffersResponse

    @GET("ac-offers")
    suspend fun getAcOffers(): List<AcOfferResponse>
}
