/*
 * Screen that collects a name, a phone number and an SMS reminder choice, then asks
 * AddNumberViewModel to look up a motorist for that number. onCreate binds the layout and
 * registers the activity as listener for the save button, the reminder cell and both text inputs.
 * It then observes the view model's state through handleEffect and dispatches a first action for
 * the reminder options with progress shown. Tapping the cell opens RemindersActivity with the
 * reminders list, and onActivityResult takes the pick back to update the cell text and the
 * selected flags.
 */
package com.belrimex.brireza.ui.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import app.network.BaseActivity
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SmsReminderOption
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.belrimex.brireza.ui.view.PhoneTextView
import com.belrimex.brireza.databinding.ActivityAddNumberBinding
import androidx.activity.enableEdgeToEdge
import factories.ViewModelFactoryLambda
import app.briralio.StateHandlerFunction as MethodReference
import app.brireza.settings.GetSmsReminderOptionsAction as ActiveTripSuccess
import app.brireza.settings.AddNumberActivityViewModelLambda
import app.brireza.settings.AddNumberViewModel
import app.brireza.settings.GetMotoristAction
import app.bridge.ToolbarBinding
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewFinder
import delegates.ViewModelDelegate

/**
 * Acts as both click listener and text watcher, so one onClick and one onTextChanged serve every
 * view wired in onCreate.
 */
class AddNumberActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * viewModel.value is cast to AddNumberViewModel at each use.
     */
    val viewModel: ViewModelDelegate = ViewModelDelegate(
        AddNumberViewModel::class,
        AddNumberActivityViewModelLambda(this, 0),
        ViewModelFactoryLambda(this, 12),
        AddNumberActivityViewModelLambda(this, 1)
    )

    lateinit var binding: ActivityAddNumberBinding
    /**
     * The chosen reminder. It starts as a default SmsReminderOption and is replaced only by a
     * non-null ARG_REMINDER result.
     */
    var reminder: SmsReminderOption = SmsReminderOption()
    /**
     * While this is null, tapping the cell opens nothing and results change no selection flags.
     */
    var reminders: ArrayList<SmsReminderOption>? = null
    /**
     * Holds the phone view's number from the last save tap.
     */
    var number: String? = null

    /**
     * Results that are not RESULT_OK or carry no intent are ignored. An OK result without
     * ARG_REMINDER still redraws the cell with the previous reminder.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && intent != null) {
            val reminder = intent.getParcelableExtra<SmsReminderOption>("ARG_REMINDER")
            if (reminder != null) {
                this.reminder = reminder
            }
            val binding = this.binding
            val value = this.reminder.description
            (binding.cell as BrireZaCell).setText(value)
            // Each option is selected only if its id equals the chosen one, e.g. ids 1, 2, 3 with
            // chosen id 2 give false, true, false.
            reminders?.forEach {
                it.isSelected = it.smsReminderOptionId == this.reminder.smsReminderOptionId
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cell -> {
                reminders?.let { reminders ->
                    val intent = Intent(this, RemindersActivity::class.java)
                    intent.putExtra("ARG_REMINDERS", reminders)
                    // onActivityResult does not check request code 0, so any OK result with data
                    // is treated as a reminder pick.
                    startActivityForResult(intent, 0)
                }
            }
            R.id.button -> {
                // The number is stored before validation, so it changes even when the input is
                // then rejected.
                number = (binding.phone as PhoneTextView).getNumber()
                // The phone is checked before the name, so an invalid phone reports
                // err_phone_invalid even when the name is empty.
                if ((binding.phone as PhoneTextView).isValid()) {
                    if ((binding.field as BrireZaField).text.length > 0) {
                        // A null number skips the dispatch and shows no error.
                        number?.let { number ->
                            setProgressVisible(true)
                            (viewModel.value as AddNumberViewModel).dispatch(GetMotoristAction(number))
                        }
                    } else {
                        showErrorMessage(R.string.err_title, R.string.err_name)
                    }
                } else {
                    showErrorMessage(R.string.err_title, R.string.err_phone_invalid)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because the root becomes the content view below.
        val view = layoutInflater.inflate(2131492894, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = R.id.button
        // Views are looked up in a fixed order, and missingId is set before each lookup, so the
        // exception names the first view not found.
        val button = ViewFinder.findChildViewById<MaterialButton>(view, R.id.button)
        if (button != null) {
            missingId = R.id.cell
            val cell = ViewFinder.findChildViewById<BrireZaCell>(view, R.id.cell)
            if (cell != null) {
                missingId = 2131296673
                val field = ViewFinder.findChildViewById<BrireZaField>(view, 2131296673)
                if (field != null) {
                    missingId = 2131296675
                    val phone = ViewFinder.findChildViewById<PhoneTextView>(view, 2131296675)
                    if (phone != null) {
                        missingId = 2131297324
                        val toolbarView = ViewFinder.findChildViewById<View>(view, 2131297324)
                        if (toolbarView != null) {
                            ToolbarBinding.bind(toolbarView)
                            val root = view as LinearLayout
                            // The toolbar view is checked and bound but not kept in the binding.
                            this.binding = ActivityAddNumberBinding(root, button, cell, field, phone)
                            setContentView(root)
                            setupToolbar()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            val binding = this.binding
                            val saveButton = binding.button as MaterialButton
                            saveButton.setOnClickListener(this)
                            (binding.cell as BrireZaCell).setOnClickListener(this)
                            (binding.field as BrireZaField).addTextWatcher(this)
                            val phoneView = binding.phone as PhoneTextView
                            phoneView.addTextWatcher(this)
                            phoneView.setupBottomSheet(this)
                            // Starts disabled; onTextChanged enables it once both inputs hold
                            // text.
                            saveButton.isEnabled = false

                            val model = viewModel.value as AddNumberViewModel
                            // Method reference to handleEffect, which receives the values of
                            // model.state passed to observe.
                            val effectHandler = MethodReference(
                                1, this, AddNumberActivity::class.java, "handleEffect",
                                "handleEffect(Lcom/belrimex/brireza/ui/profile/AddNumberEffect;)V", 0, 24
                            )
                            observe(model.state, effectHandler)

                            // Showing progress also disables the save button until the first
                            // response arrives.
                            setProgressVisible(true)
                            (viewModel.value as AddNumberViewModel).dispatch(ActiveTripSuccess)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Both inputs share this watcher, so any edit recomputes the button from both: the name must
     * not be blank, and the number must be neither null nor blank.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val binding = this.binding
        val enable = !(binding.field as BrireZaField).text.isBlank() &&
            !(this.binding.phone as PhoneTextView).getNumber().isNullOrBlank()
        (binding.button as MaterialButton).isEnabled = enable
    }

    override fun afterTextChanged(s: Editable) {}

    /**
     * The button follows only the progress flag, so hiding progress enables it even when the
     * inputs are empty.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        (binding.button as MaterialButton).isEnabled = !visible
    }
}
