/*
 * Starts the app's process-wide services when Android creates the process, and reacts as the whole
 * app moves between foreground and background. onCreate builds AppComponent and fills a
 * class-to-provider map with 85 entries. It stores that map in holder, which androidInjector
 * returns. It then takes the worker factory, repository and session manager from the component,
 * plants a logging tree, and starts maps, places, WorkManager and in-app messaging. onStateChanged
 * is driven by ProcessLifecycleOwner and uses refreshOnStart to queue an offers fetch, plus a
 * vehicle sync for a registered device, on the first ON_START after each ON_STOP. The lateinit
 * fields and workConfigLazy can only be read after onCreate has assigned them in the order
 * written.
 */
package com.belrimex.brireza

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import brireza.ui.stationdetail.StationDetailDialogFragment
import app.vehicle.actions.ChangeVehicleFragment
import app.parking.ui.OffStreetParkingFragment
import app.parking3.ParkingDurationFragment
import app.holder.MultiHolder
import maplayers.MapLayersDialog
import app.injection.AppComponent
import app.parking.callbacks.PassDetailsFragment
import app.ui.offers.OfferDetailFragment
import app.parking.nav.MultiDayTicketFragment
import app.parking.nav.ParkingPassDialogFragment
import app.parking.nav.ParkingStayFragment
import app.parking.offstreet.OffStreetParkingConfirmFragment
import app.parking.UserPrefs
import app.parking2.MobileDashboardRepository
import app.mobility.detail.MobilityAssetDetailFragment
import app.map2.OfferDetailFragment as MapOfferDetailFragment
import app.session.SessionManager2
import app.session.SessionStore
import signin.SignInActivity
import app.signup.handlers.SignUpTopUpFragment
import app.parking.home.EasyTripFragment
import app.parking.offstreet.BrireZaFragment
import app.parking.offstreet.BrireZaListFragment
import app.work.ParkingWorkerFactory
import app.filelog.LogFileBuilder
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.libraries.places.api.Places
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.MapFragment
import com.belrimex.brireza.ui.home.MapLayerActivity
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import com.belrimex.brireza.ui.home.offers.OffersFragment
import com.belrimex.brireza.ui.home.offers.overlay.OffersGetStartedFragment
import com.belrimex.brireza.ui.home.parking.ParkingFragment
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment
import com.belrimex.brireza.ui.home.travel.TravelFragment
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.parking.ParkedFragment
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment
import com.belrimex.brireza.ui.parking.ParkingFleetFragment
import com.belrimex.brireza.ui.parking.ParkingGetStartedFragment
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.profile.AddNumberActivity
import com.belrimex.brireza.ui.profile.EditCardActivity
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity
import com.belrimex.brireza.ui.profile.RemindersActivity
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import com.belrimex.brireza.ui.signup.PrivacyFragment
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity
import com.belrimex.brireza.ui.signup.SignUpPrivacyActivity
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity
import com.belrimex.brireza.ui.signup.TermsActivity
import com.belrimex.brireza.ui.splash.SplashActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.belrimex.brireza.workmanager.FetchMapLayerWorker
import com.belrimex.brireza.workmanager.FetchOffersWorker
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import java.io.File
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.MainScope

/**
 * One object serves as the Application, the Maps SDK renderer callback, the process lifecycle
 * observer and the dagger.android injector host, so each role reads the same fields that onCreate
 * sets.
 */
class BrireZaApplication : Application(), OnMapsSdkInitializedCallback, LifecycleEventObserver, HasAndroidInjector {

    /**
     * Initializes Timber and its forest.
     */
    private fun setupLogging() {
        // Logs go in a subdirectory of the app's private files directory, and the builder gets its
        // absolute path as a string together with the fixed file name below.
        val logFileDir = File(filesDir, "debug_logs")
        // If building the file tree throws IOException, the exception is passed to Timber.d and
        // Timber.DebugTree() is used in its place. Either way, Timber.plant always receives a tree.
        val logFileHandler: Timber.Tree = try {
            LogFileBuilder().apply {
                directory = logFileDir.absolutePath
                fileName = "debug.log"
                level = 3
                limit = 1000000
                count = 1
            }.build()
        } catch (e: IOException) {
            Timber.d(e)
            Timber.DebugTree()
        }
        // Planting adds the tree to Timber's forest, so every later Timber call in the process
        // reaches it, including the renderer messages from onMapsSdkInitialized.
        Timber.plant(logFileHandler)
    }

