/*
 * Collects a licence plate and postcode, looks the vehicle up through AddVehicleViewModel and
 * routes the outcome by the flow that opened the screen. onClick stores the trimmed inputs in
 * formViewModel and sends FetchVehicleDetailsAction. Replies come back through updateEffect as
 * progress, dialogs, errors or completion. handleValidationResult takes a validated plate and
 * picks once-off parking, the sign-up amount screen, a confirmation dialog or a direct
 * AddVehicleAction. formViewModel.cardNumber and postcode carry the typed values from the click to
 * submitVehicle and to the activity result.
 */
package com.belrimex.brireza.ui.vehicle

import app.addvehicle.AddVehicleAction
import app.addvehicle.AddVehicleEvent
import app.addvehicle.AddTagResult
import app.addvehicle.AddVehicle
import app.addvehicle.AppComponent
import app.addvehicle.ScanningState
import app.addvehicle.TagMode
import app.addvehicle.AddTagError
import app.addvehicle.ShowErrorFeature
import app.addvehicle.ShowApiError
import app.addvehicle.DuplicateVehicleError
import app.addvehicle.ShowVehicleConfirmation
import app.addvehicle.ShowRegNotFoundError
import app.addvehicle.VehicleDetailsDialogFragment
import app.addvehicle.ConsentDialogFragment
import app.addvehicle.AddVehicleFlow
import app.addvehicle.AddVehicleViewModel
import app.addvehicle.FetchVehicleDetailsAction
import app.addvehicle.SetupOnceOffParkingAction
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.network.BaseActivity
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.CreateVehicleModel
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity
import com.belrimex.brireza.ui.view.BrireZaField
import app.bridge.ToolbarBinding
import app.parking.AlphanumericInputFilter
import app.parking.UserPrefs
import databinding.ActivityAddVehicleBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.activity.enableEdgeToEdge
import app.flow2.BrireZaViewModel
import app.signup.handlers.SignupViewModel
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup

