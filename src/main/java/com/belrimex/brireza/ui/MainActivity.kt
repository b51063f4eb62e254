/*
 * Hosts the main screen: it inflates the binding, attaches the navigation graph to the
 * NavHostFragment, and ties the bottom navigation, action bar and Up handling to that one
 * NavController. Each destination change runs onDestinationChanged, which first applies
 * per-destination extras (overlay, CTA, side buttons, bar colors) and then always decides bottom
 * navigation and toolbar visibility. The view model's flows and LiveData drive the offer badge,
 * location component, effects, bottom bar and a pop back to the travel screen. onCreate's order
 * matters: the binding exists before any setter runs, and the graph is set before listeners
 * attach. A review flow is requested at start and its ReviewInfo kept for later use.
 */
package com.belrimex.brireza.ui

import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.parking.UserPrefs
import app.parking.FeatureManager
import app.network.BaseActivity
import app.carpark.MainActivityClickListener
import app.parking.nav.NavEvent
import com.belrimex.brireza.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import databinding.ActivityMainBinding
import app.parking.callbacks.UiEventHandler
import host.HomeScreenHost
import host.NavigationHost
import app.logging.AppLogger
import main.LoadLocation
import main.LoadOffers
import main.MainViewModel
import app.zalrelor.ui2.FlowCollector
import android.Manifest
import android.content.pm.PackageManager

/**
 * The activity is its own destination listener, registered in onCreate once the graph is set.
 */
class MainActivity : BaseActivity(), HomeScreenHost, NavigationHost, NavController.OnDestinationChangedListener {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Assigned in onCreate right after setContentView's inflation; any setter that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    val viewModel: MainViewModel by viewModels()
    /**
     * Top-level destinations show no Up arrow. The same set serves setupActionBarWithNavController
     * and onSupportNavigateUp, so the arrow and Up handling agree. Built lazily at first use in
     * onCreate.
     */
    private val appBarConfiguration by lazy {
        AppBarConfiguration(setOf(2131297339, 2131296308, 2131297049, 2131297319, R.id.getStartedFragment, R.id.parkedFragment))
    }
    /**
     * reviewInfo stays null until requestReviewFlow completes successfully, so any reader must
     * handle null.
     */
    internal var reviewManager: ReviewManager? = null
    internal var reviewInfo: ReviewInfo? = null
    /**
     * Read by setDisabilityButtonVisible, so that method must not run before super.onCreate has
     * set this.
     */
    lateinit var featureManager: FeatureManager

    val homeRootView: ConstraintLayout
        get() = binding.homeRootView

    /** The window's own view behind the status bar; null until the decor view has made it. */
    private val statusBarBackgroundView: View?
        get() = window.decorView.findViewById(android.R.id.statusBarBackground)

    /**
     * Does nothing while offers are disabled, so an existing badge keeps its last state. Otherwise
     * the count is clamped at zero and the badge hides unless positive: -3 shows as 0 and hidden,
     * 5 shows 5 and visible.
     */
    fun setOfferBadgeCount(offerBadgeCount: Int) {
        val bottomNav = findViewById<BottomNavigationView>(2131296804)

        if (UserPrefs.isOffersEnabled()) {
            val badge = bottomNav.getOrCreateBadge(2131297046)
            badge.number = maxOf(0, offerBadgeCount)

            badge.isVisible = (offerBadgeCount > 0)

            badge.backgroundColor = getColor(2131034921)
        }
    }

    /**
     * Forwards the offers state to a UiEventHandler built with this activity and this method's
     * name and signature.
     */
    private fun configureLocationComponent(offersState: Boolean?) {
        UiEventHandler(1, this, MainActivity::class.java, "configureLocationComponent", "configureLocationComponent(Ljava/lang/Boolean;)V", 0, 5).invoke(offersState)
    }