    /**
     * Logs which version of the maps renderer is used.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // The Maps SDK calls this with the renderer it actually loaded, which can be LEGACY even
        // though onCreate asks for LATEST, so the log records the outcome rather than the request.
        when (renderer) {
            MapsInitializer.Renderer.LEGACY -> Timber.d("The legacy version of the renderer is used.")
            MapsInitializer.Renderer.LATEST -> Timber.d("The latest version of the renderer is used.")
        }
    }

    /**
     * Assigned once in onCreate from the injector map and read by androidInjector; any read before
     * that assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var holder: MultiHolder

    /**
     * Built first in onCreate, because every provider in the injector map and the three fields
     * below are taken from it.
     */
    lateinit var appComponent: AppComponent

    /**
     * The injector that screens reach through AndroidInjection: holder dispatches by the screen's
     * class to the factory in the injector map.
     */
    override fun androidInjector(): AndroidInjector<Any> = holder

    /**
     * workConfigLazy reads this field when it is evaluated, so it must be assigned before
     * WorkManager.initialize runs in onCreate.
     */
    lateinit var workerFactory: ParkingWorkerFactory

    lateinit var dashboardRepository: MobileDashboardRepository

    /**
     * Passed to refreshNotificationsDevice and syncVehicles; onStateChanged can read it because
     * ON_START reaches this observer only after onCreate has returned.
     */
    lateinit var sessionManager: SessionManager2

    override fun onCreate() {
        super.onCreate()

        // ProcessLifecycleOwner reports ON_START when the first activity starts and ON_STOP, after
        // a short delay, when the last one stops. onStateChanged therefore sees foreground and
        // background changes of the whole app rather than of one activity, and these events arrive
        // on the main thread.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // wrap the existing default handler for uncaught exceptions
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // When no default handler exists, nothing is installed; otherwise the replacement forwards
        // each thread and throwable unchanged to the previous handler.
        if (oldHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                oldHandler.uncaughtException(thread, throwable)
            }
        }

