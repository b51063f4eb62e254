/*
 * Collects a six-digit verification code for the phone number held in SignupViewModel. During
 * creation, if a phone number is present, it shows progress and launches RegisterDeviceCoroutine
 * with that number and the device's open UDID. Submitting a valid code launches
 * VerifyDeviceContinuation with the UDID and the entered text. The loading flag set in
 * setProgressVisible controls both buttons while a network step is in progress.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.network3.BrireZaApi
import app.parking2.MobileDashboardRepository
import app.network.BaseActivity
import app.parking.DeviceIdentifiers
import app.parking.FieldTextWatcher
import app.session.SessionManager2
import app.signup.handlers.CodeVerificationClickListener
import app.signup.handlers.CodeVerificationProvider
import app.signup.handlers.RegisterDeviceCoroutine
import app.signup.handlers.SignupViewModel
import app.signup.handlers.VerifyDeviceContinuation
import androidx.activity.enableEdgeToEdge
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.CodeVerificationBinding
import kotlinx.coroutines.launch

class CodeVerificationActivity : BaseActivity() {

	lateinit var binding: CodeVerificationBinding
	lateinit var analytics: FirebaseAnalytics
	lateinit var helperState: BrireZaApi
	lateinit var sessionHelper: MobileDashboardRepository
	lateinit var actionHelper: SessionManager2
	val viewModel: SignupViewModel by viewModels { viewModelFactory }
	/**
	 * Evaluated once, on first read, by CodeVerificationProvider with selector 2; the result is
	 * cast to Boolean, so any other value type throws ClassCastException.
	 */
	val shouldShowLogin: Boolean by lazy { CodeVerificationProvider(this, 2).invoke() as Boolean }

	var loading = false

	private val fieldWatcher = FieldTextWatcher(this, 1)

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = CodeVerificationBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar()
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// With a null phone number no registration request starts and progress stays hidden.
		viewModel.phoneNumber?.let { phoneNumber ->
			setProgressVisible(true)
			// A missing initialisation is only logged; openUdid is still read and sent.
			if (!DeviceIdentifiers.isInitialised) {
				Log.e("OpenUDID", "Initialisation isn't done")
			}
			val openUDID = DeviceIdentifiers.openUdid
			launch(
				networkListener,
				block = RegisterDeviceCoroutine(
					this@CodeVerificationActivity,
					phoneNumber,
					openUDID,
				)
			)
		}

		with(binding) {
			button.setOnClickListener(CodeVerificationClickListener(this@CodeVerificationActivity, 0))
			field.addTextWatcher(fieldWatcher)
			field.setOnEditorActionCallback {
				CodeVerificationProvider(this@CodeVerificationActivity, 0).invoke()
			}
			button1.setOnClickListener(CodeVerificationClickListener(this@CodeVerificationActivity, 1))
		}
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so the code field regains focus after returning to this screen.
		binding.field.requestFocus()
	}

	override fun setProgressVisible(progressVisible: Boolean) {
		super.setProgressVisible(progressVisible)
		loading = progressVisible
		// Submit needs non-blank text and no load in progress: "12" with loading false enables it,
		// while any text with loading true disables it; button1 depends only on loading.
		val enable = !binding.field.text.isNullOrBlank() && !loading
		binding.button.isEnabled = enable
		binding.button1.isEnabled = !loading
	}

	fun submitCode() {
		// Disabled first so repeated taps cannot start a second verification; only the
		// validation-failure path re-enables it here.
		binding.button.isEnabled = false
		val code = binding.field.text
		// The whole text must be exactly six ASCII digits: "123456" passes, while "12345" and "123
		// 456" fail.
		val isCode = code.matches("[0-9]{6}".toRegex())
		if (!isCode) {
			showErrorMessage(R.string.alert_title_validation, R.string.enter_valid_code)
			binding.button.isEnabled = true
		} else {
			setProgressVisible(true)
			if (!DeviceIdentifiers.isInitialised) {
				Log.e("OpenUDID", "Initialisation isn't done")
			}
			val openUDID = DeviceIdentifiers.openUdid
			launch(
				networkListener,
				block = VerifyDeviceContinuation(
					this@CodeVerificationActivity, openUDID, code
				)
			)
		}
	}
}
