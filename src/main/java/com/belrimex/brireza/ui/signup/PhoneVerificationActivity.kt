/*
 * Collects a phone number for signup and sends it down one of two paths chosen by oopEnabled. When
 * oopEnabled is true, a valid number is stored in SignupViewModel and AddVehicleActivity opens
 * with an AddVehicleArgs flow. When it is false, progress is shown and saveVerificationCode runs
 * in MotoristViewModel's scope. Its outcomes come back as effects through the observed store to
 * handleEffect. A saved phone number pre-fills the input; otherwise the input takes focus.
 */
package com.belrimex.brireza.ui.signup

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleFlow
import app.carpark.ClickRouter
import timber.log.Timber
import app.network.BaseActivity
import app.parking.UserPrefs
import app.signup.handlers.PhoneNumberAction
import app.signup.handlers.PhoneVerificationLambda
import app.signup.handlers.saveVerificationCode
import app.signup.handlers.SignupViewModel
import app.signup.handlers.MotoristViewModel
import app.signup.handlers.BaseEffect
import app.parking.callbacks.UiEventHandler
import app.extensions.observe
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.PhoneVerificationBinding
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs
import kotlinx.coroutines.launch

class PhoneVerificationActivity : BaseActivity() {

	companion object {
		/** Opens phone verification; [isOnceOffParking] picks the once-off parking flow. */
		fun start(activity: android.app.Activity, isOnceOffParking: Boolean = false) {
			activity.startActivity(
				android.content.Intent(activity, PhoneVerificationActivity::class.java)
					.putExtra("isOnceOffParkingArg", isOnceOffParking)
			)
		}
	}

	private lateinit var binding: PhoneVerificationBinding
	private val signupViewModel: SignupViewModel by viewModels { viewModelFactory }
	private val verificationViewModel: MotoristViewModel by viewModels { viewModelFactory }
	/**
	 * Both flags are computed lazily, once each, by PhoneVerificationLambda with selectors 2 and 3
	 * and cast to Boolean.
	 */
	private val oopEnabled: Boolean by lazy { PhoneVerificationLambda(this, 2).invoke() as Boolean }
	val shouldShowLogin: Boolean by lazy { PhoneVerificationLambda(this, 3).invoke() as Boolean }

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = PhoneVerificationBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar()
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// Starts with the submit button enabled, because setProgressVisible(false) enables it.
		setProgressVisible(false)

		with(binding) {
			view2.setOnDoneListener { PhoneVerificationLambda(this@PhoneVerificationActivity, 4).invoke() }
			button.setOnClickListener(ClickRouter(this@PhoneVerificationActivity, 4))
			view2.setupBottomSheet(this@PhoneVerificationActivity)
			// A null or empty saved number leaves the input blank and focused instead.
			val savedPhone = UserPrefs.getPhoneNumber()
			if (!savedPhone.isNullOrEmpty()) {
				view2.setNumber(savedPhone)
			} else {
				view2.requestInputFocus()
			}
		}

		// Each effect published by the MotoristViewModel store is delivered to handleEffect.
		observe(verificationViewModel.store, ::handleEffect)
	}

	override fun setProgressVisible(progressVisible: Boolean) {
		super.setProgressVisible(progressVisible)
		// While progress is shown the button stays disabled, which blocks a second submission
		// during the request.
		binding.button.isEnabled = !progressVisible
	}

	/**
	 * Every effect clears the progress state; a known motorist goes on to code verification, an
	 * unknown one (404) to account details, other failures show an error (UiEventHandler 11).
	 */
	private fun handleEffect(effect: BaseEffect) {
		UiEventHandler(1, this, PhoneVerificationActivity::class.java, "handleEffect", "handleEffect(Lapp/signup/handlers/BaseEffect;)V", 0, 11).invoke(effect)
	}

	fun submitPhone() {
		val isValid = binding.view2.isValid()
		if (!isValid) {
			showErrorMessage(R.string.alert_title_validation, R.string.error_enter_phone_number)
		} else if (isValid == oopEnabled) {
			val phoneNumber = binding.view2.getNumber()
			signupViewModel.phoneNumber = phoneNumber
			val flow = if (oopEnabled) {
				AddVehicleFlow.OOP_AND_SIGN_UP
			} else {
				AddVehicleFlow.SIGN_UP
			}
			val args = AddVehicleArgs(previousFlow = flow)
			Intent(
				this@PhoneVerificationActivity,
				AddVehicleActivity::class.java
			).putExtra("addVehiclesArgs", args).run {
				startActivity(this)
			}
		} else if (isValid == !oopEnabled) {
			val phoneNumber = binding.view2.getNumber()
			setProgressVisible(true)
			// The number is stored in SignupViewModel before the request starts.
			signupViewModel.phoneNumber = phoneNumber
			val viewModel = verificationViewModel
			val action = PhoneNumberAction(phoneNumber)
			// Exceptions thrown by saveVerificationCode go to the view model's handleError, which
			// acts as the coroutine exception handler.
			viewModel.viewModelScope.launch(
				viewModel.handleError,
				block = { saveVerificationCode(viewModel, action.phoneNumber) }
			)
		} else {
			Timber.w("onClickVerification behavior not supported")
		}
	}

}
