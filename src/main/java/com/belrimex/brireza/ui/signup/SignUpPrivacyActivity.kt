/*
 * Hosts the PrivacyFragment from its layout and acts as that fragment's listener. Once the user
 * makes a consent choice, refresh opens the terms screen.
 */
package com.belrimex.brireza.ui.signup

import android.content.Intent
import android.os.Bundle
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CarParkMark
import app.network.BaseActivity
import app.signup.handlers.Reloadable
import androidx.activity.enableEdgeToEdge

class SignUpPrivacyActivity : BaseActivity(), Reloadable {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The fragment is looked up right after this, so it must be declared in the layout under
        // R.id.fragmentContainer. Otherwise the cast throws.
        setContentView(R.layout.activity_signup_privacy)

        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as PrivacyFragment).listener = this

        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Called by PrivacyFragment after either choice. It forwards the car park mark, which may be
     * null, to TermsActivity.
     */
    override fun refresh() {
        val carParkMark = intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
        val activity = TermsActivity::class.java

        Intent(this, activity).also {
            it.putExtra("OSP_MARK_SELECTED_ARG", carParkMark)
            startActivity(it)
        }
    }
}
