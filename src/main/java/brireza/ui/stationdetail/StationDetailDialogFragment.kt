/*
 * Shows a bottom sheet with the details of one station pin passed in the arguments: operator logo
 * and name, pricing description, counts of bikes, electric bikes and free spaces, and the address.
 * onCreateView looks up the views and holds them in a binding that exists only until
 * onDestroyView. onViewCreated fills that binding from the pin, or dismisses the sheet when no pin
 * was passed. Analytics go through a view model shared with the parent fragment: a screen event on
 * each resume and a vendor event when the rental button is tapped. Tapping the info area asks for
 * confirmation before passing the station's coordinates to DialogClickListener.
 */
package brireza.ui.stationdetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.belrimex.brireza.R
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.store.AssetsAndStationMapPin
import app.compat.StationDetailBinding
import app.mobility.detail.AnalyticsEventTracker
import app.mobility.detail.DialogShowListener
import app.mobility.detail.TrackCurrentScreenEvent
import app.mobility.detail.TrackVendorSelectedEvent
import app.parking.DialogClickListener
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import app.viewmodel.ViewModelFactory
import app.network.BaseViewModel
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.fragment.app.viewModels
import javax.inject.Inject

class StationDetailDialogFragment : BaseDialogFragment() {

    /**
     * Set by Dagger in onAttach; the viewModel delegate reads it only on first access, so the view
     * model must not be touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the parent fragment, so the sheet shares the tracker instance with its host;
     * requireParentFragment throws if the sheet was not added through a parent fragment.
     */
    private val viewModel: AnalyticsEventTracker by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            viewModelFactory
        }
    )

    /**
     * Read once and cached; null when there are no arguments or nothing under "arg_station_id",
     * which makes onViewCreated dismiss the sheet.
     */
    private val pinArgument: AssetsAndStationMapPin.StationMapPin? by lazy {
        arguments?.getParcelable("arg_station_id")
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Non-null only from the end of onCreateView until onDestroyView.
     */
    private var binding: StationDetailBinding? = null

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means viewModelFactory is already set when any later
        // callback first reads viewModel.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads the resulting theme to build the dialog.
        setStyle(STYLE_NO_TITLE, R.style.NonModalAnimatedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.station_detail, container, false)

        // Looks up a child view that the layout must contain; the first missing one aborts inflation
        fun findRequiredView(id: Int): View =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Views that are looked up but not kept still have to exist, so a layout missing one of
        // them fails here rather than later.
        findRequiredView(2131296419) as AppCompatImageView
        val rentalLabel = findRequiredView(2131296434) as AppCompatTextView
        val infoContainer = findRequiredView(2131296577) as ConstraintLayout
        val rentalButton = findRequiredView(2131296579) as LinearLayoutCompat
        val logoImage = findRequiredView(2131296839) as ShapeableImageView
        val mapImage = findRequiredView(2131296841) as ShapeableImageView
        findRequiredView(2131297350) as AppCompatTextView
        val addressText = findRequiredView(2131297351) as AppCompatTextView
        findRequiredView(2131297359) as AppCompatTextView
        findRequiredView(2131297369) as AppCompatTextView
        val bikesText = findRequiredView(2131297374) as AppCompatTextView
        val electricalBikesText = findRequiredView(2131297412) as AppCompatTextView
        findRequiredView(2131297528) as AppCompatTextView
        val spacesText = findRequiredView(2131297548) as AppCompatTextView
        val descriptionText = findRequiredView(2131297565) as AppCompatTextView
        findRequiredView(2131297568) as AppCompatTextView
        val operatorIdText = findRequiredView(2131297601) as AppCompatTextView
        findRequiredView(2131297630)
        findRequiredView(2131297631)
        findRequiredView(2131297632)
        findRequiredView(2131297633)
        findRequiredView(2131297646)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        val stationDetailBinding = StationDetailBinding()
        stationDetailBinding.root = root
        stationDetailBinding.rentalLabel = rentalLabel
        stationDetailBinding.infoContainer = infoContainer
        stationDetailBinding.rentalButton = rentalButton
        stationDetailBinding.logoImage = logoImage
        stationDetailBinding.mapImage = mapImage
        stationDetailBinding.addressText = addressText
        stationDetailBinding.bikesText = bikesText
        stationDetailBinding.electricalBikesText = electricalBikesText
        stationDetailBinding.spacesText = spacesText
        stationDetailBinding.descriptionText = descriptionText
        stationDetailBinding.operatorIdText = operatorIdText
        binding = stationDetailBinding
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references keeps the destroyed view hierarchy from being held while the
        // fragment itself lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Makes the window transparent so only the inflated layout draws a background.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Sent on every resume, so coming back to the sheet logs the screen again; the operator id
        // is null when no pin was passed.
        viewModel.trackEvent(
            TrackCurrentScreenEvent(
                pinArgument?.operatorType?.operatorId,
                StationDetailDialogFragment::class.java.simpleName
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pin = pinArgument

        if (pin != null) {
            // The binding is set here because onViewCreated runs only after onCreateView has
            // returned its view.
            with(binding!!) {
                val operatorType = pin.operatorType
                val logoDrawable = operatorType.logoUrlDrawable
                val name = operatorType.operatorId
                val brandColorHex = operatorType.brandColorHex

                logoImage.setImageBitmap(logoDrawable)
                operatorIdText.text = name
                descriptionText.text = pin.pricingPlan.description
                // One format string serves all three counts; each call passes a count and a label,
                // for example pin.bikes with the bikes label.
                val bikesString = getString(2131952563, pin.bikes, getString(R.string.bikes))
                bikesText.text = bikesString
                val electricBikesString = getString(2131952563, pin.electricalBikes, getString(R.string.electric_bikes))
                electricalBikesText.text = electricBikesString

                val spacesString = getString(2131952563, pin.spaces, getString(R.string.station_free_spots))
                spacesText.text = spacesString
                // The map image is given the same logo bitmap as logoImage.
                mapImage.setImageBitmap(operatorType.logoUrlDrawable)
                val rentThroughString = getString(R.string.rent_with, name)
                rentalLabel.text = rentThroughString
                rentalButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pin.rentalUri))
                    // Tracked before the launch, so the vendor event is logged even when no app
                    // can open the link.
                    viewModel.trackEvent(TrackVendorSelectedEvent(pin.operatorType.operatorId))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles the rental link, so the tap does nothing.
                    }
                }

                // parseColor accepts "#RRGGBB" or "#AARRGGBB" and named colors; any other value
                // throws IllegalArgumentException out of onViewCreated.
                val color = android.graphics.Color.parseColor(brandColorHex)
                rentalButton.backgroundTintList = ColorStateList.valueOf(color)

                infoContainer.setOnClickListener {
                    // The click can arrive after the fragment has been detached; context is then
                    // null and the tap is ignored.
                    val context = context
                    if (context != null) {
                        // A single pair in latitude, longitude order.
                        val locationItem = LocationItem(
                            coordinates = listOf(
                                listOf(pin.latitude, pin.longitude)
                            )
                        )
                        val builder = AlertDialogBuilder(context)
                        builder.setTitle(R.string.go_to_station_question)
                        builder.setMessage(R.string.farenow_ask_confirm_text)
                        // Only the positive button acts, through DialogClickListener; a null
                        // listener on cancel just closes the alert.
                        builder.setPositiveButton(R.string.yes, DialogClickListener(NO_FLAGS, locationItem, context))
                        builder.setNegativeButton(R.string.cancel, null)
                        builder.show()
                    }
                }
                addressText.text = pin.address
            }
        } else {
            // With no pin there is nothing to show, so the sheet closes right away.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme chosen in onCreate through setStyle.
        val dialog = BaseDialog(requireContext(), theme)
        dialog.setOnShowListener(DialogShowListener(this, 1))
        return dialog
    }
}
