/*
 * Shows a list of SMS reminder options and hands one back to the calling screen as an activity
 * result. onCreate binds the views and then takes one of two paths. With an ARG_REMINDERS extra,
 * the list is shown at once and the save button is wired. Without it, a progress indicator is
 * shown and the view model is asked to load the options. Both paths register the state observer,
 * so the view model's state reaches the handleEffect handler. A save tap only returns a result
 * once smsReminderOption has been assigned.
 */
package com.belrimex.brireza.ui.profile

import app.network.BaseActivity
import app.carpark.MultiTypeListAdapter
import app.parking.UiCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.databinding.ActivityRemindersBinding
import app.bridge.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.SmsReminderOption
import app.brireza.settings.GetSmsReminderOptionsAction
import app.brireza.settings.RemindersViewModel
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup
import app.briralio.StateHandlerFunction

class RemindersActivity : BaseActivity() {

    lateinit var binding: ActivityRemindersBinding
    val viewModel: RemindersViewModel by viewModels { viewModelFactory }
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Left unassigned at creation. The save click checks isInitialized and ignores the tap while
     * it is unset, because reading a lateinit property before assignment throws.
     */
    lateinit var smsReminderOption: SmsReminderOption

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Bind the layout's views; a missing view is reported with its resource name.
        val view = layoutInflater.inflate(2131492927, null, false)
        // missingId is moved to each ID just before that view is looked up, so when a lookup
        // returns null the exception below names the first view not found. For example, if the
        // button is found but the LinearLayout is not, the exception reports the LinearLayout's
        // ID.
        var missingId = 2131296421
        val button = ViewLookup.findChildViewById<View>(view, 2131296421) as MaterialButton?
        if (button != null) {
            missingId = 2131297086
            // This view is only checked for presence and is not kept in the binding.
            if ((ViewLookup.findChildViewById<View>(view, 2131297086) as LinearLayout?) != null) {
                missingId = 2131297166
                val recycler = ViewLookup.findChildViewById<View>(view, 2131297166) as RecyclerView?
                if (recycler != null) {
                    missingId = 2131297324
                    val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                    if (toolbarView != null) {
                        ToolbarBinding.bind(toolbarView)
                        val layout = view as LinearLayout
                        binding = ActivityRemindersBinding(layout, button, recycler)
                        setContentView(layout)

                        setupToolbar()

                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                        // Reminders passed in by the caller.
                        val data = intent.getParcelableArrayListExtra<SmsReminderOption>("ARG_REMINDERS")
                        // The save listener is attached only on this path. When the options are
                        // loaded through the view model instead, this method wires no click
                        // handler for the button.
                        if (data != null) {
                            showReminders(data)

                            with(binding){
                                // Set up a listener when the save button is clicked.
                                button.setOnClickListener{
                                    if (!::smsReminderOption.isInitialized) return@setOnClickListener
                                    // The caller (AddNumberActivity) saves the choice it gets back.
                                    setResult(RESULT_OK, Intent().putExtra("ARG_REMINDER", smsReminderOption))
                                    finish()
                                }
                            }
                        } else {
                            // Show progress
                            setProgressVisible(true)
                            // Load the reminders
                            viewModel.dispatch(GetSmsReminderOptionsAction)
                        }

                        // Registered after either branch, so the activity observes the view
                        // model's state whether the options came from the intent or are being
                        // loaded.
                        observe(viewModel.state, StateHandlerFunction(1, this, RemindersActivity::class.java, "handleEffect", "handleEffect(Lapp/brireza/settings/RemindersState;)V", 0, 25))
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

   /**
    * Attaches a vertical list adapter over the options, with a UiCallback bound to this activity.
    * An empty list leaves the recycler without an adapter, so nothing is drawn.
    */
   fun showReminders(reminders: ArrayList<SmsReminderOption>) {
        if (!reminders.isEmpty()) {
                val adapter =
                    MultiTypeListAdapter(reminders, UiCallback(this, 16))
                with(binding.recycler) {
                    layoutManager = LinearLayoutManager(context)
                    this.adapter = adapter
                }
        }
    }
}
