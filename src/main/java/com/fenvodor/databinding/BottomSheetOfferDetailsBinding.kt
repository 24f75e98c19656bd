/*
 * Looks up the offer sheet's views once, at construction. A layout without one of these ids makes
 * the constructor throw, since findViewById's null lands in a non-null field.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenvodor.R

/**
 * The views of layout/bottom_sheet_offer_details.xml that the code reads.
 */
class BottomSheetOfferDetailsBinding(val root: View) {
    val offerImage: ImageView = root.findViewById(R.id.offerImage)
    val offerTitle: TextView = root.findViewById(R.id.offerTitle)
    val offerDescription: TextView = root.findViewById(R.id.offerDescription)
    val goToOfferButton: Button = root.findViewById(R.id.goToOfferButton)

    companion object {
        // With attach true, LayoutInflater returns the parent, and the lookups would then search
        // the parent. The sheet passes false.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomSheetOfferDetailsBinding(inflater.inflate(R.layout.bottom_sheet_offer_details, parent, attach))
    }
}
