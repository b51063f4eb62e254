package com.belrimex.brireza.ui.signup

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleFlow
import app.carpark.ClickRouter
import app.logging.AppLogger
import app.network.BaseActivity
import app.parking.UserPrefs
import app.signup.handlers.PhoneNumberAction
import app.signup.handlers.PhoneVerificationLambda
import app.signup.handlers.SaveVerificationCodeCoroutine
import app.signup.handlers.SignupViewModel
import app.signup.handlers.VerificationViewModel
import app.util.FlowObserver
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.PhoneVerificationBinding
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs
import kotlinx.coroutines.launch

class PhoneVerificationActivity : BaseActivity() {

	private lateinit var binding: PhoneVerificationBinding
	private val signupViewModel: SignupViewModel by viewModels()
	private val verificationViewModel: VerificationViewModel by viewModels()
	/**
	 * Lazy, so it is read once on the first access and then fixed for this activity instance.
	 */
	private val oopEnabled: Boolean by lazy(PhoneVerificationLambda(this, 2))
	private val lazyCallback by lazy(PhoneVerificationLambda(this, 3))

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = PhoneVerificationBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar()
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// The activity starts with the submit button enabled and no progress shown.
		setProgressVisible(false)

		with(binding) {
			view2.addTextWatcher(PhoneVerificationLambda(this@PhoneVerificationActivity, 4))
			button.setOnClickListener(ClickRouter(this@PhoneVerificationActivity, 4))
			view2.setupBottomSheet(this@PhoneVerificationActivity)
			// A saved number is prefilled. Otherwise the input takes focus so the user can type
			// straight away.
			val savedPhone = UserPrefs.getPhoneNumber()
			if (!savedPhone.isNullOrEmpty()) {
				view2.setNumber(savedPhone)
			} else {
				view2.requestInputFocus()
			}
		}

		// Each effect from the verification flow ends the progress that submitPhone started.
		FlowObserver.collect(this@PhoneVerificationActivity, verificationViewModel.flow, ::handleEffect)
	}

	override fun setProgressVisible(progressVisible: Boolean) {
		super.setProgressVisible(progressVisible)
		binding.button.isEnabled = !progressVisible
	}

	/**
	 * Every effect, whatever its kind, only clears the progress state and re-enables the button.
	 */
	private fun handleEffect(effect: PhoneVerificationEffect) {
		setProgressVisible(false)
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
			// Changing the "addVehiclesArgs" key on one side only means the arguments are not
			// found under it.
			Intent(
				this@PhoneVerificationActivity,
				AddVehicleActivity::class.java
			).putExtra("addVehiclesArgs", args).run {
				startActivity(this)
			}
		} else if (isValid == !oopEnabled) {
			val phoneNumber = binding.view2.getNumber()
			// Progress is shown before the request starts, so the button stays disabled until an
			// effect arrives in handleEffect.
			setProgressVisible(true)
			signupViewModel.phoneNumber = phoneNumber
			val viewModel = verificationViewModel
			val action = PhoneNumberAction(phoneNumber)
			viewModel.viewModelScope.launch(
				viewModel.dispatcher,
				block = SaveVerificationCodeCoroutine(viewModel, action.phoneNumber)
			)
		} else {
			AppLogger.log("onClickVerification behavior not supported")
		}
	}

}