        //set up the DI container
        appComponent = AppComponent(this)
        // Exactly 85 entries are put below, matching the expected size; ImmutableMap.Builder.build
        // throws IllegalArgumentException if two puts use the same class key.
        val injectors = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<*>>(85)
        // Keys are compared as exact Class objects, so a subclass of a listed class does not match
        // that class's entry.
        injectors.put(SplashActivity::class.java, appComponent.splashActivityInjectorProvider)
        injectors.put(TermsActivity::class.java, appComponent.termsActivityInjectorProvider)
        injectors.put(LoginActivity::class.java, appComponent.loginActivityInjectorProvider)
        injectors.put(SignInActivity::class.java, appComponent.signInActivityInjectorProvider)
        injectors.put(AddNumberActivity::class.java, appComponent.addNumberActivityInjectorProvider)
        injectors.put(SignUpElmeLinAmountActivity::class.java, appComponent.signUpElmeLinAmountActivityInjectorProvider)
        injectors.put(AmendElmeLinActivity::class.java, appComponent.amendElmeLinActivityInjectorProvider)
        injectors.put(CodeVerificationActivity::class.java, appComponent.codeVerificationActivityInjectorProvider)
        injectors.put(PhoneVerificationActivity::class.java, appComponent.phoneVerificationActivityInjectorProvider)
        injectors.put(SecurityQuestionActivity::class.java, appComponent.securityQuestionActivityInjectorProvider)
        injectors.put(SignupAccountDetailsActivity::class.java, appComponent.signupAccountDetailsActivityInjectorProvider)
        injectors.put(SignUpTopUpThresholdActivity::class.java, appComponent.signUpTopUpThresholdActivityInjectorProvider)
        injectors.put(AmendTopUpThresholdActivity::class.java, appComponent.amendTopUpThresholdActivityInjectorProvider)
        injectors.put(AddVehicleActivity::class.java, appComponent.addVehicleActivityInjectorProvider)
        injectors.put(AccountDetailsActivity::class.java, appComponent.accountDetailsActivityInjectorProvider)
        injectors.put(ChangePasswordActivity::class.java, appComponent.changePasswordActivityInjectorProvider)
        injectors.put(EditCardActivity::class.java, appComponent.editCardActivityInjectorProvider)
        injectors.put(EditMobileActivity::class.java, appComponent.editMobileActivityInjectorProvider)
        injectors.put(VehiclesActivity::class.java, appComponent.vehiclesActivityInjectorProvider)
        injectors.put(MainActivity::class.java, appComponent.mainActivityInjectorProvider)
        injectors.put(PersonalDetailsActivity::class.java, appComponent.personalDetailsActivityInjectorProvider)
        injectors.put(SignupSmsRemindersActivity::class.java, appComponent.signupSmsRemindersActivityInjectorProvider)
        injectors.put(MenuPrivacyActivity::class.java, appComponent.menuPrivacyActivityInjectorProvider)
        injectors.put(SignUpPrivacyActivity::class.java, appComponent.signUpPrivacyActivityInjectorProvider)
        injectors.put(ParkingHistoryActivity::class.java, appComponent.parkingHistoryActivityInjectorProvider)
        injectors.put(ParkingPassActivity::class.java, appComponent.parkingPassActivityInjectorProvider)
        injectors.put(ElmeLinActivity::class.java, appComponent.elmeLinActivityInjectorProvider)
        injectors.put(EasyTripFragment::class.java, appComponent.easyTripFragmentInjectorProvider)
        injectors.put(OffStreetParkingEasyTripActivity::class.java, appComponent.offStreetParkingEasyTripActivityInjectorProvider)
        injectors.put(OffStreetParkingNewTagActivity::class.java, appComponent.offStreetParkingNewTagActivityInjectorProvider)
        injectors.put(CarParkLocationsActivity::class.java, appComponent.carParkLocationsActivityInjectorProvider)
        injectors.put(RemindersActivity::class.java, appComponent.remindersActivityInjectorProvider)
        injectors.put(MapLayerActivity::class.java, appComponent.mapLayerActivityInjectorProvider)
        injectors.put(OffStreetParkingLandingActivity::class.java, appComponent.offStreetParkingLandingActivityInjectorProvider)
        injectors.put(OffStreetParkingQParkActivity::class.java, appComponent.offStreetParkingQParkActivityInjectorProvider)
        injectors.put(QParkVehiclesActivity::class.java, appComponent.qParkVehiclesActivityInjectorProvider)
        injectors.put(MapFragment::class.java, appComponent.mapFragmentInjectorProvider)
        injectors.put(ParkingChooseZoneFragment::class.java, appComponent.parkingChooseZoneFragmentInjectorProvider)
        injectors.put(ParkingDurationFragment::class.java, appComponent.parkingDurationFragmentInjectorProvider)
        injectors.put(ParkingOptionsFragment::class.java, appComponent.parkingOptionsFragmentInjectorProvider)
        injectors.put(ParkingOptionsDialog::class.java, appComponent.parkingOptionsDialogInjectorProvider)
        injectors.put(ParkingStartFragment::class.java, appComponent.parkingStartFragmentInjectorProvider)
        injectors.put(ParkedFragment::class.java, appComponent.parkedFragmentInjectorProvider)
        injectors.put(ParkingChooseAuthorityFragment::class.java, appComponent.parkingChooseAuthorityFragmentInjectorProvider)
        injectors.put(ParkingDefaultVehicleFragment::class.java, appComponent.parkingDefaultVehicleFragmentInjectorProvider)
        injectors.put(ParkingFleetFragment::class.java, appComponent.parkingFleetFragmentInjectorProvider)
        injectors.put(ParkingGetStartedFragment::class.java, appComponent.parkingGetStartedFragmentInjectorProvider)
        injectors.put(PrivacyFragment::class.java, appComponent.privacyFragmentInjectorProvider)
        injectors.put(MultiDayTicketFragment::class.java, appComponent.multiDayTicketFragmentInjectorProvider)
        injectors.put(ParkingStayFragment::class.java, appComponent.parkingStayFragmentInjectorProvider)
        injectors.put(ChangeVehicleFragment::class.java, appComponent.changeVehicleFragmentInjectorProvider)
        injectors.put(ParkingPassDialogFragment::class.java, appComponent.parkingPassDialogFragmentInjectorProvider)
        injectors.put(ParkingPassDetailFragment::class.java, appComponent.parkingPassDetailFragmentInjectorProvider)
        injectors.put(SignUpTopUpFragment::class.java, appComponent.signUpTopUpFragmentInjectorProvider)
        injectors.put(OffStreetParkingNewTagFragment::class.java, appComponent.offStreetParkingNewTagFragmentInjectorProvider)
        injectors.put(BrireZaListFragment::class.java, appComponent.brireZaListFragmentInjectorProvider)
        injectors.put(BrireZaFragment::class.java, appComponent.brireZaFragmentInjectorProvider)
        injectors.put(OffStreetParkingFragment::class.java, appComponent.offStreetParkingFragmentInjectorProvider)
        injectors.put(MapLayersDialog::class.java, appComponent.mapLayersDialogInjectorProvider)
        injectors.put(OffStreetParkingConfirmFragment::class.java, appComponent.offStreetParkingConfirmFragmentInjectorProvider)
        injectors.put(ParkingFragment::class.java, appComponent.parkingFragmentInjectorProvider)
        injectors.put(OffersFragment::class.java, appComponent.offersFragmentInjectorProvider)
        injectors.put(OfferDetailFragment::class.java, appComponent.offerDetailFragmentInjectorProvider)
        injectors.put(OffersGetStartedFragment::class.java, appComponent.offersGetStartedFragmentInjectorProvider)
        injectors.put(GoFragment::class.java, appComponent.goFragmentInjectorProvider)
        injectors.put(MobilityAssetDetailFragment::class.java, appComponent.mobilityAssetDetailFragmentInjectorProvider)
        // This class has the same simple name as the OfferDetailFragment registered a few entries
        // above but is a different class, so it forms a separate key; the import alias only avoids
        // the name clash.
        injectors.put(MapOfferDetailFragment::class.java, appComponent.mapOfferDetailFragmentInjectorProvider)
        injectors.put(ScanCodeFragment::class.java, appComponent.scanCodeFragmentInjectorProvider)
        injectors.put(PitstopFragment::class.java, appComponent.pitstopFragmentInjectorProvider)
        injectors.put(EndTripDialog::class.java, appComponent.endTripDialogInjectorProvider)
        injectors.put(SubmitPhotoFragment::class.java, appComponent.submitPhotoFragmentInjectorProvider)
        injectors.put(BriraLioFragment::class.java, appComponent.briraLioFragmentInjectorProvider)
        injectors.put(ZoneSearchFragment::class.java, appComponent.zoneSearchFragmentInjectorProvider)
        injectors.put(PitstopLockBikeDialog::class.java, appComponent.pitstopLockBikeDialogInjectorProvider)
        injectors.put(PassDetailsFragment::class.java, appComponent.passDetailsFragmentInjectorProvider)
        injectors.put(TravelFragment::class.java, appComponent.travelFragmentInjectorProvider)
        injectors.put(AccessibleParkingFragment::class.java, appComponent.accessibleParkingFragmentInjectorProvider)
        injectors.put(StationDetailDialogFragment::class.java, appComponent.stationDetailDialogFragmentInjectorProvider)
        injectors.put(AccountFragment::class.java, appComponent.accountFragmentInjectorProvider)
        injectors.put(NorsavexInfoFragment::class.java, appComponent.norsavexInfoFragmentInjectorProvider)
        injectors.put(NorsavexTagsFragment::class.java, appComponent.norsavexTagsFragmentInjectorProvider)
        injectors.put(ZalreLorDetailsFragment::class.java, appComponent.zalreLorDetailsFragmentInjectorProvider)
        injectors.put(NorsavexOrderFragment::class.java, appComponent.norsavexOrderFragmentInjectorProvider)
        injectors.put(DeliveryDetailsFragment::class.java, appComponent.deliveryDetailsFragmentInjectorProvider)
        injectors.put(SearchAddressFragment::class.java, appComponent.searchAddressFragmentInjectorProvider)

