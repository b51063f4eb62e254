/*
 * Drives the parking screen's shared layout as navigation moves between destinations: for each
 * destination it moves the activity's panel card with a ConstraintSet bias and sets which banner,
 * CTA button, map buttons, card and title views are shown. It also posts location and
 * parking-event values to a view model shared with the activity. onViewCreated builds the view
 * binding by hand, then registers LiveData observers and this fragment as a destination listener.
 * onResume adds a global layout listener that turns the avatar's position into a map point, and
 * onPause removes it. onDestroyView removes the destination listener and then clears the binding,
 * so late callbacks find a null binding and stop.
 */
package com.belrimex.brireza.ui.home.parking

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.viewbinding.ViewBindings
import app.network.BaseFragment
import card.CardLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.MainActivity
import app.util.compat.MultiTypeHolder
import databinding.ParkingFragmentBinding
import dagger.android.support.AndroidSupportInjection
import app.bridge.TaggedHolder
import host.HomeScreenHost as MainUiInteractorHost
import host.NavigationHost as SystemBarsHost
import app.logging.AppLogger
import app.parking.UserPrefs
import app.parking.nav.CheckIfUserIsParked
import app.parking.nav.TrackCurrentScreen
import app.parking.nav.TravelViewModel
import utils.Dimens
import app.zalrelor.ui2.PermissionUtils
import utils.ViewUtils

/**
 * Implements both listener interfaces so it can register itself. Each registration is paired with
 * a removal: the layout listener in onResume and onPause, the destination listener in
 * onViewCreated and onDestroyView.
 */
