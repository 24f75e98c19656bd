/*
 * Looks up the offers screen's views once, at construction. A missing id throws there, since
 * findViewById's null lands in a non-null field.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvodor.R

/**
 * The views of layout/fragment_offers.xml that the code reads.
 */
class FragmentOffersBinding(val root: View) {
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val offersList: RecyclerView = root.findViewById(R.id.offersList)
    val mainLoader: ProgressBar = root.findViewById(R.id.mainLoader)
    val message: TextView = root.findViewById(R.id.message)

    companion object {
        // attach goes straight to LayoutInflater. When it is true the parent comes back as root,
        // so OffersFragment passes false and returns the inflated layout itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentOffersBinding(inflater.inflate(R.layout.fragment_offers, parent, attach))
    }
}