class AddVehicleActivity: BaseActivity(), TextWatcher, View.OnClickListener,
    TextView.OnEditorActionListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Set in onCreate once every required view is found; the listeners and onDestroy all read it.
     */
    lateinit var binding: ActivityAddVehicleBinding

    val formViewModel: SignupViewModel by viewModels{ viewModelFactory }

    val sharedViewModel: BrireZaViewModel by viewModels{ viewModelFactory }

    private val addVehicleViewModel: AddVehicleViewModel by viewModels{ viewModelFactory }

    /**
     * Null when the Intent has no extras or no AddVehicleArgs under ArgKey.ADD_VEHICLE_ARG_KEY;
     * every flow check below then sees a null previousFlow.
     */
    val args: AddVehicleArgs? by lazy{intent.extras?.getParcelable<AddVehicleArgs>(ArgKey.ADD_VEHICLE_ARG_KEY)}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Bind the layout, reporting the first required view that is missing.
        val view = layoutInflater.inflate(2131492895, null, false)
        // missingId is moved forward just before each lookup, so when one returns null the
        // exception at the end names that view's resource. ToolbarBinding.bind runs only once the
        // toolbar view is found.
        var missingId = 2131296449
        val button = ViewLookup.findChildViewById(view, 2131296449) as MaterialButton?
        if (button != null) {
            missingId = 2131296682
            val field = ViewLookup.findChildViewById(view, 2131296682) as BrireZaField?
            if (field != null) {
                missingId = 2131296683
                val field1 = ViewLookup.findChildViewById(view, 2131296683) as BrireZaField?
                if (field1 != null) {
                    missingId = 2131296703
                    if ((ViewLookup.findChildViewById(view, 2131296703) as FrameLayout?) != null) {
                        missingId = 2131296845
                        if ((ViewLookup.findChildViewById(view, 2131296845) as AppCompatImageView?) != null) {
                            missingId = 2131297324
                            val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                            if (toolbarView != null) {
                                ToolbarBinding.bind(toolbarView)
                                missingId = 2131297348
                                if ((ViewLookup.findChildViewById(view, 2131297348) as AppCompatTextView?) != null) {
                                    // Only the button and the two fields go into the binding; the
                                    // frame, image and text views are only checked for presence.
                                    val layout = view as LinearLayout
                                    binding = ActivityAddVehicleBinding(layout, button, field, field1)
                                    setContentView(layout)

                                    setupToolbar()

                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                    observe(addVehicleViewModel.events, ::updateEffect)

                                    binding.button.setOnClickListener(this)

                                    binding.field.addTextWatcher(this)
                                    // AllCaps uppercases whatever passes AlphanumericInputFilter,
                                    // so a typed "ab12" is shown as "AB12" if all four characters
                                    // pass.
                                    binding.field.setFilters(arrayOf<InputFilter>(AlphanumericInputFilter(), InputFilter.AllCaps()))
                                    binding.field.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

                                    binding.field1.addTextWatcher(this)
                                    // Only the postcode field listens for keyboard actions, so
                                    // Done there submits through onEditorAction.
                                    binding.field1.setOnEditorActionListener(this)

                                    // With null args previousFlow is null, so this branch runs too
                                    // and the button gets the addVehicle label.
                                    if(args?.previousFlow != AddVehicleFlow.SIGN_UP) {
                                        binding.button.text = getString(R.string.addVehicle)
                                    }else{
                                        // In the sign-up flow the fields are prefilled from
                                        // formViewModel, with empty text for a null value. The
                                        // button is enabled only if both are non-blank, the same
                                        // rule onTextChanged keeps.
                                        binding.field.setText(formViewModel.cardNumber ?: "")
                                        binding.field1.setText(formViewModel.postcode ?: "")
                                        binding.button.isEnabled = (!(binding.field.text.isBlank() || binding.field1.text.isBlank()))

                                    }
                                    // Returning here skips the throw below, which is reached only
                                    // when a lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from both fields, undoing the addTextWatcher calls in onCreate.
        binding.field.removeTextWatcher(this)
        binding.field1.removeTextWatcher(this)
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Runs on each edit in either field; plate "AB12CD" with postcode "   " leaves the button
        // disabled, since whitespace-only text counts as blank.
        binding.button.isEnabled = (!(binding.field.text.isBlank() || binding.field1.text.isBlank()))
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done clicks the button, which runs onClick's checks. Returning false leaves the action
        // unconsumed, so the TextView's own handling of it still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.button.performClick()
        }
        return false
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onClick(view: View) {
        // The plate is checked before the postcode, so with both empty only the noVehicleLicense
        // message shows. The checks also cover the keyboard path, which calls performClick
        // directly.
        if(binding.field.text.isBlank())
            showErrorMessage(2131951710, R.string.noVehicleLicense)
        else if(binding.field1.text.isBlank())
            showErrorMessage(2131951710, R.string.noPostcode)
        else{
            // Both values are trimmed before they are stored and sent, so a postcode typed as "
            // sw1 " is saved and looked up as "sw1".
            formViewModel.postcode = binding.field1.text.trim().toString()
            formViewModel.cardNumber = binding.field.text.trim().toString()

            this@AddVehicleActivity.addVehicleViewModel.onAction(
                FetchVehicleDetailsAction(
                    binding.field.text.trim().toString(),
                    binding.field1.text.trim().toString()
                )
            )
        }
    }


    override fun setProgressVisible(visible: Boolean){
        super.setProgressVisible(visible)

        // The button is disabled while progress shows and enabled when it hides, whether or not
        // the fields are filled.
        binding.button.isEnabled = !visible
    }

    /**
     * Plate of the vehicle the account returned (AddVehicle), handed back as the selected vehicle.
     */
    private var addedPlate: String? = null

    /**
     * Maps each AddVehicleEvent to the UI. Object events are matched by equality, the rest by
     * type.
     */
    private fun updateEffect(effect: AddVehicleEvent) {
        when (effect) {
            is AddTagResult -> setProgressVisible(effect.show)
            // The looked-up details are confirmed in a dialog, whose save button validates the plate.
            is ShowVehicleConfirmation -> VehicleDetailsDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("arg.vehicle_details", effect.vehicleDetails) }
            }.show(supportFragmentManager, "VehicleDetailsDialogFragment")
            // An unknown plate can still be used once the user consents.
            is ShowRegNotFoundError -> ConsentDialogFragment().apply {
                arguments = Bundle().apply { putString("arg.vehicle_reg", effect.registration) }
            }.show(supportFragmentManager, "ConsentDialogFragment")
            // The plate as the account stored it; the screen that opened this one selects it.
            is AddVehicle -> addedPlate = effect.vehicle.vehiclePlate
            // Adding finished: the banner flag is set, the vehicles list may be opened, and the
            // result carries addedPlate. It falls back to the typed plate in
            // formViewModel.cardNumber when no AddVehicle event came first.
            AppComponent -> {
                UserPrefs.setShowVehicleAddedBanner(true)
                if (args?.shouldNavigateToVehicles == true) {
                    startActivity(Intent(this, VehiclesActivity::class.java))
                }
                setResult(RESULT_OK, Intent().putExtra("SELECTED_VEHICLE_RESULT", addedPlate ?: formViewModel.cardNumber))
                finish()
            }
            // Once-off parking is set up: back to the parking flow that asked for the vehicle. The
            // onboarding and phone screens that led here close with it: the app's main screen comes
            // back to the top, started afresh (it has no onNewIntent, and the get-started screen it
            // showed keeps Back), so its parking panel opens for the once-off parker.
            ScanningState -> {
                setResult(RESULT_OK, Intent().putExtra("SELECTED_VEHICLE_RESULT", formViewModel.cardNumber))
                startActivity(Intent(this, com.belrimex.brireza.ui.MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
            // TagMode is shown as an expired session, while AddTagError and ShowApiError share the
            // server-connection message.
            TagMode -> showErrorMessage(R.string.message_there_has_been_an_error, R.string.session_expired)
            AddTagError -> showErrorMessage(R.string.message_there_has_been_an_error, R.string.could_not_connect_to_the_server)
            is ShowErrorFeature -> showFeatureError(effect.feature)
            is ShowApiError -> showErrorMessage(R.string.message_there_has_been_an_error, R.string.could_not_connect_to_the_server)
            is DuplicateVehicleError -> showCustomErrorMessage(
                R.string.message_there_has_been_an_error, getString(R.string.vehicle_already_added, effect.licensePlate)
            )
        }
    }

    /**
     * Read from UserPrefs on every call, not cached.
     */
    private fun isRegisteredAdded() = UserPrefs.isRegistered()

    /**
     * Account holders must confirm the vehicle name, except when arriving from norsavex; with null
     * args the flow check always passes.
     */
    private fun shouldConfirmNameOfVehicle()= isRegisteredAdded() && args?.previousFlow != AddVehicleFlow.NORSAVEX

    /**
     * This and the next two checks compare args.previousFlow and are false when args is null.
     */
    private fun isPhoneOnly() = args?.previousFlow == AddVehicleFlow.OOP_AND_SIGN_UP

    private fun isPhoneOnlyExisting() = args?.previousFlow == AddVehicleFlow.OOP

    private fun navigateToSignUp() = args?.previousFlow == AddVehicleFlow.SIGN_UP


    /**
     * Branches are tried in order, so a phone-only flow never reaches the sign-up or confirmation
     * paths. Showing progress first disables the button; it is hidden again by an AddTagResult
     * event or by the dialog's Change button.
     */
    fun handleValidationResult(validationStatus: LicencePlateValidationStatus){

        setProgressVisible(true)

        // Stored before branching, so every path, the sign-up hand-off included, finds the
        // validation string in formViewModel.
        formViewModel.cardExpiry = validationStatus.validationString

        // Phone-only flows set up one-off parking instead of adding the vehicle.
        if(isPhoneOnly() || isPhoneOnlyExisting()){
            setupOneOffParking(validationStatus)
        }else if(navigateToSignUp()){
            // The car park mark is passed on from this activity's own extras as received, and may
            // be null.
            val sharedData = intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
            startActivity(
                Intent(this, SignUpElmeLinAmountActivity::class.java).apply {
                    putExtra("OSP_MARK_SELECTED_ARG",sharedData)
                }
            )
        }else if(shouldConfirmNameOfVehicle()) {
            // Okay submits the vehicle. Change only hides progress, which enables the button again
            // so the plate can be edited.
            val onConfirmClick = {
                submitVehicle(validationStatus)
            }
            val onCancelClick = {
                setProgressVisible(false)
            }
            val builder = AlertDialogBuilder(this)
            builder.setTitle(R.string.confirm_vehicle_name_title)
            builder.setPositiveButton(R.string.okay) { _, _ -> onConfirmClick() }
            builder.setNegativeButton(R.string.change) { _, _ -> onCancelClick() }
            builder.show()
        }else{
            submitVehicle(validationStatus)
        }
    }

    /**
     * The phone number is saved only in OOP_AND_SIGN_UP. In the OOP flow the action is sent
     * without touching preferences, and both flows hear back through updateEffect.
     */
    private fun setupOneOffParking(status:LicencePlateValidationStatus){
        //Save the verified phone number
        if(isPhoneOnly()){
            // The verified phone number is stored under "phoneNumber"; nothing is written when preferences
            // is null.
            val email = formViewModel.phoneNumber
            val preferences = UserPrefs.getPreferences()
            if (preferences != null) {
                val editor = preferences.edit()
                editor.putString("phoneNumber", email)
                editor.apply()
            }
        }

        this@AddVehicleActivity.addVehicleViewModel.onAction(
            SetupOnceOffParkingAction(status)
        )
    }

    /**
     * Builds CreateVehicleModel from the postcode and plate stored in onClick plus the validated
     * value. Null args map to AddVehicleFlow.UNKNOWN, so the action always carries a flow.
     */
    fun submitVehicle(status:LicencePlateValidationStatus){

        this@AddVehicleActivity.addVehicleViewModel.onAction(
            AddVehicleAction(previousFlow = args?.previousFlow ?: AddVehicleFlow.UNKNOWN, CreateVehicleModel(formViewModel.postcode,formViewModel.cardNumber,status.value))
        )
    }
}
