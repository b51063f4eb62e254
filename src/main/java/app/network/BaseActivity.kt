/*
 * An abstract base activity that gives subclasses a coroutine scope tied to the lifecycle,
 * network-change registration, toolbar setup and error or info alerts. onCreate injects
 * dependencies, loads or looks up a device identifier, updates the security provider, creates the
 * job and registers a default-network callback, which onDestroy unregisters. The coroutine context
 * joins that job with the main dispatcher. onPause cancels the job and onResume replaces a
 * cancelled one, so work launched in this scope stops once the activity pauses. Errors go from
 * handleError or showFeatureError to the show*Message helpers and then to showAlert.
 */
package app.network

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import app.common.FetchSystemDataContinuation
import app.errors.ConnectionError
import app.errors.MessageError
import app.parking.ConnectivityListener
import app.parking.DeviceIdentifiers
import app.zalrelor.ui2.ErrorDialogPresenter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.view.ErrorDialogArgs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.tapadoo.alerter.Alerter
import dagger.android.AndroidInjection
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), ConnectivityListener, CoroutineScope {
    /**
     * The screens told when the network comes and goes: onCreate clears it before adding this
     * activity, its fragments (MapFragment, ParkingStartFragment) add themselves, onDestroy empties it.
     */
    val activeActivities = ArrayList<ConnectivityListener>()
    /**
     * The service is looked up on first use rather than at construction. The result is nullable,
     * so every use goes through a safe call.
     */
    internal val connectivityManager: ConnectivityManager? by lazy {
        getSystemService(ConnectivityManager::class.java)
    }

    /**
     * This field keeps the exact instance registered in onCreate, because onDestroy must
     * unregister that same object.
     */
    var networkCallback: NetworkStateCallback? = null
    private val receiver = ConnectivityReceiver(this, 0)

    val networkListener = ApiErrorHandler(this)

    /**
     * The getter reads job on every access. Coroutines launched after onResume swaps in a new Job
     * therefore attach to the new job, and all of them run on the main thread.
     */
    final override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * This is assigned in onCreate. Reading coroutineContext, or pausing or destroying the
     * activity before that, throws UninitializedPropertyAccessException.
     */
    private lateinit var job: CompletableJob
    lateinit var viewModelFactory: app.viewmodel.ViewModelFactory

    var toolbar: Toolbar? = null
    var progressBar: ProgressBar? = null

    /**
     * The bar fades through a delayed transition on its parent, which must be a ViewGroup or the
     * cast fails. INVISIBLE keeps its layout space. Nothing happens when setupToolbar found no
     * progress bar.
     */
    open fun setProgressVisible(visible: Boolean) {
        progressBar?.let {
            TransitionManager.beginDelayedTransition(it.parent as ViewGroup, null)
            it.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The progress bar is hidden first. A ConnectionError gets the fixed connect-failure text, and
     * any other error is cast to MessageError, so callers must pass one of those two types.
     */
    open fun handleError(error: FetchSystemDataContinuation) {
        setProgressVisible(false)
        val title = R.string.message_there_has_been_an_error
        val message =
            if (error is ConnectionError) R.string.could_not_connect_to_the_server else (error as MessageError).messageRes
        showErrorMessage(title, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens with no injector factory in the application's map (HelpActivity, WebViewActivity ...)
        // have nothing to inject; the holder refuses them with IllegalArgumentException.
        try {
            // Injection runs before super.onCreate so injected members are set before any restored
            // fragments use them.
            AndroidInjection.inject(this)
        } catch (e: IllegalArgumentException) {
            Timber.d(e.message)
        }
        super.onCreate(savedInstanceState)

        // Load the stored OpenUDID, or look for services that can provide one
        DeviceIdentifiers(this).let {
            // An identifier stored under "openudid" is used directly and marks the holder
            // initialized. Without one, services that answer the lookup intent are queried and
            // passed to handleMatchingServices.
            DeviceIdentifiers.openUdid = it.preferences.getString("openudid", null)
            if (DeviceIdentifiers.openUdid == null) {
                it.matchingServices = packageManager.queryIntentServices(Intent("org.OpenUDID.GETUDID"), 0)
                Log.d("OpenUDID", "${it.matchingServices.size} services matches OpenUDID")
                if (it.matchingServices != null) {
                    it.handleMatchingServices()
                }
            } else {
                Log.d("OpenUDID", "OpenUDID: ${DeviceIdentifiers.openUdid}")
                DeviceIdentifiers.initialized = true
            }
        }
        // Created here, so it exists before onResume checks it and before any coroutine is
        // launched.
        job = Job()

        try {
            // If the update fails in a repairable way, the Play Services error dialog is shown for
            // the current availability status, with request code 0 and no cancel listener. If Play
            // Services is unavailable, the failure is only logged.
            ProviderInstaller.installIfNeeded(this)

        } catch (e: GooglePlayServicesRepairableException) {
            val availability = GoogleApiAvailability.getInstance()
            availability.showErrorDialogFragment(this, availability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE), 0, null)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.w("Failed to update Android security provider")
        }
        activeActivities.clear()
        activeActivities.add(this)
        networkCallback = NetworkStateCallback(this)
        // Registration happens after the listener list is reset, so the list already holds this
        // activity.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback!!)

    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the references to this activity and any fragments that added themselves.
        activeActivities.clear()

        // The guard skips the call when no callback was created. The catch covers
        // unregisterNetworkCallback throwing, for example for a callback that is not registered.
        try {
            if (networkCallback != null) {
                connectivityManager?.unregisterNetworkCallback(networkCallback!!)
            }

        } catch (ex: Exception) {
            Timber.w("Failed to un-register network listener")
        }
        // Cancelling the job cancels every coroutine still running in this scope.
        job.cancel()
    }

    /**
     * The Up arrow first tries onSupportNavigateUp and finishes the activity only if that returns
     * false. Either way the event counts as handled.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            if (!onSupportNavigateUp()) {
                finish()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        // Cancelling here means results that arrive after the activity loses the foreground are
        // never delivered to the UI. onResume supplies a fresh job.
        job.cancel()

        // Close keyboard if open
        val view: View? = currentFocus
        // The keyboard can be hidden only through the window token of a focused view, so nothing
        // is done when no view has focus.
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only a cancelled job is replaced. On the first resume after onCreate, the job created
        // there is kept.
        if (job.isCancelled) {
            job = Job()
        }

    }

    /**
     * This must run after the layout is set, because it looks views up by id. The progress bar is
     * looked up only when a toolbar exists. Without a toolbar, setProgressVisible does nothing.
     */
    fun setupToolbar() {
        val toolbar: Toolbar? = findViewById<Toolbar>(R.id.toolbar)
        this@BaseActivity.toolbar = toolbar
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.show()
            progressBar = findViewById<ProgressBar>(R.id.progress)
        }
    }

    fun showErrorMessage(@StringRes title: Int, @StringRes message: Int) {
        showAlert(MESSAGE_ERROR, getString(title), getString(message))
    }

    fun showCustomErrorMessage(@StringRes title: Int, message: String) {
        showAlert(MESSAGE_ERROR, getString(R.string.message_there_has_been_an_error), message)
    }

    fun showInfoMessage(@StringRes title: Int, @StringRes message: Int) {
        showAlert(MESSAGE_INFO, getString(R.string.section_information), getString(message))
    }

    /**
     * A null feature shows the connect-failure text. An authentication error shows nothing at all.
     * Otherwise the server's screenMessage is shown; for example, a feature with a null
     * screenMessage falls back to the connect-failure text.
     */
    fun showFeatureError(feature: Feature?) {
        if (feature == null) {
            showErrorMessage(
                R.string.message_there_has_been_an_error,
                R.string.could_not_connect_to_the_server
            )
        } else if (feature.isAuthenticationError()) {
            return
        } else {
            var screenMessage = feature.screenMessage

            if (screenMessage == null) {
                screenMessage = getString(R.string.could_not_connect_to_the_server)
            }
            showCustomErrorMessage(
                R.string.message_there_has_been_an_error,
                screenMessage
            )
        }
    }

    /**
     * This is final, so subclasses cannot react to the network coming back here; it only logs.
     */
    final override fun onNetworkAvailable() {
        Timber.d("Network Available")
    }

    override fun onNetworkUnavailable() {
        Timber.d("Network Unavailable")
    }

    fun showAlert(alertType: Int, title: String?, alertText: String) {

        // Only MESSAGE_ERROR (1) gets the red style with the error icon. Any other value,
        // including MESSAGE_INFO, gets the gray info style.
        when (alertType == 1) {
            true -> {
                Alerter.create(this).apply {
                    setIcon(R.drawable.ic_action_error)
                    setBackgroundColorRes(R.color.background_red)
                    enableSwipeToDismiss()
                    showIcon(true)
                    enableIconPulse(true)
                    // A null title becomes an empty string.
                    setTitle(title.orEmpty())
                    setText(alertText)
                    show()
                }
            }
            else -> {
                Alerter.create(this).apply {
                    setIcon(R.drawable.ic_info_white_24dp)
                    setBackgroundColorRes(R.color.background_gray)
                    enableSwipeToDismiss()
                    showIcon(true)
                    enableIconPulse(true)
                    setTitle(title.orEmpty())
                    setText(alertText)
                    show()
                }
            }
        }

    }
    companion object {
        /**
         * These values are the alertType codes that showAlert compares against.
         */
        const val MESSAGE_ERROR = 1
        const val MESSAGE_INFO = 0

        /**
         * The dialog arguments are built from two string resources and the red warning icon, with
         * the last two arguments left null. onDismiss defaults to a no-op and is wrapped in
         * FunctionCallback for the presenter.
         */
        fun showErrorDialog(
            activity: BaseActivity,
            textRes1: Int,
            textRes2: Int,
            onDismiss: () -> Unit = {}
        ) {
            val args = ErrorDialogArgs(
                activity.getString(textRes1), activity.getString(textRes2),
                R.drawable.ic_warning_red_16dp, null, null
            )
            ErrorDialogPresenter.showErrorDialog(
                args, activity.supportFragmentManager,
                FunctionCallback(onDismiss)
            )
        }
    }
}
