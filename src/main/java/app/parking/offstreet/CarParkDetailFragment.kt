/*
 * Shows one off-street parking spot in a bottom sheet, filled from either a barrier car park or an
 * accessible-parking map pin passed in the arguments. onCreate sets the style, and onCreateDialog
 * builds the bottom-sheet dialog with that theme. onCreateView inflates the layout and stores a
 * CarParkDetailBinding in binding, which onViewCreated then fills from the arguments. The car park
 * is checked first, so when both are present the map pin is ignored, and when neither is present
 * the views keep their layout content. onResume makes the dialog window's background transparent.
 */
package app.parking.offstreet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.mobility.detail.DialogShowListener
import app.parking.callbacks.DispatchingClickListener
import utils.describe
import androidx.core.content.ContextCompat as ColorRes
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.R
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CarParkDetailFragment : BaseDialogFragment() {
    /**
     * Set only by onCreateView; onViewCreated force-unwraps it, so it relies on onCreateView
     * running first, as the fragment lifecycle does.
     */
    var binding: CarParkDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, because onCreateDialog reads theme, which setStyle
        // sets here.
        setStyle(STYLE_NO_TITLE, R.style.AppContrastBottomSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // The as? casts turn a missing or mistyped argument into null, which then picks the branch
        // below instead of throwing.
        val item = arguments?.getSerializable("arg.car_park") as? BarrierCarPark
        val latLng = arguments?.getParcelable<LatLng>("arg.lat_lng")
        val mapPin = arguments?.getSerializable("arg.disability") as? MapPin
        val binding = binding!!

        if (item != null) {
            binding.valueText.setText(item.name)
            // A null or blank address falls back to the coordinates passed through describe();
            // with no coordinates either, the header is set to null.
            binding.headerText.setText(
                if (item.dccLocationAddress == null || item.dccLocationAddress.isBlank()) {
                    latLng?.let {
                        it.describe()
                    }
                } else {
                    item.dccLocationAddress
                }
            )
            binding.statusText.text = getString(
                R.string.template_spaces_available,
                item.spaces.toString()
            )
            // A null spaces count hides the status with INVISIBLE rather than GONE, so the view
            // still keeps its place in the layout.
            binding.statusText.visibility = if (item.spaces == null) View.INVISIBLE else View.VISIBLE
            binding.noteText.text = item.dccLocationDescription
            // Only a null description hides the note; an empty one stays visible but blank.
            binding.noteText.visibility =
                if (item.dccLocationDescription == null) View.GONE else View.VISIBLE
            binding.leadingImage.setOnClickListener(DispatchingClickListener(28, this, item))
            // This is an exact, case-sensitive match: only the type "QPark" gets the staff-only
            // text and icon, and every other value, null included, gets the disabled-badge pair.
            val isQPark: Boolean = (item.type == "QPark")
            if (isQPark) {
                binding.detailText.setText(R.string.qpark_staff_only)
                binding.image.setImageResource(R.drawable.ic_sp_big)
            } else {
                binding.detailText.setText(R.string.disabled_badge)
                binding.image.setImageResource(R.drawable.ic_disability_badge)
            }
            // The group is made visible only in this branch; the map-pin branch shows leadingGroup
            // instead.
            binding.group.setVisibility(View.VISIBLE)
        } else if (mapPin != null) {
            binding.valueText.setText(mapPin.title)
            binding.headerText.text = mapPin.snippet
            binding.priceText.setText((R.string.text_parking_valet))
            binding.leadingImage.setOnClickListener(DispatchingClickListener(29, this, mapPin))
            binding.leadingGroup.visibility = View.VISIBLE

            var date = ""
            // A missing time falls back to -1, which DateUtils.isToday does not treat as today, so
            // it takes the full date pattern.
            val time = mapPin.lastModifiedTime ?: -1L
            try {
                // Times from today show only the clock with " Today" appended, as in 09:05AM
                // Today; older times use the hh:mma dd/MM/yyyy form.
                if (DateUtils.isToday(time)) {
                    date = getString(
                        R.string.label_last_seen,
                        SimpleDateFormat("hh:mma", Locale.getDefault())
                            .format(Date(time)) + " Today"
                    )
                } else {
                    date = getString(
                        R.string.label_last_seen,
                        SimpleDateFormat("hh:mma dd/MM/yyyy", Locale.getDefault())
                            .format(Date(time))
                    )
                }
            } catch (e: ParseException) {
                // If this catch runs, date stays empty and totalText is cleared below.
                Timber.e(e, "Unable format date")
            }
            binding.totalText.text = date

            // Ordinals of AccessibleParkingAvailability: 0 available, 1 already taken
            when (mapPin.availability.ordinal) {
                0 -> {
                    binding.availabilityText.setText(R.string.status_available)
                    // ContextCompat is imported as ColorRes; getColor resolves the color for the
                    // view's context.
                    binding.availabilityText.setTextColor(
                        ColorRes.getColor(
                            view.context,
                            R.color.main_green
                        )
                    )
                    binding.totalText.visibility = View.VISIBLE
                }

                1 -> {
                    binding.availabilityText.setText(R.string.already_parked)
                    binding.availabilityText.setTextColor(
                        ColorRes.getColor(
                            view.context,
                            R.color.ionic_danger_red
                        )
                    )
                    binding.totalText.visibility = View.VISIBLE
                }

                else -> {
                    // Any other ordinal shows the not-valid label in red_data and leaves
                    // totalText's visibility as it was, so the last-seen line appears only if the
                    // layout already shows it.
                    binding.availabilityText.setText(R.string.label_not_valid_stp)
                    binding.availabilityText.setTextColor(
                        ColorRes.getColor(
                            view.context,
                            R.color.red_data
                        )
                    )
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the style set in onCreate; the show listener gets this fragment and 2, and is
        // attached before the dialog is returned and shown.
        val d = BaseDialog(requireContext(), theme)
        d.setOnShowListener(
            DialogShowListener(
                this,
                2
            )
        )
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_car_park_detail_fragment, container, false)
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.btn_close
        // id is reassigned before each lookup, so when one returns null and return@run leaves the
        // block, id names the missing view for the exception below.
        run {
            val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.divider
            // Views like this divider are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.group_disability
            val disabilityGroup = ViewBindings.findChildViewById<Group>(root, id) ?: return@run
            id = R.id.image_badge
            val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.park_group
            val parkGroup = ViewBindings.findChildViewById<Group>(root, id) ?: return@run
            id = R.id.text_address
            val addressText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_availability
            val availabilityText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_availability_title
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_badge
            val badgeText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_description
            val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_last_seen
            val lastSeenText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_name
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_spaces_label
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_spaces_value
            val spacesText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.text_type
            val typeText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.view_divider
            ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.view_divider_bottom
            ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.view_handle
            ViewBindings.findChildViewById<View>(root, id) ?: return@run
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val layout = root as ConstraintLayout
            binding = CarParkDetailBinding(
                layout, closeButton, disabilityGroup, badgeImage, parkGroup, addressText,
                availabilityText, badgeText, descriptionText, lastSeenText, nameText,
                spacesText, typeText
            )
            // Returning here skips the throw, which is reached only through return@run.
            return layout
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and only once the dialog and its window exist; with no dialog the
        // ?. chain does nothing.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
