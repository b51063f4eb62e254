/*
 * Shows one asset map pin from the fragment arguments in a bottom sheet dialog: onViewCreated
 * fills the bound views or dismisses when there is no pin, onResume logs a screen view, and two
 * PinClickListener instances handle taps. The view model and pin both resolve lazily through
 * AssetDetailSupplier.
 */
package app.mobility.detail

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belrimex.brireza.databinding.FragmentMobilityAssetDetailBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import javax.inject.Inject

class MobilityAssetDetailFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read on first access to viewModel; reading viewModel before onAttach has
     * injected it throws UninitializedPropertyAccessException.
     */
    val viewModel: AnalyticsEventTracker by viewModels { AssetDetailSupplier(this, 0)() as ViewModelFactory }
    private var binding: FragmentMobilityAssetDetailBinding? = null
    /**
     * Read once from the arguments and cached; a missing argument stays null for the fragment's
     * lifetime.
     */
    private val assetPin: AssetMapPin? by lazy { AssetDetailSupplier(this, 1)() as AssetMapPin? }

    companion object {
        const val defaultValue = 0
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme set here is the one onCreateDialog passes to BottomSheetDialog, so it must be
        // set before the dialog is created.
        setStyle(STYLE_NO_TITLE, 2132017466)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentMobilityAssetDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs on every resume, so returning to the sheet logs another screen view; the pin's
        // operatorId is sent as the vendor name.
        viewModel.trackEvent(TrackCurrentScreenEvent(assetPin?.operatorType?.operatorId, MobilityAssetDetailFragment::class.java.simpleName))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        assetPin?.let { pin ->
            binding!!.apply {
                val assetInfo = pin.operatorType
                ivBuddyIcon.setImageBitmap(assetInfo.logoUrlDrawable)
                tvBuddyIcon.text = assetInfo.operatorId
                tvEstimatedTime.text = pin.pricingPlan.description
                ivOperatorLogo.setImageBitmap(assetInfo.logoUrlDrawable)
                tvMobilityProviderTitle.text = getString(2131952584, assetInfo.operatorId)
                tvEndRental.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(assetInfo.brandColorHex))
                // Argument order picks the listener kind: pin first opens the rental link,
                // fragment first shows the location dialog.
                tvEndRental.setOnClickListener(PinClickListener(pin, this@MobilityAssetDetailFragment))
                tvScooterTitle.setOnClickListener(PinClickListener(this@MobilityAssetDetailFragment, pin))
                tvScooterAvailableText.text = getString(2131952582)
            }
        } ?: dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(DialogShowListener(target = this@MobilityAssetDetailFragment, kind = 0))
        }
}