class ParkingFragment :
    BaseFragment(R.layout.parking_fragment), ViewTreeObserver.OnGlobalLayoutListener, NavController.OnDestinationChangedListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Code that uses binding!! assumes the view
     * currently exists.
     */
    var binding: ParkingFragmentBinding? = null

    // Shared with the activity so every screen works on the same instance.
    val viewModel: TravelViewModel by activityViewModels()

    /**
     * Lazy, so the cast runs on first use rather than at construction. requireActivity throws if
     * the fragment is not attached at that point.
     */
    private val host: MainUiInteractorHost by lazy { requireActivity() as MainUiInteractorHost }

    /**
     * Same activity as host, cast to a second interface. Both casts fail if the activity does not
     * implement these interfaces.
     */
    private val systemBarsHost: SystemBarsHost by lazy { requireActivity() as SystemBarsHost }

    /**
     * Clones the root container's current constraints, so constraints this method does not touch
     * are kept. Bias decides the anchor. For example, 0.95 is above 0.8, so the panel bottom goes
     * to the ctaContainer bottom and bottom navigation items are disabled. 0.45 anchors the panel
     * above ctaButton and enables them. Exactly 0.8 takes the else branch because the test is
     * strict. The navigation toggle happens immediately, but the set itself takes effect only when
     * the caller runs applyTo.
     */
    private fun buildConstraintSet(bias: Float): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone((host as MainActivity).getRootContainer())

        if (bias > 0.8) {
            // Anchor the panel to the bottom of the CTA container when it covers most of the screen
            constraintSet.connect(
                R.id.panelCard,
                ConstraintSet.BOTTOM,
                R.id.ctaContainer,
                ConstraintSet.BOTTOM
            )
            (host as MainActivity).setBottomNavigationItemsEnabled(false)
        } else {
            constraintSet.connect(
                R.id.panelCard,
                ConstraintSet.BOTTOM,
                R.id.ctaButton,
                ConstraintSet.TOP
            )
            (host as MainActivity).setBottomNavigationItemsEnabled(true)
        }

        // Vertical bias places the card within its vertical constraints, from 0 at the top to 1 at
        // the bottom.
        constraintSet
            .getConstraint(R.id.panelCard).layout.verticalBias = bias

        return constraintSet
    }


    /**
     * Hides both floating map buttons. Used by destinations that do not show the map controls.
     */
    private fun resetPanels() {
        (host as MainActivity).setLocationButtonVisible(false)
        (host as MainActivity).setDisabilityButtonVisible(false)
    }


    /**
     * Branches on the nav controller's current destination, not on a destination passed in. It is
     * called from the locationEnabled and authorityState observers and from the
     * findParkingFragment branch of onDestinationChanged.
     */
    private fun onLocationEnabled(isLocationEnabled: Boolean) {
        val navController = (host as MainActivity).getNavigationController()

        // A null current destination falls through to the else branch, which hides the card.
        when (navController.currentDestination?.id) {
            R.id.findParkingFragment -> {
                if (isLocationEnabled) {
                    ViewUtils.setLocationPrompt(host, false)
                    viewModel.locationState.postValue(true)
                } else {
                    AppLogger.logger.debug("onLocationEnabled false")
                    (host as MainActivity).showCtaCard({ PermissionUtils.requestLocation(this) }, true)
                    viewModel.locationState.postValue(true)
                    ((binding!!.parkedTitleLayout as MultiTypeHolder).first as ConstraintLayout).visibility = View.VISIBLE
                }

                // Location button follows the permission; disability button is always shown.
                (host as MainActivity).setLocationButtonVisible(isLocationEnabled)
                (host as MainActivity).setDisabilityButtonVisible(true)
            }

            // Only the prompt or CTA card is handled here; the splash branch of
            // onDestinationChanged sets the button visibility.
            R.id.splashFragment -> {
                if (isLocationEnabled) {
                    ViewUtils.setLocationPrompt(host, false)
                } else {
                    AppLogger.logger.debug("onLocationEnabled false")
                    (host as MainActivity).showCtaCard({ PermissionUtils.requestLocation(this) }, true)
                }
            }

            else -> {
                ((binding!!.cardLayout as CardLayoutBinding).card as MaterialCardView).visibility = View.GONE
            }
        }
    }

    /**
     * Only a true value acts. Navigating to parkedFragment in turn triggers the parked branch of
     * onDestinationChanged; false leaves navigation unchanged.
     */
    fun onParkedStatusChange(isParked: Boolean) {
        if (isParked) {
            (host as MainActivity).getNavigationController().navigate(R.id.parkedFragment)
        }
    }

    /**
     * NavController calls this on every destination change, and also once when the listener is
     * added if a current destination already exists.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The bar colour is reset for every destination before the binding check; the
        // parkedFragment branch overrides it afterwards.
        AppLogger.logger.info("Parking screen fragment changed to: ${destination.label}")
        (systemBarsHost as MainActivity).setStatusAndNavigationBarColor(R.color.background01)
        // Returns once the view is destroyed, so nothing below touches a detached layout.
        val binding = binding ?: return
        val parkedTitle = binding.parkedTitleLayout as MultiTypeHolder
        val parkedTitleLayout = parkedTitle.first as ConstraintLayout
        val titleTexts = parkedTitle.second as TaggedHolder
        val cardView = (binding.cardLayout as CardLayoutBinding).card as MaterialCardView

        // Reset the parked title's top constraint and margin before each destination applies its layout.
        val lp = parkedTitleLayout.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout.LayoutParams.PARENT_ID is 0, so this pins the title's top to the
        // parent's top.
        lp.topToTop = 0
        lp.setMargins(0, Dimens.dpToPx(0f).toInt(), 0, 0)
        parkedTitleLayout.layoutParams = lp

        // There is no else branch. Unlisted destinations get only the colour and title reset
        // above, and every other view keeps the state left by the previous destination.
        when (destination.id) {
            // Bias 0.95 anchors the panel to ctaContainer and disables bottom navigation items.
            R.id.onboardingFragment -> {
                viewModel.locationState.postValue(false)
                viewModel.parkingEventState.postValue(null)
                cardView.visibility = View.GONE
                (host as MainActivity).setBannerVisible(true)
                (host as MainActivity).setCtaButtonVisible(false)
                resetPanels()
                parkedTitleLayout.visibility = View.GONE
                buildConstraintSet(0.95f).applyTo((host as MainActivity).getRootContainer())
            }

            // Location is requested on every entry. INVISIBLE keeps the title's space in the
            // layout, unlike GONE. Bias 0.35 anchors the panel above ctaButton.
            R.id.splashFragment -> {
                PermissionUtils.requestLocation(this)
                viewModel.locationState.postValue(true)
                viewModel.parkingEventState.postValue(null)
                (host as MainActivity).setCtaButtonVisible(false)

                parkedTitleLayout.visibility = View.INVISIBLE

                buildConstraintSet(0.35f).applyTo((host as MainActivity).getRootContainer())
                (host as MainActivity).setLocationButtonVisible(false)
                (host as MainActivity).setDisabilityButtonVisible(true)
            }

            // The title is made visible before onLocationEnabled runs. A null locationEnabled
            // value counts as false because of the == true test. The two secondary title texts are
            // hidden afterwards.
            R.id.findParkingFragment -> {
                PermissionUtils.requestLocation(this)

                viewModel.parkingEventState.postValue(null)

                parkedTitleLayout.visibility = View.VISIBLE

                onLocationEnabled(viewModel.locationEnabled.value == true)

                (host as MainActivity).setBannerVisible(false)
                (host as MainActivity).setCtaButtonVisible(false)

                (titleTexts.second as AppCompatTextView).visibility = View.GONE
                (titleTexts.third as AppCompatTextView).visibility = View.GONE

                buildConstraintSet(0.30f).applyTo((host as MainActivity).getRootContainer())
            }

            // Bias 1f is above 0.8, so the panel sits on the ctaContainer bottom and bottom
            // navigation is disabled.
            R.id.walkingFragment -> {
                viewModel.locationState.postValue(false)
                parkedTitleLayout.visibility = View.INVISIBLE
                (host as MainActivity).setBannerVisible(true)
                resetPanels()
                cardView.visibility = View.GONE
                buildConstraintSet(1f).applyTo((host as MainActivity).getRootContainer())
            }

            // The accent colour must come after the background01 call at the top of the method, or
            // that call would win.
            R.id.parkedFragment -> {
                (systemBarsHost as MainActivity).setStatusAndNavigationBarColor(R.color.accent01)
                resetPanels()
                (host as MainActivity).setBannerVisible(false)
                (host as MainActivity).setCtaButtonVisible(true)
                cardView.visibility = View.GONE
                parkedTitleLayout.visibility = View.INVISIBLE

                // doOnLayout runs its block once, after the next layout pass or at once if the
                // view is already laid out. The captured bounds are posted first, then the title
                // is removed with GONE.
                if (viewModel.isParkingWithLocation.value == true) {
                    parkedTitleLayout.visibility = View.VISIBLE
                    (titleTexts.second as AppCompatTextView).visibility = View.VISIBLE
                    (titleTexts.third as AppCompatTextView).visibility = View.VISIBLE
                    // Capture the title bounds once laid out, then hide it again.
                    parkedTitleLayout.doOnLayout { layout ->
                        viewModel.parkingEventState.postValue(ViewUtils.captureBounds(layout))
                        layout.visibility = View.GONE
                    }
                    viewModel.locationState.postValue(true)
                } else {
                    viewModel.locationState.postValue(false)
                    viewModel.parkingEventState.postValue(null)
                    AppLogger.logger.debug("isParkingWithLocation false")
                }

                // Both biases, 0.45 and 0.75, are at most 0.8, so in either case the panel is
                // anchored above ctaButton and navigation stays enabled. Only the bias and the
                // bottom margin differ.
                val constraintSet = if (viewModel.isParkingWithLocation.value == true) {
                    buildConstraintSet(0.45f)
                } else {
                    buildConstraintSet(0.75f)
                }
                // setMargin must run after buildConstraintSet and before applyTo to take effect in
                // the applied set.
                if (viewModel.isParkingWithLocation.value == true) {
                    constraintSet.setMargin(R.id.panelCard, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.parked_panel_offset_location))
                } else {
                    constraintSet.setMargin(R.id.panelCard, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.parked_panel_offset))
                }
                constraintSet.applyTo((host as MainActivity).getRootContainer())
            }

            // Bias 0.92 takes the ctaContainer anchor and disables bottom navigation.
            R.id.findLocationFragment -> {
                viewModel.locationState.postValue(false)
                (host as MainActivity).setBannerVisible(true)
                parkedTitleLayout.visibility = View.INVISIBLE
                resetPanels()
                cardView.visibility = View.GONE
                buildConstraintSet(0.92f).applyTo((host as MainActivity).getRootContainer())
            }

            // Same as findLocationFragment apart from the 0.9 bias, which is also above the 0.8
            // threshold.
            R.id.searchFragment -> {
                viewModel.locationState.postValue(false)
                (host as MainActivity).setBannerVisible(true)
                parkedTitleLayout.visibility = View.INVISIBLE
                resetPanels()
                cardView.visibility = View.GONE
                buildConstraintSet(0.9f).applyTo((host as MainActivity).getRootContainer())
            }

            // Bias 0.6 is below the threshold, so the panel sits above ctaButton and navigation
            // stays enabled.
            R.id.bayDetailFragment -> {
                viewModel.locationState.postValue(false)
                parkedTitleLayout.visibility = View.INVISIBLE
                resetPanels()
                (host as MainActivity).setBannerVisible(true)
                cardView.visibility = View.GONE
                buildConstraintSet(0.6f).applyTo((host as MainActivity).getRootContainer())
            }

            // The title is GONE here, unlike the INVISIBLE used by most branches, so it takes no
            // layout space.
            R.id.reportFragment -> {
                viewModel.locationState.postValue(false)
                viewModel.parkingEventState.postValue(null)
                cardView.visibility = View.GONE
                (host as MainActivity).setBannerVisible(false)
                (host as MainActivity).setCtaButtonVisible(false)
                resetPanels()
                parkedTitleLayout.visibility = View.GONE
                buildConstraintSet(1f).applyTo((host as MainActivity).getRootContainer())
            }

            R.id.parkingScanFragment -> {
                viewModel.locationState.postValue(false)
                parkedTitleLayout.visibility = View.INVISIBLE
                resetPanels()
                (host as MainActivity).setBannerVisible(true)
                buildConstraintSet(0.9f).applyTo((host as MainActivity).getRootContainer())
            }

            // Only the constraint set is applied. Visibility stays as the previous destination
            // left it, and bias 1f disables bottom navigation.
            R.id.parkingTicketsFragment -> buildConstraintSet(1f).applyTo((host as MainActivity).getRootContainer())

            // Bias 0.95 anchors the panel to ctaContainer, as in onboarding.
            R.id.emailVerificationFragment -> buildConstraintSet(0.95f).applyTo((host as MainActivity).getRootContainer())
        }
    }

    /**
     * Injection runs before super.onAttach, so injected members are set before the rest of the
     * fragment lifecycle proceeds.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The listener is removed before binding is cleared, so no destination change arrives
     * afterwards expecting a binding.
     */
    override fun onDestroyView() {
        (host as MainActivity).getNavigationController().removeOnDestinationChangedListener(this)
        binding = null
        super.onDestroyView()
    }

    /**
     * Finds the avatar's drawing rect in the root layout's coordinates and takes its horizontal
     * centre and its bottom minus the bottom navigation height. For example, a rect from x 100 to
     * 180 with bottom 400 and a navigation height of 56 gives Point(140, 344). If the avatar is
     * not found, the rect stays empty and the point becomes (0, -navHeight). This runs on every
     * global layout pass while registered.
     */
    override fun onGlobalLayout() {
        val avatarRect = Rect()
        val activity = host as MainActivity
        activity.findViewById<AppCompatImageView>(R.id.avatarImageView)
            ?.let { avatarImageView ->
                avatarImageView.getDrawingRect(avatarRect)
                // Convert coordinates from avatarImageView's coordinate system to the rootLayout's coordinate system
                activity.findViewById<ConstraintLayout>(R.id.rootLayout).offsetDescendantRectToMyCoords(avatarImageView, avatarRect)
            }
        val centerX = avatarRect.centerX()
        val navHeight = (activity.binding.homeBottomNavigation as BottomNavigationView).measuredHeight
        val centerY = avatarRect.bottom - navHeight
        viewModel.mapPoint = Point(centerX, centerY)
    }

    /**
     * Hides the soft keyboard if a view has focus, registers the layout listener (removed again in
     * onPause), then asks the view model to check parked status and track the screen on each
     * resume.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? Activity)
            ?.let { activity ->
                activity.currentFocus?.let {
                    // HIDE_NOT_ALWAYS asks the keyboard to close unless it was opened explicitly
                    // by the user.
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        (binding!!.rootLayout as ConstraintLayout?)?.let { layout ->
            layout.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
        viewModel.onAction(CheckIfUserIsParked())
        viewModel.vehicleFilterState.postValue(true)
        viewModel.onAction(TrackCurrentScreen())
    }

    /**
     * Uses safe calls, so it does nothing when the binding is already gone.
     */
    override fun onPause() {
        (binding?.rootLayout as ConstraintLayout?)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }


    /**
     * Builds the binding by hand. Each required child is looked up, and a missing one throws with
     * its resource name. The avatar frame, avatar image and title icon are only checked for
     * presence and are not kept. The binding is assigned before the observers and the destination
     * listener are registered, so their first callbacks can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val optInChip = ViewBindings.findChildViewById<Chip>(view, R.id.optInChip)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.optInChip))
        val rootLayout = view as ConstraintLayout
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.cardLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardLayout))
        val cardLayout = CardLayoutBinding.bind(cardView)
        val parkedTitleView = ViewBindings.findChildViewById<View>(view, R.id.parkedTitleLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parkedTitleLayout))
        ViewBindings.findChildViewById<FrameLayout>(parkedTitleView, R.id.avatarFrame)
            ?: throw NullPointerException("Missing required view with ID: " + parkedTitleView.resources.getResourceName(R.id.avatarFrame))
        ViewBindings.findChildViewById<AppCompatImageView>(parkedTitleView, R.id.avatarImageView)
            ?: throw NullPointerException("Missing required view with ID: " + parkedTitleView.resources.getResourceName(R.id.avatarImageView))
        val titleView = ViewBindings.findChildViewById<View>(parkedTitleView, R.id.titleTextContainer)
            ?: throw NullPointerException("Missing required view with ID: " + parkedTitleView.resources.getResourceName(R.id.titleTextContainer))
        val titleContainer = titleView as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatImageView>(titleView, R.id.titleIcon)
            ?: throw NullPointerException("Missing required view with ID: " + titleView.resources.getResourceName(R.id.titleIcon))
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(titleView, R.id.titleText)
            ?: throw NullPointerException("Missing required view with ID: " + titleView.resources.getResourceName(R.id.titleText))
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(titleView, R.id.subtitleText)
            ?: throw NullPointerException("Missing required view with ID: " + titleView.resources.getResourceName(R.id.subtitleText))
        val titleHolder = TaggedHolder(titleContainer, titleText, subtitleText, 16)
        val parkedTitleHolder = MultiTypeHolder(23, parkedTitleView as ConstraintLayout, titleHolder)
        // The root layout is passed for two binding slots.
        binding = ParkingFragmentBinding(rootLayout, optInChip, rootLayout, cardLayout, parkedTitleHolder)

        PermissionUtils.requestLocation(this)

        // Send users that have not finished onboarding to the get started screen.
        if (!UserPrefs.isPhoneOnly() && !UserPrefs.isDeviceRegistered()) {
            // Navigates only when the user is not already on the get-started screen, so it is not
            // pushed again.
            val currentDestination = (host as MainActivity).getNavigationController().currentDestination
            if (currentDestination == null || currentDestination.id != R.id.getStartedFragment) {
                // A navigation failure is logged rather than thrown, so view creation still
                // completes.
                try {
                    (host as MainActivity).getNavigationController()
                        .navigate(R.id.getStartedFragment, null, null)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Unable to navigate to get started fragment")
                }
            }
        }

        (binding!!.optInChip as Chip).setOnClickListener {
            (host as MainActivity).getNavigationController().navigate(R.id.getStartedFragment)
        }

        // The CTA button belongs to the activity's binding; its safe-click handler opens the
        // find-parking screen.
        val activity = host as MainActivity
        ViewUtils.setOnSafeClickListener(activity.binding.ctaButton as MaterialButton) {
            (host as MainActivity).getNavigationController().navigate(R.id.findParkingFragment)
        }

        // These two observers use the fragment's lifecycle, not the view's, so they stay active
        // until the fragment itself is destroyed.
        viewModel.locationEnabled.observe(this, ::onLocationEnabled)

        viewModel.showTicketsState.observe(this, ::onParkedStatusChange)

        // The emitted authority value is ignored; each change re-runs the location handling with
        // the current locationEnabled value.
        viewModel.authorityState.observe(viewLifecycleOwner) {
            onLocationEnabled(viewModel.locationEnabled.value == true)
        }

        (host as MainActivity).getNavigationController().addOnDestinationChangedListener(this)
        // A null preferences object or a missing key skips the banner. Once shown, the flag is
        // cleared so the banner appears only once.
        if (UserPrefs.getPreferences()?.getBoolean("showVehicleAddedBanner", false) == true) {
            showSuccessPair(R.string.success_title, R.string.vehicle_added_banner)
            UserPrefs.setShowVehicleAddedBanner(false)
        }

    }

}
