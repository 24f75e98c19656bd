package com.fenvodor.data.remote.responses

import v5.JsonName

/**
 * Only id is non-null, so callers must handle a missing name, description, image or link. JSON
 * "url" lands in offerUrl.
 */
data class AcOfferResponse(
        @JsonName("id")
        val id: Int,
        @JsonName("contentLockerName")
        val contentLockerName: String?,
        @JsonName("contentLockerDescription")
        val contentLockerDescription: String?,
        @JsonName("imageUrl")
        val imageUrl: String?,
        @JsonName("url")
        val offerUrl: String?
)
