/*
 * Builds the login screen by inflating its layout and looking up each required view in a fixed
 * order, throwing NullPointerException with the resource name of the first view that is missing.
 * Once every view is found, it observes the view model's state LiveData and sends each state to
 * updateState. The two buttons get LoginClickListener instances 0 and 1, and both text fields
 * share one FieldTextWatcher. A login runs through onLoginClick, from the password field's editor
 * action or from attemptLogin. It checks the email and then the password for blank text, hides the
 * keyboard and dispatches a LoginAction. The binding is only set in onCreate, so every other
 * method depends on onCreate having finished.
 */
package com.belrimex.brireza.ui.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import app.login.LoginAction
import app.login.LoginClickListener
import app.login.LoginViewModel
import app.login.LoginActivityArgProvider
import app.briralio.StateHandlerFunction
import androidx.lifecycle.ViewModelProvider
import app.network.BaseActivity
import app.parking.FieldTextWatcher
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.activity.enableEdgeToEdge
import app.bridge.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaField
import app.bridge.ActivityBinding

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Uses an explicit intent and adds no extras to it.
         */
        fun start(activity: android.app.Activity) {
            activity.startActivity(android.content.Intent(activity, LoginActivity::class.java))
        }
    }

    /**
     * Created lazily on the first read with the factory from createViewModelFactory. That first
     * read is the observe call in onCreate, after super.onCreate has run.
     */
    val viewModel: LoginViewModel by viewModels { createViewModelFactory() }
    /**
     * A single watcher instance is shared by the email and password fields.
     */
    private val textWatcher = FieldTextWatcher(this, 3)

    /**
     * Assigned only once every required view has been found; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set up for edge-to-edge drawing before
        // the activity's base setup runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is only set as the content view after all lookups
        // succeed.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // Id of the view checked last, reported when it is missing
        var missingId = R.id.button_signup
        // Each lookup is nested inside the success of the previous one, and missingId is moved
        // forward before each lookup. For example, if button_login is absent, missingId already
        // holds button_login when control falls through to the throw.
        val buttonSignup = ViewFinder.findChildViewById(view, R.id.button_signup) as MaterialButton?
        if (buttonSignup != null) {
            missingId = R.id.button_login
            val buttonLogin = ViewFinder.findChildViewById(view, R.id.button_login) as MaterialButton?
            if (buttonLogin != null) {
                missingId = R.id.image_logo
                // The logo is only checked for presence and is not kept.
                if ((ViewFinder.findChildViewById(view, R.id.image_logo) as AppCompatImageView?) != null) {
                    missingId = R.id.text_field_email
                    val textFieldEmail = ViewFinder.findChildViewById(view, R.id.text_field_email) as BrireZaField?
                    if (textFieldEmail != null) {
                        missingId = R.id.text_field_password
                        val textFieldPassword = ViewFinder.findChildViewById(view, R.id.text_field_password) as BrireZaField?
                        if (textFieldPassword != null) {
                            missingId = R.id.mtb_password_visible
                            val mtbPasswordVisible = ViewFinder.findChildViewById(view, R.id.mtb_password_visible) as SwitchMaterial?
                            if (mtbPasswordVisible != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    ToolbarBinding.bind(toolbar)
                                    // Assumes the layout root is a LinearLayout; any other root
                                    // type throws ClassCastException.
                                    val root = view as LinearLayout
                                    // Field positions used throughout the class: first is the
                                    // signup button, second the login button, third the email
                                    // field, fourth the password field and fifth the switch.
                                    binding = ActivityBinding(root, buttonSignup, buttonLogin, textFieldEmail,
                                        textFieldPassword, mtbPasswordVisible, 11)
                                    setContentView(root)
                                    setupToolbar()
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                    // Every state the view model emits is passed to updateState.
                                    observe(viewModel.stateLiveData, ::updateState)

                                    (binding.second as MaterialButton).setOnClickListener(LoginClickListener(this, 0))
                                    (binding.first as MaterialButton).setOnClickListener(LoginClickListener(this, 1))

                                    val emailField = binding.third as BrireZaField
                                    // The email field takes focus first, since it is the first of
                                    // the two fields checked at login.
                                    emailField.requestFocus()
                                    emailField.addTextWatcher(textWatcher)
                                    val passwordField = binding.fourth as BrireZaField
                                    passwordField.addTextWatcher(textWatcher)
                                    // The keyboard's editor action on the password field runs the
                                    // same checks as a login attempt.
                                    passwordField.setOnEditorActionCallback { onLoginClick() }
                                    // Returning here skips the throw, which is reached only when
                                    // some lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the view whose id missingId held at the moment its lookup returned
        // null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The user expected by the screen that opened this one (PHONE_NUMBER_ARG); when another user
     * logs in, the data stored for the previous one is dropped.
     */
    val expectedUsername: String? by lazy { LoginActivityArgProvider(this, 2).invoke() as String? }

    /**
     * Whether the add-vehicle screen follows a successful login (NAVIGATE_ADD_VEHICLE_ARG).
     */
    val openAddVehicle: Boolean by lazy { LoginActivityArgProvider(this, 1).invoke() as Boolean }

    /**
     * The app's view model factory (the graph's ViewModel map), injected into BaseActivity.
     */
    fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * Shows each login state: progress, the reset-email notice, errors, or the next screen after a
     * successful login. The steps are StateHandlerFunction's branch 13.
     */
    private fun updateState(state: Any?) {
        StateHandlerFunction(1, this, LoginActivity::class.java, "updateState", "updateState(Ljava/lang/Object;)V", 0, 13)
            .invoke(state)
    }

    /**
     * The email as typed, for the password reset (LoginClickListener 0).
     */
    fun enteredEmail(): String? = email

    /**
     * Runs the blank checks and, when both fields are filled, the login.
     */
    fun attemptLogin() = onLoginClick()

    /**
     * While progress is visible, both buttons are disabled. For example, visible = true sets
     * isEnabled = false, so no second login or signup can start until progress is hidden again.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        (binding.first as MaterialButton).isEnabled = !visible
        (binding.second as MaterialButton).isEnabled = !visible
    }

    /**
     * Looked up with findViewById on every read, so it always returns the field's current text.
     */
    private val email: String
        private get() = (findViewById<View>(R.id.text_field_email) as BrireZaField).text

    private fun onLoginClick() {
        // The email is checked before the password, so when both are blank only the email error is
        // shown.
        if (!email.isBlank()) {
            if (!(findViewById<View>(R.id.text_field_password) as BrireZaField).text.isBlank()) {

                //Hide keyboard
                val view1 = currentFocus
                // currentFocus is null when no view has focus; the keyboard step is then skipped
                // and the login still proceeds.
                if (view1 != null) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view1.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }

                val enteredEmail = email
                val password = (findViewById<View>(R.id.text_field_password) as BrireZaField).text
                // The switch's checked state is passed as the third argument, alongside the
                // trimmed-nothing text of both fields as typed.
                viewModel.dispatch(LoginAction(enteredEmail,
                    password, (binding.fifth as SwitchMaterial).isChecked))
            }else {
                showErrorMessage(R.string.error, R.string.password_blank)
            }
        } else {
            showErrorMessage(R.string.error, R.string.email_blank)
        }
    }
}
