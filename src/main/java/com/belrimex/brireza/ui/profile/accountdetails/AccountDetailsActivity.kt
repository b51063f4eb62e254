/*
 * Lets the user view and edit their first name and surname, prefilled from intent extras, and
 * sends the change through the view model. onCreate binds seven views and registers observers on
 * the view model's loading and events streams. It also wires the save button and the surname
 * field's editor action to the same saveAccountDetails validation. The delete-account link appears
 * only when the featureDeleteAccount preference is true; it and the change-password cell both
 * delegate to AccountDetailsClickListener with different kind values. setProgressVisible locks the
 * save button and the name fields while work is in progress.
 */
package com.belrimex.brireza.ui.profile.accountdetails

import app.profile.accountdetails.AccountDetailsClickListener
import app.profile.accountdetails.AccountDetailsViewModel
import app.profile.accountdetails.UpdateUserAction
import app.network.BaseActivity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.bridge.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup
import app.briralio.StateHandlerFunction
import com.belrimex.brireza.databinding.ActivityAccountDetailsBinding

class AccountDetailsActivity: BaseActivity() {

    lateinit var binding: ActivityAccountDetailsBinding
    /**
     * Read in onCreate for the delete-account flag. It has to be assigned before that point, or
     * the lateinit read throws UninitializedPropertyAccessException.
     */
    lateinit var featureManager: FeatureManager
    val viewModel: AccountDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Bind the layout's views; a missing view is reported with its resource name.
        val view = layoutInflater.inflate(2131492893, null, false)
        // Each missingId assignment comes before its lookup, so the exception at the end names the
        // first of the seven views that is absent. For example, if cell, deleteAccount and email
        // are found but firstName is not, it reports the firstName ID.
        var missingId = 2131296310
        val cell = ViewLookup.findChildViewById<View>(view, 2131296310) as BrireZaCell?
        if (cell != null) {
            missingId = 2131296311
            val deleteAccount = ViewLookup.findChildViewById<View>(view, 2131296311) as TextView?
            if (deleteAccount != null) {
                missingId = 2131296312
                val email = ViewLookup.findChildViewById<View>(view, 2131296312) as BrireZaField?
                if (email != null) {
                    missingId = 2131296313
                    val firstName = ViewLookup.findChildViewById<View>(view, 2131296313) as BrireZaField?
                    if (firstName != null) {
                        missingId = 2131296314
                        val surname = ViewLookup.findChildViewById<View>(view, 2131296314) as BrireZaField?
                        if (surname != null) {
                            missingId = 2131296477
                            val saveButton = ViewLookup.findChildViewById<View>(view, 2131296477) as MaterialButton?
                            if (saveButton != null) {
                                missingId = 2131297324
                                val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                                if (toolbarView != null) {
                                    ToolbarBinding.bind(toolbarView)
                                    val layout = view as LinearLayout
                                    binding = ActivityAccountDetailsBinding(layout, cell, deleteAccount, email, firstName, surname, saveButton)
                                    setContentView(layout)

                                    setupToolbar()

                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                    // The loading stream is routed to updateEffect and the events
                                    // stream to updateState, each as a handler on this activity.
                                    observe(viewModel.loading, StateHandlerFunction(1, this, AccountDetailsActivity::class.java, "updateEffect", "updateEffect(Ljava/lang/Object;)V", 0, 26))
                                    observe(viewModel.events, StateHandlerFunction(1, this, AccountDetailsActivity::class.java, "updateState", "updateState(Lapp/profile/accountdetails/AccountDetailsState;)V", 0, 27))

                                    // Set up a listener when the save button is clicked.
                                    binding.saveButton.setOnClickListener{
                                        saveAccountDetails()
                                    }

                                    // Set up a listener when the enter button is clicked.
                                    binding.surname.setOnEditorActionCallback {
                                        saveAccountDetails()
                                    }

                                    // Set up a listener when the cell is clicked.
                                    binding.cell.setOnClickListener {
                                        // The dialog only informs; neither of its buttons does
                                        // anything beyond dismissing it.
                                        showContactDialog(R.string.str_cancel_selection_description)
                                    }

                                    // The change-password cell opens the password change (listener kind 1).
                                    findViewById<View>(R.id.account_change_password).setOnClickListener(AccountDetailsClickListener(this, 1))

                                    // Defaults to false when the preference is absent, which
                                    // leaves the link at its layout visibility with no click
                                    // handler.
                                    if(featureManager.preferences().getBoolean("featureDeleteAccount", false)) {
                                        with(binding.deleteAccount){
                                            visibility = View.VISIBLE
                                            // ORing in the underline flag keeps any paint flags
                                            // already set on the text.
                                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                            // Set up a listener when the delete account button is clicked.
                                            setOnClickListener {
                                                AccountDetailsClickListener(this@AccountDetailsActivity, 2).onClick(it)
                                            }
                                        }
                                    }

                                    // Fill the fields from the intent extras.
                                    val firstNameText = intent.getStringExtra("arg.first_name") ?: ""
                                    binding.firstName.setText(firstNameText)
                                    val surnameText = intent.getStringExtra("arg.surname") ?: ""
                                    binding.surname.setText(surnameText)
                                    val emailText = intent.getStringExtra("arg.email") ?: ""
                                    binding.email.setText(emailText)

                                    // Called last so the save button and the name fields start out
                                    // enabled.
                                    setProgressVisible(false)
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

    /**
     * Besides the base progress indicator, this disables the save button and both name fields
     * while shouldShow is true and clears their focus. The email field is not toggled.
     */
    override fun setProgressVisible(shouldShow: Boolean) {
        super.setProgressVisible(shouldShow)
        binding.saveButton.isEnabled = !shouldShow
        binding.saveButton.clearFocus()
        binding.firstName.isEnabled = !shouldShow
        binding.firstName.clearFocus()
        binding.surname.isEnabled = !shouldShow
        binding.surname.clearFocus()
    }

    /**
     * Both buttons only dismiss the dialog: the positive one has an empty handler and the negative
     * one a null listener.
     */
    fun showContactDialog(detailsDescription: Int) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.str_contact_details)
            .setMessage(detailsDescription)
            .setPositiveButton(R.string.str_ok) { _, _ -> }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Checks the first name before the surname and stops at the first failure, so only one error
     * shows. isBlank treats whitespace-only text as empty; for example, a first name of three
     * spaces gives the forename error and the surname is never checked.
     */
    fun saveAccountDetails() {
        if(binding.firstName.text.isBlank()) {
            showErrorMessage(R.string.error, R.string.error_forename)
        } else if(binding.surname.text.isBlank()) {
            showErrorMessage(R.string.error, R.string.error_surname)
        } else {
            // Send the updated names.
            val userId = UserPrefs.getUserId()
            val firstName = binding.firstName.text
            val lastName = binding.surname.text
            viewModel.dispatch(UpdateUserAction(userId, firstName, lastName))
        }
    }

    /**
     * Leaves the screen; the toolbar's close action and the dialogs' dismissal end here.
     */
    fun close() {
        finish()
    }

}
