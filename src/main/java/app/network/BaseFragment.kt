/*
 * Provides a fragment base that acts as a coroutine scope tied to its lifecycle. It also forwards
 * alerts, progress, toolbar and title changes to a hosting BaseActivity. The scope's job is
 * created in onCreate and cancelled in onPause, then recreated in onResume if cancelled, so
 * coroutines started in this scope stop when the fragment pauses. Most UI helpers check the host
 * type and only log a warning when it is not a BaseActivity, while error dialogs are shown through
 * the child fragment manager. handleFeatureError and handleState map feature errors and fetch
 * states onto alert messages.
 */
package app.network

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.parking.ConnectivityListener
import app.parking.ServiceSupplier
import app.state.ConnectionError
import app.state.MessageError
import app.zalrelor.ui2.ErrorDialogPresenter
import app.vehicle.sync.FetchSystemDataContinuation
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.view.ErrorDialogArgs
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers

open class BaseFragment : Fragment, ConnectivityListener, CoroutineScope {
    /**
     * Set once by whichever constructor runs: the no-argument one picks AuthErrorHandler and the
     * layout-id one picks SessionErrorHandler.
     */
    val job2: AbstractCoroutineContextElement
    lateinit var viewModelFactory: app.viewmodel.ViewModelFactory
    /**
     * Replaced with a new Job in onResume whenever onPause has cancelled it.
     */
    lateinit var job: CompletableJob

    constructor() : super() {
        job2 = AuthErrorHandler(this)
    }

    constructor(layoutId: Int) : super(layoutId) {
        job2 = SessionErrorHandler(this)
    }

    /**
     * Computed on each access, so after onResume swaps the job, new coroutines attach to the fresh
     * one; all of them run on the main dispatcher.
     */
    final override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    fun showGenericError(message: String?) {
        // Unlike the alert helpers, this shows a dialog owned by this fragment, with a fixed title
        // and the no-internet image around the given message.
        showErrorDialogWithText(R.string.error_text_title,
            message,
            R.drawable.no_internet,
            ServiceSupplier(9))
    }

    fun showSuccessMessage(message: String?) {
        // Success helpers pass alert type 0 and error helpers pass 1. Here the message fills the
        // title slot and the body is empty.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showAlert(0, message, "")
        } else {
            Timber.w("Unable to display success: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    fun showErrorPair(titleRes: Int, messageRes: Int) {
        if (activity is BaseActivity) {
            val title = getString(R.string.error_title)
            val message = getString(messageRes)
            (activity as BaseActivity).showAlert(1, title, message)
        } else {
            Timber.w("Unable to display error: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    fun showErrorMessage(titleRes: Int, alertText: String) {
        if (activity is BaseActivity) {
            val title = getString(titleRes)
            (activity as BaseActivity).showAlert(1, title, alertText)
        } else {
            Timber.w("Unable to display error: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    fun showSuccessPair(titleRes: Int, messageRes: Int) {
        if (activity is BaseActivity) {
            val title = getString(titleRes)
            val message = getString(messageRes)
            (activity as BaseActivity).showAlert(0, title, message)
        } else {
            Timber.w("Unable to display success: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    fun handleFeatureError(feature: Feature?) {
        // A missing feature, or one without serviceCode, falls back to the generic no-connection
        // alert.
        if (feature != null && feature.serviceCode != null) {
            // Authentication errors produce no alert here.
            if (feature.isAuthenticationError()) {
                return
            } else if (feature.isZoneError()) {
                // For example, a zone error whose screenMessage is null shows the error title with
                // the blocked string.
                val message = feature.screenMessage ?: getString(R.string.blocked)
                showErrorMessage(R.string.error_title, message)
            } else {
                // Any other coded error shows its screenMessage, or the no-connection text when it
                // has none.
                val message = feature.screenMessage ?: getString(R.string.no_connection)
                showErrorMessage(R.string.error_title, message)
            }
        } else {
            showErrorPair(R.string.error_title, R.string.no_connection)
        }
    }

    fun showErrorDialogWithText(
        titleRes: Int,
        alertText: String?,
        imgRes: Int,
        onDismiss: () -> Any?,
    ) {
        // The title is resolved with getString at call time, so the fragment must be attached. The
        // child fragment manager ties the dialog to this fragment.
        ErrorDialogPresenter.showErrorDialog(
            ErrorDialogArgs(getString(titleRes), alertText, imgRes, null, null),
            this.childFragmentManager,
            { onDismiss() }
        )
    }

    fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        imgRes: Int,
        okButtonRes: Int? = null,
        okButtonImgRes: Int? = null,
        onDismiss: () -> Any? = ServiceSupplier(10),
    ) {
        // Both strings are resolved at call time, so the fragment must be attached; onDismiss is
        // wrapped in FunctionCallback before being handed over.
        ErrorDialogPresenter.showErrorDialog(
            ErrorDialogArgs(getString(titleRes), getString(messageRes), imgRes, okButtonRes, okButtonImgRes),
            this.childFragmentManager,
            FunctionCallback(onDismiss)
        )
    }

    fun setTitle2(titleRes: Int) {
        val title = getString(titleRes)
        // Unlike the other helpers, a host that is not a BaseActivity is skipped without logging.
        val a = activity as? BaseActivity
        if (a != null) {
            val titleLabel = a.findViewById<TextView>(R.id.textTitle)
            titleLabel.text = title
        }
    }

    /**
     * Sets up the hosting BaseActivity's toolbar (R.id.toolbar) as its action bar.
     */
    fun initToolbar() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).setupToolbar()
        } else {
            Timber.w("Unable to set up toolbar: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    /**
     * sets progress visibility state in the calling activity
     */
    open fun showProgress(show: Boolean) {
        // The host's own setProgressVisible runs, such as the AbstractTopUpActivity override that
        // also toggles its button.
        if (activity is BaseActivity) {
            (activity as BaseActivity).setProgressVisible(show)
        } else {
            Timber.w("Unable to display progress: Fragment's parent Activity does not inherit from BaseActivity")
        }
    }

    /**
     * Open no-op for subclasses; onNetworkUnavailable below is final, so subclasses cannot react
     * to losing the network.
     */
    override fun onNetworkAvailable() {}

    final override fun onNetworkUnavailable() {}

    open fun handleState(state: FetchSystemDataContinuation) {
        showProgress(false)
        // ConnectionError maps to the no-connection text. Any other state is cast to MessageError,
        // so a state of a third type fails with ClassCastException.
        showErrorPair(
            R.string.error_title,
            if (state is ConnectionError) R.string.no_connection else (state as MessageError).messageRes
        )
    }

    fun hideOverlay() {
        // Does nothing when the host is not a BaseActivity.
        val b = activity as? BaseActivity
        if (b != null) {
            val pOverlay = b.findViewById<View>(R.id.overlay)
            pOverlay.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because coroutineContext needs it before any coroutine launches.
        this.job = Job()
    }

    override fun onPause() {
        super.onPause()
        // We stop the job when we navigate away from the starting
        // point of the coroutine. In this case, it's coming from
        // onCreate, so we're gonna stop the job from onPause.
        job.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // Only a cancelled job is replaced, so a resume without a prior pause keeps the job from
        // onCreate.
        if (job.isCancelled) {
            job = Job()
        }
    }
}
