/*
 * Opens the offer details bottom sheet when an offer is clicked, passing the offer's title,
 * description, image URL and link as string arguments. It implements the function type (Offer) ->
 * Unit, so it can be passed anywhere a plain offer-click callback is expected.
 */
package com.fenvodor.ui.offers

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.fenvodor.R
import com.fenvodor.data.domain.offer.Offer

internal class OfferClickHandler(private val fragment: OffersFragment) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        val navController = fragment.findNavController()

        navController.navigate(
            R.id.action_offersFragment_to_offerDetailsBottomSheetDialogFragment,
            Bundle().apply {
                putString("offerTitle", offer.title)
                putString("offerDescription", offer.description)
                putString("offerImageUrl", offer.imageUrl)
                putString("offerUrl", offer.url)
            }
        )
    }
}
