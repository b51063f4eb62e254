/*
 * Shows a vehicle's details in a dialog. onViewCreated looks up each required child view, builds
 * the binding, wires cancel and save, and fills the fields from the parcelable stored under
 * "arg.vehicle_details". Later lifecycle steps use that binding until onDestroyView clears it:
 * onStart posts an ActionRunnable to the scroll view, and onResume sizes the window and sets the
 * field labels. When details are present, the vehicle image slides out, and DeferredViewAction
 * brings it back showing the image for the vehicle's colour.
 */
package app.addvehicle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.VehicleDetails
import com.belrimex.brireza.ui.view.ParkingHeaderView
import com.belrimex.brireza.ui.view.BrireZaField
import app.databinding.FragmentVehicleDetailsBinding
import app.tasks.ActionRunnable
import androidx.viewbinding.ViewBindings as ViewFinder
import app.vehicle.VehicleColourMapper

/**
 * The int passed to DialogFragment is the layout resource it inflates as the content view.
 */
class VehicleDetailsDialogFragment : DialogFragment(2131492977) {

    /**
     * binding is non-null only between onViewCreated and onDestroyView. onStart and onResume use
     * binding!!, so they depend on that order.
     */
    var binding: FragmentVehicleDetailsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The window is set to full width and content height on each resume, and the transparent
        // drawable replaces the window's default background.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding!!.apply {
            (fieldReg as BrireZaField).setLabel(2131951811)
            (fieldMake as BrireZaField).setLabel(2131951809)
            (fieldModel as BrireZaField).setLabel(2131951810)
            (fieldBodyType as BrireZaField).setLabel(2131951807)
            (fieldColour as BrireZaField).setLabel(2131951808)
        }
    }

    /**
     * Posting queues ActionRunnable(this, 13) on the UI thread, so it runs after onStart returns
     * rather than inside it.
     */
    override fun onStart() {
        super.onStart()
        (binding!!.svContent as ScrollView).post (ActionRunnable(this,13))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Each lookup throws a NullPointerException naming the missing id's resource. A layout
        // that lacks any of these nine children fails here, before binding is assigned.
        val btnSave = ViewFinder.findChildViewById(view, R.id.btn_save_details) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_save_details))
        val fieldBodyType = ViewFinder.findChildViewById(view, R.id.field_body_type) as BrireZaField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_body_type))
        val fieldColour = ViewFinder.findChildViewById(view, R.id.field_colour) as BrireZaField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_colour))
        val fieldMake = ViewFinder.findChildViewById(view, R.id.field_make) as BrireZaField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_make))
        val fieldModel = ViewFinder.findChildViewById(view, R.id.field_model) as BrireZaField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_model))
        val fieldReg = ViewFinder.findChildViewById(view, R.id.field_reg) as BrireZaField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_reg))
        val imgVehicle = ViewFinder.findChildViewById(view, R.id.img_vehicle_large) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_vehicle_large))
        val headerView = ViewFinder.findChildViewById(view, R.id.headerView) as ParkingHeaderView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.headerView))
        val svContent = ViewFinder.findChildViewById(view, R.id.sv_content) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sv_content))

        binding = FragmentVehicleDetailsBinding(
            view as FrameLayout,
            btnSave,
            fieldBodyType,
            fieldColour,
            fieldMake,
            fieldModel,
            fieldReg,
            imgVehicle,
            headerView,
            svContent
        );
        // Cancel (type 0) only dismisses the dialog. Save (type 1) dismisses it and then reports
        // VALID to the host activity, which must be an AddVehicleActivity or the cast fails.
        headerView.btnCancel.setOnClickListener(VehicleDialogClickListener(this,0))
        btnSave.setOnClickListener(VehicleDialogClickListener(this,1))

        // With no arguments, or no parcelable under this key, the fields keep their layout
        // defaults and the image is not animated.
        arguments?.getParcelable<VehicleDetails>("arg.vehicle_details")?.let {
            fieldReg.setText(it.reg)
            fieldMake.setText(it.make)
            fieldModel.setText(it.model)
            fieldBodyType.setText(it.bodyType)
            fieldColour.setText(it.colour)

            val imageId = VehicleColourMapper.resourceFor(it.colour)
            // Slide the current image out to the left, then swap in the colour's image
            val imgVehicleLarge = binding!!.imgVehicleLarge as AppCompatImageView
            // The exit and re-entry animations read the same integer resource for their duration.
            // withEndAction starts the re-entry only after the view has slid one screen width to
            // the left and turned 10 degrees.
            imgVehicleLarge.animate().setDuration(imgVehicleLarge.resources.getInteger(2131361797).toLong()).setInterpolator(AnticipateInterpolator()).translationX(-imgVehicleLarge.resources.displayMetrics.widthPixels.toFloat()).rotation(10f).withEndAction(
                DeferredViewAction(imageId,0,imgVehicleLarge))
        }
    }

    companion object {
        const val ZERO = 0
    }
}
