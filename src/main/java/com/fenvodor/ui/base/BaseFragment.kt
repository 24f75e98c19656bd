/*
 * Fragments extending this get view models from the application's factory, reached through the
 * activity, so asking before attach throws in requireActivity.
 */
package com.fenvodor.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvodor.BaseApplication
import com.fenvodor.ui.dialog.DialogProvider

/**
 * Its view models come from the application's factory.
 */
open class BaseFragment : Fragment() {
    val dialogProvider = DialogProvider()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (requireActivity().application as BaseApplication).viewModelFactory
}
