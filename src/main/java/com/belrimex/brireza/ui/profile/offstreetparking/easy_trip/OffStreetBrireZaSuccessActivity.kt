/*
 * Shows the off-street success layout through view binding, and its single button closes the
 * activity.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import android.os.Bundle
import com.belrimex.brireza.databinding.ActivityOffStreetBrireZaSuccessBinding
import app.network.BaseActivity

class OffStreetBrireZaSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityOffStreetBrireZaSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffStreetBrireZaSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish returns the user to whichever activity lies beneath in the task.
        binding.button.setOnClickListener {
            finish()
        }
    }
}
