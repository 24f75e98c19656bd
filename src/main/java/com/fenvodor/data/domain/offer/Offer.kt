/*
 * One offer as the screens show it, whichever endpoint it came from.
 */
package com.fenvodor.data.domain.offer

data class Offer(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val url: String
)
