/*
 * Looks up the pulsating button's background image once, at construction. ItemOfferBinding builds
 * this on its included view rather than through inflate.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenvodor.R

/**
 * The views of layout/view_pulsating_button.xml that the code reads.
 */
class ViewPulsatingButtonBinding(val root: View) {
    val backgroundImage: ImageView = root.findViewById(R.id.backgroundImage)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ViewPulsatingButtonBinding(inflater.inflate(R.layout.view_pulsating_button, parent, attach))
    }
}
