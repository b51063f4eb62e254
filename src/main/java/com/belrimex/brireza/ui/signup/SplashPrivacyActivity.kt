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
        (supportFragmentManager.findFragmentById(R.id.privacy) as PrivacyFragment).listener = this
    }

    /**
     * The choice is stored (AnalyticsConsent, which also marks the screen seen); the app goes on
     * behind this screen.
     */
    override fun refresh() {
        finish()
    }
}
