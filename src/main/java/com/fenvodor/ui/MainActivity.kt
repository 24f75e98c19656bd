package com.fenvodor.ui

import android.os.Bundle
import com.fenvodor.R
import com.fenvodor.ui.base.BaseActivity

/**
 * Hosts the navigation graph, which starts at the splash screen.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
