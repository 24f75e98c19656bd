/*
 * Shows the offers held by the activity-scoped OffersViewModel. While the view is started it
 * collects uiStateFlow and sets the loader, swipe indicator, message and list from each state, and
 * a swipe asks for a new fetch with true. The binding is reassigned with each new view, and back
 * handling comes from ExitConfirmFragment.
 */
package com.fenvodor.ui.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.autoCleared
import com.fenvodor.R
import com.fenvodor.databinding.FragmentOffersBinding
import com.fenvodor.ui.offers.OffersViewModel.OffersUiState
import exit.ExitConfirmFragment
import offers.OfferAdapter

class OffersFragment : ExitConfirmFragment(exitOnBack = true) {

    private var vb: FragmentOffersBinding by autoCleared()
    private val offersViewModel by activityViewModels<OffersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentOffersBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter gets the view's scope, so its coroutines stop when the view is destroyed.
        val adapter = OfferAdapter(OfferClickHandler(this), viewLifecycleOwner.lifecycleScope)
        vb.offersList.adapter = adapter
        vb.swipeRefresh.setOnRefreshListener { offersViewModel.fetchOffers(true) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            offersViewModel.uiStateFlow.collect { state ->
                val loading = state as? OffersUiState.Loading
                // For Loading with showMainLoader true, only the main loader shows; with false,
                // only the swipe indicator spins. For any other state loading is null, both
                // comparisons are false, and both hide.
                vb.mainLoader.isVisible = loading?.showMainLoader == true
                vb.swipeRefresh.isRefreshing = loading?.showMainLoader == false
                vb.message.isVisible = state == OffersUiState.Error || state == OffersUiState.NoConnection
                when (state) {
                    is OffersUiState.Loaded -> adapter.submitList(state.offers)
                    OffersUiState.Error -> vb.message.setText(R.string.offers_error)
                    OffersUiState.NoConnection -> vb.message.setText(R.string.offers_no_connection)
                    is OffersUiState.Loading -> {}
                }
            }
        }
    }
}