    /**
     * Forwards the effect the same way, through a UiEventHandler built with this method's name and
     * signature.
     */
    private fun updateEffect(effect: MainEffect) {
        UiEventHandler(1, this, MainActivity::class.java, "updateEffect", "updateEffect(Lcom/belrimex/brireza/ui/MainEffect;)V", 0, 6).invoke(effect)
    }

    /**
     * The button shows only when the caller asks for it and the stored "featureDisabilityParking"
     * flag is true. A missing key reads as false, so visible=true with the flag unset still gives
     * GONE.
     */
    fun setDisabilityButtonVisible(visible: Boolean) {
        binding.btnDisabilityParking.visibility = if (visible) {
            val sharedPreferences = featureManager.preferences()
            val isDisabilityParkingEnabled = sharedPreferences.getBoolean("featureDisabilityParking", false)

            if (isDisabilityParkingEnabled) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    /**
     * Controls visibility for the bottom navigation.
     */
    fun setBottomNavigationVisible(visible: Boolean) {
        binding.homeBottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Controls visibility for the CTA Button.
     */
    fun setCtaButtonVisible(visible: Boolean) {
        binding.ctaButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBannerVisible(visible: Boolean) {
        binding.banner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLocationButtonVisible(visible: Boolean) {
        binding.btnLocation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Animates only when the requested state differs from the card's current visibility, so
     * repeated calls with the same flag start no new animation. The text and button are refreshed
     * on every call.
     */
    fun showCtaCard(onCTAClick: () -> Unit, visible: Boolean) {
        val crawlCloseCard = findViewById<MaterialCardView>(2131296942)

        when {
            (visible && crawlCloseCard.visibility != View.VISIBLE) -> {
                // Starts one screen height above its place, so with a 2000px display the card
                // moves from -2000 to 0. It becomes VISIBLE at the start so the slide is seen.
                crawlCloseCard.translationY = -crawlCloseCard.resources.displayMetrics.heightPixels.toFloat()
                crawlCloseCard.animate()
                    .setInterpolator(OvershootInterpolator(0.7f))
                    .translationY(0f)
                    .withStartAction {
                        crawlCloseCard.visibility = View.VISIBLE
                    }
            }

            (!visible && crawlCloseCard.visibility == View.VISIBLE) -> {
                // Slides up by one screen height, then becomes GONE only at the end, so the card
                // stays visible while leaving.
                crawlCloseCard.animate()
                    .setInterpolator(AnticipateInterpolator())
                    .translationY(-crawlCloseCard.resources.displayMetrics.heightPixels.toFloat())
                    .withEndAction {
                        crawlCloseCard.visibility = View.GONE
                    }
            }
        }

        // Lets the text and button changes below animate within the card.
        TransitionManager.beginDelayedTransition(crawlCloseCard)

        // The permission is checked at call time. When granted, the button runs onCTAClick;
        // otherwise it opens the dialer with a fixed number filled in. Each call replaces the
        // previous click listener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findViewById<AppCompatTextView>(2131297540).setText(2131952805)
            (findViewById<MaterialButton>(2131296478)).apply {
                setText(2131952827)
                setOnClickListener {
                    onCTAClick()
                }
            }
        } else {
            findViewById<AppCompatTextView>(2131297540).setText(2131951994)
            (findViewById<MaterialButton>(2131296478)).apply {
                setText(2131952428)
                setOnClickListener {
                    // ACTION_DIAL only fills in the number; the user still places the call.
                    try {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.fromParts("tel", "5550100", null)
                        context.startActivity(callIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No app available to handle the dial intent
                    }
                }
            }
        }
    }

    fun setOverlayVisible(visible: Boolean) {
        binding.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * colorId is a color resource applied to the status bar background view (when the decor view
     * has one), the window status bar and the navigation bar.
     */
    fun setStatusAndNavigationBarColor(colorId: Int) {
        val backgroundColor = ContextCompat.getColor(this, colorId)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        statusBarBackgroundView?.setBackgroundColor(backgroundColor)

        // Status bar icons are always drawn for a dark background, whatever colorId is.
        windowInsetsController.isAppearanceLightStatusBars = false
        window?.apply {
            statusBarColor = backgroundColor
        }
        window.navigationBarColor = backgroundColor
    }

    /**
     * Enables or disables every item but leaves the bar's visibility unchanged.
     */
    fun setBottomNavigationItemsEnabled(enabled: Boolean) {
        with(binding.homeBottomNavigation.menu) {
            for (i in 0 until size()) {
                getItem(i).isEnabled = enabled
            }
        }
    }

    /**
     * Loading state of a home screen (the accessible-parking map keeps it on until it has
     * location permission); shown as the activity's progress bar.
     */
    fun setLoading(loading: Boolean) {
        setProgressVisible(loading)
    }

    /**
     * Runs [action] against the main navigation graph's controller, e.g. nav { popBackStack() }.
     */
    fun nav(action: NavController.() -> Unit) {
        navController().action()
    }

    /**
     * Looks the host fragment up on each call. The cast throws if the container holds no
     * NavHostFragment, so this is only usable after setContentView.
     */
    fun navController(): NavController {
        val navHostFragment = supportFragmentManager.findFragmentById(2131297073) as NavHostFragment
        return navHostFragment.navController
    }

    override fun onNetworkUnavailable() {
        super.onNetworkUnavailable()
        // Shows the two string resources after the base class has handled the lost connection.
        showErrorMessage(2131951704, 2131951703)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        // BaseActivity.onCreate sets viewModelFactory and featureManager from the application's graph.
        super.onCreate(savedInstanceState)
        // The local binding shadows the property; the property is assigned next so the setters can
        // reach the views.
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val navHost = supportFragmentManager.findFragmentById(2131297073) as NavHostFragment
        // With the graph set first, the listener added below is invoked at once for the start
        // destination, so the views start in that destination's state.
        navHost.findNavController().setGraph(2131755011)

        // Animate size changes inside the root view
        binding.homeRootView.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        navController().addOnDestinationChangedListener(this)
        // Falls back to the activity when there is no application context.
        reviewManager = ReviewManagerFactory.create(
            applicationContext ?: this
        )
        // On failure, reviewInfo stays null and startup continues.
        reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // An error occurred, but we can proceed with the app flow.
                    return@addOnCompleteListener
                }
                this.reviewInfo = task.result
            }

        setupToolbar()
        // The screens name themselves in the toolbar's own title view (BaseFragment.setTitle2 sets
        // R.id.textTitle); the action bar that setupActionBarWithNavController labels draws no
        // second title over it.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<BottomNavigationView>(2131296804).run {
            // A null tint list lets the icons keep their own colors instead of the menu tint.
            itemIconTintList = null
            val controller = this@MainActivity.navController(
            )
            // Tapping an item navigates, and the checked item follows the current destination.
            setupWithNavController(controller)
        }

        binding.toolbar.btnInfo.setOnClickListener(
                MainActivityClickListener(this@MainActivity, 0)
            )
        // Consume touches so the views below the overlay don't receive them
        val disableUserInteractionListener = View.OnTouchListener { _, _ -> true }
        binding.overlay.setOnTouchListener(disableUserInteractionListener)


        FlowCollector.collect(this, viewModel.offerBadgeCount, ::setOfferBadgeCount)
        FlowCollector.collect(this, viewModel.offersState, ::configureLocationComponent)
        // Passes the value that norsavexFeatureEvents holds at this moment; the property is read
        // only once here.
        FlowCollector.collect(this, viewModel.norsavexFeatureEvents.value, ::updateEffect)
        // Screens hide the bottom navigation through MainViewModel.onEvent(BottomBarVisibility).
        viewModel.bottomBarVisible.observe(this) { setBottomNavigationVisible(it) }
        // The disability parking button (NavEvent.DEFAULT) shows on the find parking screen, which
        // replaces the travel hub; the hub performs the event, so it is brought back first and then
        // reads the event navEvents still holds.
        viewModel.navEvents.observe(this) { event ->
            if (event == NavEvent.DEFAULT && navController().currentDestination?.id != R.id.travelFragment) {
                // Pops everything above the travel screen and keeps it on top. If it is not in the
                // back stack, popBackStack returns false and nothing changes.
                navController().popBackStack(R.id.travelFragment, false)
            }
        }

        // Runs after the graph is set; the action bar's own title was disabled above.
        setupActionBarWithNavController(navController(), appBarConfiguration)

        // Offers and location load on every creation, including recreations such as rotation.
        viewModel.onAction(LoadOffers)
        viewModel.onAction(LoadLocation)
        // The flag is reset to false on each creation. When there are no preferences, nothing is
        // written.
        UserPrefs.getPreferences()?.let {
            it.edit().putBoolean("seenActivePassMessage", false).apply()
        }

        binding.btnLocation.run {
            setOnClickListener(
                MainActivityClickListener(this@MainActivity, 1)
            )
        }
        binding.btnDisabilityParking.run {
            setOnClickListener(
                MainActivityClickListener(this@MainActivity, 2)
            )
        }
    }

    /**
     * Destinations not listed in the first when keep whatever overlay, CTA, button and bar colors
     * the previous screen left. For example, the case that only turns the overlay on keeps the
     * previous bar color.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            2131297342 -> {
                setStatusAndNavigationBarColor(2131034923)
            }

            2131296308, 2131297319 -> {
                setOverlayVisible(false)
                setCtaButtonVisible(false)
                setStatusAndNavigationBarColor(2131034923)
                setDisabilityButtonVisible(false)
                setLocationButtonVisible(false)
            }

            2131297339 -> {
                setOverlayVisible(true)
            }

            2131297255, 2131297100, 2131297103, 2131297104 -> {
                setStatusAndNavigationBarColor(2131034923)
            }

            2131297049 -> {
                setOverlayVisible(false)
                setCtaButtonVisible(false)
                setStatusAndNavigationBarColor(2131034923)
                // A count of 0 hides the offer badge, but only when offers are enabled.
                setOfferBadgeCount(0)
                setDisabilityButtonVisible(false)
                setLocationButtonVisible(false)
            }
            2131296740 -> {
                setOverlayVisible(false)
                setCtaButtonVisible(false)
                setDisabilityButtonVisible(false)
                setLocationButtonVisible(false)
            }
        }

        AppLogger.debug(
            "navDestination -> " + destination
        )
        // On each destination change this overrides any earlier setBottomNavigationVisible call.
        // It is visible only on the six top-level destinations.
        val showBottomNavId = destination.id.let { id ->
            id == 2131297339 || id == 2131296308 || id == 2131297049 || id == 2131297319
                // The travel tab's parking panel (ParkingFragment) puts the get-started screen in the tab's place
                // for a device not yet registered and back stays on it, so the other tabs are reached from there.
                || id == R.id.getStartedFragment
                // Likewise the parked screen while a ticket runs (ParkingFragment.onParkedStatusChange); its
                // panel biases keep the bottom navigation enabled there.
                || id == R.id.parkedFragment
        }
        binding.homeBottomNavigation.visibility =
            if (showBottomNavId) View.VISIBLE else View.GONE

        // Only two destinations show the toolbar, and every other one hides it. This overrides any
        // earlier setToolbarVisible call.
        when (destination.id) {
            2131297049, 2131296308 -> {
                binding.toolbar.root.visibility = View.VISIBLE
            }

            else -> {
                binding.toolbar.root.visibility = View.GONE
            }
        }
    }


    /**
     * Uses the same controller and top-level set as the action bar, so Up is handled the way the
     * arrow is shown.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = navController()
        return navController.navigateUp(appBarConfiguration)
    }
}
