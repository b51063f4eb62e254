/*
 * Screen that lists the user's mobile numbers in a table, with a button that opens
 * AddNumberActivity. onCreate only binds the views, keeps the toolbar binding, and makes the
 * toolbar title visible and clickable. Each onResume resets the title and reruns
 * FetchMotoristsTask with progress shown, so the list reloads after returning from adding a
 * number. toggleNumbersVisibility switches the title text and changes every BrireZaField row.
 * removeMotorist asks for confirmation, while deleteMotorist looks a motorist up by name and
 * launches DeleteMotoristTask.
 */
package com.belrimex.brireza.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.appcompat.widget.AppCompatTextView
import coroutines.CoroutineUtils
import app.network.BaseActivity
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Motorist
import com.belrimex.brireza.ui.view.BrireZaField
import app.di.ScaAuthRepository
import androidx.activity.enableEdgeToEdge
import listeners.ClickAction
import mobile.EditMobileBinding
import app.brireza.settings.DeleteMotoristTask
import app.brireza.settings.FetchMotoristsTask
import app.bridge.ToolbarBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.network3.BrireZaApi2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.brireza.settings.EditMobileClickListener

class EditMobileActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: EditMobileBinding
    lateinit var helper: ScaAuthRepository
    lateinit var userAuthParkingApi: BrireZaApi2
    /**
     * Keyed by name. A name missing from the map makes deleteMotorist do nothing.
     */
    val motoristsByName: HashMap<String, Motorist> = HashMap()

    override fun onClick(view: View) {
        // Only the add button is handled; clicks from any other view are ignored.
        if (view.id == 2131296309) {
            startActivity(Intent(this, AddNumberActivity::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492904, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131296309
        val button = ViewFinder.findChildViewById<MaterialButton>(view, 2131296309)
        if (button != null) {
            missingId = 2131297270
            val table = ViewFinder.findChildViewById<TableLayout>(view, 2131297270)
            if (table != null) {
                missingId = 2131297324
                val toolbarView = ViewFinder.findChildViewById<View>(view, 2131297324)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    val root = view as LinearLayout
                    // Unlike the sibling screens, this one keeps the toolbar binding so the title
                    // view can be reached after onCreate.
                    this.binding = EditMobileBinding(root, button, table, toolbarBinding)
                    setContentView(root)
                    setupToolbar()
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).visibility = View.VISIBLE
                    ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).setOnClickListener(ClickAction(this, 6))
                    (binding.button as MaterialButton).setOnClickListener(this)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs on every return to the screen, not only the first start, so the title goes back to
     * view_card_numbers and the list is fetched again.
     */
    public override fun onResume() {
        super.onResume()
        ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).setText(R.string.view_card_numbers)
        setProgressVisible(true)
        CoroutineUtils.launch(
            this, networkListener, null,
            FetchMotoristsTask(this, null), 2
        )
    }

    /**
     * While loading, both the toggle title and the add button are disabled.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).isEnabled = !visible
        (binding.button as MaterialButton).isEnabled = !visible
    }

    fun deleteMotorist(name: String) {
        val motorist: Motorist? = motoristsByName[name]

        // With no match, no progress is shown and no task starts.
        motorist?.let {
            val motoristId = it.motoristId

            setProgressVisible(true)
            CoroutineUtils.launch(
                this, networkListener, null,
                DeleteMotoristTask(this, motoristId, null), 2
            )
        }
    }

    fun toggleNumbersVisibility() {
        // Drawable given to the rows when the title leaves view_card_numbers; it is set to null
        // when the title returns to it.
        var drawable: Int? = 2131165751
        // The choice goes by the current title: view_card_numbers switches to the other text and
        // keeps the drawable, while any other text goes back to view_card_numbers with no
        // drawable.
        if (((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).text.toString() == getString(R.string.view_card_numbers)) {
            ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).setText(2131951658)
        } else {
            ((binding.toolbar as ToolbarBinding).titleView as AppCompatTextView).setText(R.string.view_card_numbers)
            drawable = null
        }
        val tableNumbers = binding.tableNumbers as TableLayout
        val childCount = tableNumbers.childCount
        // Only BrireZaField rows change. isEnabled flips on each call, while setEditable(false)
        // keeps the rows read-only in both states.
        for (i in 0 until childCount) {
            val child = tableNumbers.getChildAt(i)
            if (child is BrireZaField) {
                child.isEnabled = !child.isEnabled
                child.setEditable(false)
                child.refreshDrawableState()
                child.setDrawable(drawable)
            }
        }
    }

    /**
     * Asks whether to delete this number; the answer goes through EditMobileClickListener, which
     * refuses to delete the last number and asks again for the primary one.
     */
    fun removeMotorist(motorist: Motorist) {
        // The message shows the phone number, and Cancel only dismisses the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.label_delete_mobile)
            .setMessage(motorist.phoneNumber)
            .setPositiveButton(R.string.label_delete, EditMobileClickListener(this, motorist.phoneNumber, 0))
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }
}
