/*
 * Shows a tag form for one vehicle. The vehicle and an optional tag number arrive as fragment
 * arguments. With no tag number the field stays editable and uses actionHandler. With a tag number
 * the form becomes read-only. When a tag is registered, it is written into the view model's
 * matching recent-tag entry and the activity closes.
 */
package app.parking.offstreet

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.belrimex.brireza.models.Vehicle
import app.ui.binding.ParkingFormHolder

class BrireZaFragment : BaseBrireZaFragment() {
    var selectedVehicle: Vehicle? = null

    /**
     * The binding is created lazily by BrireZaProvider with index 0. getBinding() casts it, so it
     * must not be touched before the view exists.
     */
    val binding2 = lazy(BrireZaProvider(this, 0))

    override fun onTagRegistered(tagNumber: String) {
        val vehicle = selectedVehicle
        val reg = vehicle?.vehiclePlate

        // Entries are matched by plate against vehicleReg. If no vehicle argument was given, reg
        // is null and the first entry whose vehicleReg is null gets the number. Only the first
        // match changes.
        viewModel.recentTags.firstOrNull { it.vehicleReg == reg }
            ?.tagNumber = tagNumber

        activity?.finish()
    }

    override fun bindActions() {
        super.bindActions()

        // One listener class serves all three views. The index passed in decides which action
        // runs.
        getBinding().button.setOnClickListener(BrireZaClickListener2(this, 0))
        getBinding().titleText.setOnClickListener(BrireZaClickListener2(this, 1))
        getBinding().subtitleText.setOnClickListener(BrireZaClickListener2(this, 2))
    }

    fun getBinding(): ParkingFormHolder = binding2.value as ParkingFormHolder

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setTagInputVisible(true)
        setContentVisible(true)

        getBinding().button.text = getString(2131952832)

        val tagNumber = arguments?.getString("arg.tag_number")
        selectedVehicle = arguments?.getParcelable("arg.vehicle")

        // A null tag number means a new tag is being entered. A non-null one fills the field,
        // disables editing, hides the button and shows titleText instead. Both branches hide the
        // presenter action button and give frame a NoPassState listener.
        if (tagNumber == null) {
            getBinding().editField.setActionListener(actionHandler)
            (getBinding().presenter.actionButton as AppCompatImageButton).visibility = View.GONE
            getBinding().frame.setOnClickListener(NoPassState())
        } else {
            getBinding().editField.setText(tagNumber)
            getBinding().editField.isEnabled = false
            getBinding().button.visibility = View.GONE
            getBinding().titleText.visibility = View.VISIBLE
            getBinding().footerText.text = getString(2131952271)
            (getBinding().presenter.actionButton as AppCompatImageButton).visibility = View.GONE
            getBinding().frame.setOnClickListener(NoPassState())
        }

        showVehicle(selectedVehicle)
    }
}
