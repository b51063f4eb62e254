package com.belrimex.brireza.ui.profile.change_password

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.network.BaseActivity
import app.ui.binding.BrireZaFieldsHolder
import changepassword.ChangePasswordProgressEvent
import changepassword.ChangePasswordState
import changepassword.ChangePasswordViewModel
import changepassword.UpdatePasswordAction
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaField
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import app.bridge.ToolbarBinding
import app.extensions.observe
import app.briralio.StateHandlerFunction
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * ChangePasswordActivity
 *
 * This activity allows the user to change their account's password.
 * The user provides the current password and the new password, which
 * are validated and handed to the view model to update the password.
 */
class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: BrireZaFieldsHolder

    private val viewModel: ChangePasswordViewModel by viewModels { viewModelFactory }
    /**
     * Overwritten on every submit attempt, including ones that fail validation.
     */
    private var newPassword = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Inflate and bind the view, failing on any missing view
        val root = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val button = ViewFinder.findChildViewById<MaterialButton>(root, R.id.button)
            ?: throw missingView(root, R.id.button)
        val firstField = ViewFinder.findChildViewById<BrireZaField>(root, R.id.first_field)
            ?: throw missingView(root, R.id.first_field)
        val secondField = ViewFinder.findChildViewById<BrireZaField>(root, R.id.second_field)
            ?: throw missingView(root, R.id.second_field)
        val thirdField = ViewFinder.findChildViewById<BrireZaField>(root, R.id.third_field)
            ?: throw missingView(root, R.id.third_field)
        val toolbarView = ViewFinder.findChildViewById<View>(root, R.id.toolbar)
            ?: throw missingView(root, R.id.toolbar)
        ToolbarBinding.bind(toolbarView)
        binding = BrireZaFieldsHolder(root as LinearLayout, button, firstField, secondField, thirdField, 0)
        setContentView(root)

        // Observe ViewModel events
        // Progress and the results (changed, failed, rejected) are shown by StateHandlerFunction 28.
        observe(viewModel.eventHandler, StateHandlerFunction(1, this, ChangePasswordActivity::class.java, "updateEffect", "updateEffect(Lchangepassword/ChangePasswordState;)V", 0, 28))

        // Setup toolbar and back navigation
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Handle password update action
        binding.button.setOnClickListener {
            submitPasswordChange()
        }
        // Pressing the keyboard action on the confirm field submits exactly as the button does.
        binding.thirdField.setOnEditorActionCallback {
            submitPasswordChange()
        }
    }

    /**
     * Disabling the button while progress is shown blocks a second submission during an update.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        binding.button.isEnabled = !visible
    }

    private fun updateEffect(effect: ChangePasswordState) {
        // Only progress events are handled; any other effect is ignored here.
        if (effect is ChangePasswordProgressEvent) {
            setProgressVisible(effect.isLoading)
        }
    }

    fun submitPasswordChange() {
        // Trimming with it <= ' ' strips spaces and control characters from both ends, so these
        // can never start or end a password. The old password comes from the second field, the new
        // one from the first.
        val oldPassword = binding.secondField.text.trim { it <= ' ' }
        newPassword = binding.firstField.text.trim { it <= ' ' }
        val confirmPassword = binding.thirdField.text.trim { it <= ' ' }

        when {
            // Validate that the old password is not empty
            oldPassword.isEmpty() -> {
                // The checks run in order and only the first failure is reported.
                showErrorMessage(R.string.change_password_error_title, R.string.compulsory_fields)
            }
            // Validate the new password format: at least 8 characters with a digit and a lowercase letter
            !Regex("(?=.*\\d)(?=.*[a-z]).{8,}").matches(newPassword) -> {
                // matches must cover the whole string: at least 8 characters, with at least one
                // digit and one lowercase letter. "abcdefg1" passes; "ABCDEFG1" fails for lack of
                // lowercase.
                showErrorMessage(R.string.change_password_error_title, R.string.password_requirement)
            }
            // Ensure the new password matches the confirm password input
            confirmPassword != newPassword -> {
                // Runs only after the format check, so a badly formed password reports the format
                // error, not a mismatch.
                showErrorMessage(R.string.change_password_error_title, R.string.error_password_mismatch)
            }
            // Proceed with the password update
            else -> {
                val action = UpdatePasswordAction(oldPassword = oldPassword, newPassword = newPassword)
                // Flagging loading through eventHandler sends it to updateEffect, which disables
                // the button.
                viewModel.eventHandler.value = ChangePasswordProgressEvent(true)
                // viewModelScope outlives the activity across configuration changes and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.submitPassword(action.oldPassword, action.newPassword)
                }
            }
        }
    }
}