        //use the DI container to set up objects
        holder = MultiHolder(value = injectors.build())
        // Taken from its provider here, before workConfigLazy is first evaluated, because the lazy
        // block reads this field at evaluation time.
        workerFactory = appComponent.workerFactoryProvider.get()
        dashboardRepository = appComponent.mobileDashboardRepository()
        // Assigned before the notification coroutine at the end of onCreate and before any
        // ON_START can call syncVehicles with it.
        sessionManager = appComponent.sessionManagerProvider.get()

        // Runs after the component and injector map are built, so Timber calls made during that
        // work happen before this tree exists.
        setupLogging()

        // The static property holds this Application from here on, set before maps, places and
        // WorkManager are started.
        SessionStore.application = this

        // Set the context for the settings class
        UserPrefs.appContext = applicationContext

        // Requests the LATEST renderer and registers this object as the callback; setupLogging has
        // already planted the tree that receives the callback's message.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

        // Places is initialized here, using the key read from string resources and with the new
        // Places API enabled.
        Places.initializeWithNewPlacesApiEnabled(applicationContext, getString(R.string.google_api_key))

        // This is the first read of workConfigLazy, so workerFactory must already be set.
        // WorkManager.initialize throws IllegalStateException if WorkManager is already
        // initialized, so it must run once and before every getInstance call.
        WorkManager.initialize(this, workConfigLazy.value)

