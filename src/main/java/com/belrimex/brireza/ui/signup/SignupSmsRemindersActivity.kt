/*
 * Shows the SMS reminder step of sign-up. It colours the start of the description, preselects the
 * always-send option and records AlwaysSend in SignupViewModel as the default. Each option and the
 * continue button pass their taps to a new SignupSmsRemindersClickListener, built with this
 * activity and a code that differs per control: 1 for continue, 2 for always, 4 for once and 3 for
 * never.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import app.network.BaseActivity
import com.belrimex.brireza.R
import androidx.core.content.ContextCompat
import app.signup.handlers.SignupSmsRemindersClickListener
import app.signup.handlers.SignupViewModel
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.databinding.ActivitySignupSmsRemindersBinding

class SignupSmsRemindersActivity : BaseActivity() {
    lateinit var binding: ActivitySignupSmsRemindersBinding
    val viewModel: SignupViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySignupSmsRemindersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.backButton.setOnClickListener { finish() }

        // Colour the first four characters of the description
        val sms = binding.descriptionText.text

        val spannable = SpannableString(sms)

        val color = ContextCompat.getColor(this, R.color.black)
        // Covers characters 0 to 3, since end index 4 is exclusive; the description must be at
        // least four characters long, or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(
            ForegroundColorSpan(color),
            0,
            4,
            0
        )

        binding.descriptionText.text = spannable

        binding.continueButton.setOnClickListener {
            SignupSmsRemindersClickListener(this, 1).onClick(it)
        }
        // Set on every onCreate, so the highlighted option and the stored value agree before any
        // tap.
        binding.alwaysSendOption.isSelected = true
        viewModel.smsReminderOption = "AlwaysSend"

        binding.alwaysSendOption.setOnClickListener {
            SignupSmsRemindersClickListener(this, 2).onClick(it)
        }
        binding.sendOnceOption.setOnClickListener {
            SignupSmsRemindersClickListener(this, 4).onClick(it)
        }
        binding.neverOption.setOnClickListener {
            SignupSmsRemindersClickListener(this, 3).onClick(it)
        }
    }

    /**
     * Unselects every direct child of llOptionsContainer; nested views inside those children are
     * not visited.
     */
    fun clearOptionSelection() {
        binding.llOptionsContainer.apply {
            for (i in 0 until childCount) {
                getChildAt(i).isSelected = false
            }
        }
    }
}
