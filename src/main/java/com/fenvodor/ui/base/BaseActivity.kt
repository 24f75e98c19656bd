package com.fenvodor.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenvodor.BaseApplication

/**
 * Its view models come from the application's factory.
 */
open class BaseActivity : AppCompatActivity() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (application as BaseApplication).viewModelFactory
}