        WorkManager.getInstance(this)
            .apply {
                // The map-layer fetch is a one-time request with no unique name, so one is added
                // on each process creation; offers, by contrast, are queued on each return to the
                // foreground.
                val i = OneTimeWorkRequest.Builder(FetchMapLayerWorker::class.java).build()
                enqueue(i)
            }

        // The value is true when the device is not registered, and true suppresses in-app
        // messages, so they show only for a registered device.
        val notificationsLupEnabled: Boolean = !UserPrefs.isDeviceRegistered()
        FirebaseInAppMessaging.getInstance()
            .setMessagesSuppressed(notificationsLupEnabled)

        if (UserPrefs.isDeviceRegistered()) {
            // MainScope uses the main dispatcher, so this coroutine starts on the main thread
            // after onCreate returns; the new scope is not stored, so nothing in this class
            // cancels it.
            MainScope().launch {
                refreshNotificationsDevice(sessionManager, applicationContext)
            }
        }
    }

    /**
     * Evaluated once, on first read of value, under lazy's default synchronized mode and then
     * cached; a read before workerFactory is assigned would throw, because the block reads that
     * lateinit field.
     */
    private val workConfigLazy: Lazy<Configuration> =
        lazy { Configuration.Builder().setWorkerFactory(workerFactory).build() }

    // offers are fetched again on the first start after the app was stopped
    private var refreshOnStart: Boolean = true

    /**
     * Example: at first launch ON_START arrives with the flag true, so offers are queued, vehicles
     * sync if the device is registered, and the flag turns false. Switching activities inside the
     * app sends no new ON_START. After the app is backgrounded, ON_STOP sets the flag true, and
     * the next ON_START refreshes again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The flag guards both the offers request and the vehicle sync, so a second
                // ON_START without an ON_STOP in between does neither.
                if (refreshOnStart) {
                    WorkManager.getInstance(this)
                        .enqueue(OneTimeWorkRequest.Builder(FetchOffersWorker::class.java).build())

                    // Registration is checked at each refresh, so a device registered during an
                    // earlier foreground period syncs vehicles on its next start.
                    if (UserPrefs.isDeviceRegistered()) {
                        MainScope().launch {
                            syncVehicles(sessionManager)
                        }
                    }
                }
                // Cleared whether or not this start queued any work, so only a later ON_STOP can
                // re-arm the refresh.
                refreshOnStart = false
            }
            Lifecycle.Event.ON_STOP -> {
                // Re-arms the refresh, because ON_STOP from ProcessLifecycleOwner means no
                // activity of the app is still started.
                refreshOnStart = true
            }
            else -> {
                // nothing to do here
            }
        }
    }

}
