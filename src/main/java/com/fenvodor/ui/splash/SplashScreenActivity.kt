/*
 * Launch activity that opens MainActivity at once and finishes itself, so Back from MainActivity
 * does not return here.
 */
package com.fenvodor.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.fenvodor.ui.MainActivity
import com.fenvodor.ui.base.BaseActivity

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
