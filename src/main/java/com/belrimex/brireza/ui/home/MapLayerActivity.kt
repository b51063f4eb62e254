/*
 * Shows a screen for choosing map layers, with two checkboxes whose values are sent to
 * LayerViewModel when Done is pressed. onCreate looks up every required child view by hand and
 * fails with the first missing ID, then builds the binding from five of them. The traffic checkbox
 * is driven by the view model's layerState, which is observed before the Idle action is sent, so
 * the state produced by that action reaches updateState. Close finishes the activity without
 * saving anything.
 */
package com.belrimex.brireza.ui.home

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import app.network.BaseActivity
import com.belrimex.brireza.databinding.ActivityMapLayerBinding as ActivityBinding
import app.map.Idle
import app.map.LayerViewModel
import app.map.SetupState
import app.map.SaveSettings as SaveLayers
import androidx.activity.enableEdgeToEdge
import app.extensions.observe

class MapLayerActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener or observer can fire; updateState reads it, so it must
     * not be used earlier.
     */
    lateinit var binding: ActivityBinding

    /**
     * Created on first read and kept by the activity across configuration changes.
     */
    val viewModel: LayerViewModel by viewModels()

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_map_layer, null, false)
        // Each required child view is looked up in turn; missingId names the one that was not found.
        var missingId = R.id.btnClose
        // The labelled block returns null at the first child that is absent, and the elvis after
        // it throws with missingId still naming that child. The image, text and divider views with
        // no variable still have to exist, though they are not handed to the binding.
        val inflated = run bind@{
            val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@bind null
            missingId = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.cbTaraz
            val cbTaraz = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId) ?: return@bind null
            missingId = R.id.cbTraffic
            val cbTraffic = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId) ?: return@bind null
            missingId = R.id.ivStandard
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.ivSatellite
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.ivTraffic
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.tvStandard
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.tvSatellite
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.tvTraffic
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.dividerTop
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            missingId = R.id.dividerBottom
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            ActivityBinding(view as ConstraintLayout, btnClose, btnDone, cbTaraz, cbTraffic, title)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = inflated
        setContentView(view)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Registered before Idle is sent, so the state that Idle produces is delivered to
        // updateState.
        observe(viewModel.layerState, ::updateState)

        with(binding) {
            (btnClose as AppCompatImageButton).setOnClickListener {
                finish()
            }
            (btnDone as MaterialButton).setOnClickListener {
                // Traffic comes first and Taraz second; for example, traffic checked and Taraz
                // unchecked sends SaveLayers(true, false).
                viewModel.handleAction(
                    SaveLayers(
                        (cbTraffic as AppCompatCheckBox).isChecked,
                        (cbTaraz as AppCompatCheckBox).isChecked
                    )
                )
            }
            val full = getString(R.string.zalrelor_layers)
            val titleText = SpannableString(full)
            val color = ContextCompat.getColor(this@MapLayerActivity, R.color.brand_green)
            // Colours the first 14 characters of zalrelor_layers. Every translation of that string
            // must be at least 14 characters long, because setSpan throws
            // IndexOutOfBoundsException when the end is past the text.
            titleText.setSpan(ForegroundColorSpan(color), 0, 14, 0)
            (title as AppCompatTextView).text = titleText
            // Sent last, after the listeners and the title are ready.
            viewModel.handleAction(Idle.INSTANCE)
        }
    }


    /**
     * Only the traffic checkbox follows the state, taken from enableOsp; cbTaraz keeps whatever
     * the layout or the user gave it.
     */
    private fun updateState(uiModel: SetupState) {
        (binding.cbTraffic as AppCompatCheckBox).isChecked = uiModel.enableOsp
    }
}
