/*
 * Builds the Q-Park off-street parking screen from a layout whose required child views are checked
 * one at a time. When every view is present, onCreate wraps them in OffStreetParkingQParkBinding,
 * shows the layout and sets up the toolbar with an Up button. It then gives the cell and the card
 * each a QParkClickListener, told apart by the second argument, and shows or hides a text view
 * from a feature preference and UserPrefs. If any required view is absent, onCreate throws and
 * names it.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.q_park

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.ToolbarBinding
import app.parking.qpark.OffStreetParkingQParkBinding
import app.network.BaseActivity
import app.parking.FeatureManager
import app.parking.UserPrefs
import app.parking.qpark.QParkClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.ui.view.OffStreetParkingCardView
import com.belrimex.brireza.ui.view.BrireZaCell

class OffStreetParkingQParkActivity
    : BaseActivity() {
    // Assigned only after every lookup in onCreate succeeds; as a lateinit, reading it earlier
    // throws.
    lateinit var binding: OffStreetParkingQParkBinding
    // Read in onCreate for the featureMultipleOsp preference but not assigned in this class, so it
    // must already hold a value when that line runs, or the lateinit access throws.
    lateinit var featureManager: FeatureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so the returned root itself becomes the
        // content view below.
        val view = layoutInflater.inflate(2131492917, null, false)
        // Resource id of the view being looked up, reported if it is missing
        var missingId = 2131296408
        // missingId is set before each lookup, so when a check fails it holds exactly that view's
        // id. For example, if the cell is found but the card is not, missingId is the card's id
        // when control falls through to the throw.
        val cell = ViewLookup.findChildViewById(view, 2131296408) as BrireZaCell?
        if (cell != null) {
            missingId = 2131296543
            // This view and some later ones are only checked for presence; the binding keeps just
            // the cell, card and text.
            if ((ViewLookup.findChildViewById(view, 2131296543) as ConstraintLayout?) != null) {
                missingId = 2131296606
                val card = ViewLookup.findChildViewById(view, 2131296606) as OffStreetParkingCardView?
                if (card != null) {
                    missingId = 2131296876
                    if ((ViewLookup.findChildViewById(view, 2131296876) as AppCompatImageView?) != null) {
                        missingId = 2131297324
                        val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                        if (toolbarView != null) {
                            // The toolbar view is bound here, but the result is not stored in this
                            // activity's binding.
                            ToolbarBinding.bind(toolbarView)
                            missingId = 2131297480
                            if ((ViewLookup.findChildViewById(view, 2131297480) as TextView?) != null) {
                                missingId = 2131297481
                                if ((ViewLookup.findChildViewById(view, 2131297481) as TextView?) != null) {
                                    missingId = 2131297497
                                    val text = ViewLookup.findChildViewById(view, 2131297497) as TextView?
                                    if (text != null) {
                                        // The root must be a ConstraintLayout; otherwise the cast
                                        // throws ClassCastException.
                                        val layout = view as ConstraintLayout
                                        binding = OffStreetParkingQParkBinding(layout, cell, card, text, 10)
                                        setContentView(layout)
                                        // The action bar is read only after setupToolbar, and the
                                        // ?. call does nothing if none is set. The text below is
                                        // visible only when featureMultipleOsp is false and
                                        // isEasyTripOsp is true; any other combination hides it.
                                        setupToolbar()

                                        // Enable the Up button
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                        (binding.cell as BrireZaCell).setOnClickListener(
                                            QParkClickListener(this, 0))

                                        (binding.text as TextView).visibility = if (featureManager.preferences().getBoolean("featureMultipleOsp", false) || !UserPrefs.isEasyTripOsp()) View.GONE else View.VISIBLE
                                        (binding.card as OffStreetParkingCardView).setOnClickListener(
                                            QParkClickListener(this, 1))
                                        // Returning here is the only way to skip the throw at the
                                        // end.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns missingId into the
        // resource's name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
