/*
 * Inflates the splash layout and, once its view is created, navigates straight to the video
 * fragment, so the splash appears only until that first navigation.
 */
package com.fenvodor.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.extensions.autoCleared
import com.fenvodor.R
import com.fenvodor.databinding.FragmentSplashScreenBinding
import com.fenvodor.ui.base.BaseFragment

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : BaseFragment() {
    private var vb: FragmentSplashScreenBinding by autoCleared()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return vb.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        // Because this runs in onViewCreated, each time this view is recreated it pushes the video
        // fragment again.
        findNavController().navigate(
            R.id.action_splashScreenFragment_to_videoFragment
        )

    }

}
