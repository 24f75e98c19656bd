/*
 * Shows one offer in a bottom sheet. Arguments parsed from the fragment's bundle fill the title,
 * the description as HTML and a Glide-loaded image, and the button hands the fragment itself to
 * OpenOfferUrlListener.
 */
package com.fenvodor.ui.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.setHtmlText
import com.bumptech.glide.Glide
import com.fenvodor.databinding.BottomSheetOfferDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import offers.OfferDetailsArgs
import offers.OpenOfferUrlListener

/**
 * The tapped offer's title, description and image, with a button that opens its URL.
 */
class OfferDetailsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    class ViewModel(val url: String?)

    /**
     * Parsed on first read, so requireArguments throws if the sheet was shown without arguments.
     */
    private val args by lazy { OfferDetailsArgs.fromBundle(requireArguments()) }
    /**
     * Keeps only the offer URL; the tests read it to tell which sheet is showing.
     */
    val viewModel by lazy { ViewModel(args.offerUrl) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vb = BottomSheetOfferDetailsBinding.inflate(inflater, container, false)
        vb.offerTitle.text = args.offerTitle
        setHtmlText(vb.offerDescription, args.offerDescription ?: "")
        Glide.with(vb.root).load(args.offerImageUrl).into(vb.offerImage)
        vb.goToOfferButton.setOnClickListener(OpenOfferUrlListener(this))
        return vb.root
    }
}
