package com.belrimex.brireza.ui.signup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belrimex.brireza.R
import app.signup.handlers.Reloadable

class SplashPrivacyActivity : AppCompatActivity(), Reloadable {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain a PrivacyFragment under id privacy, else the cast below throws.
        setContentView(R.layout.privacy_layout)
        (supportFragmentManager.findFragmentById(R.id.privacy) as PrivacyFragment).setReloadable(this)
    }
}
