/*
 * Inflates the splash layout and keeps only its root; no child views are exposed.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvodor.R

/**
 * The views of layout/fragment_splash_screen.xml that the code reads.
 */
class FragmentSplashScreenBinding(val root: View) {
    companion object {
        /**
         * When attach is true, root is the parent rather than the splash layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSplashScreenBinding(inflater.inflate(R.layout.fragment_splash_screen, parent, attach))
    }
}
