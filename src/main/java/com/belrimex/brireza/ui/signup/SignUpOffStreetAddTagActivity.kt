/*
 * Hosts SignUpTopUpFragment in this activity's fragment container, below a toolbar with an up
 * button.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import com.belrimex.brireza.R
import app.network.BaseActivity
import app.signup.handlers.SignUpTopUpFragment

class SignUpOffStreetAddTagActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_offstreet)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A replace is used, so creating the activity again, for example after a rotation, swaps
        // in a new fragment instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .apply { replace(R.id.fragmentContainer, SignUpTopUpFragment()) }
            .commit()
    }
}
