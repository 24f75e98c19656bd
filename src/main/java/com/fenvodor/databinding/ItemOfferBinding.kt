/*
 * Looks up one offer row's views once, at construction, so a recycled holder reuses them. A
 * missing id throws there.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenvodor.R

/**
 * The views of layout/item_offer.xml that the code reads.
 */
class ItemOfferBinding(val root: View) {
    val offerImage: ImageView = root.findViewById(R.id.offerImage)
    val offerTitleTextView: TextView = root.findViewById(R.id.offerTitleTextView)
    val offerDescription: TextView = root.findViewById(R.id.offerDescription)
    /**
     * A nested binding on the included view with id pulsatingButton, so backgroundImage is
     * searched for only inside that view.
     */
    val pulsatingButton = ViewPulsatingButtonBinding(root.findViewById(R.id.pulsatingButton))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemOfferBinding(inflater.inflate(R.layout.item_offer, parent, attach))
    }
}
