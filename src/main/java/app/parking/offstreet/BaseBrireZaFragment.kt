/*
 * Provides the shared base fragment for the off-street tag forms. It injects the APIs and
 * analytics on attach, binds the layout's required views into a ParkingFormHolder in
 * onViewCreated, and clears that holder in onDestroyView. Between those two callbacks, addTag
 * reads the tag input and then does one of two things. It either posts the request on an IO
 * context and maps a failed response's parsed Feature body to one of four error dialogs, or it
 * hands the request to the view model and closes the activity. Subclasses supply onTagRegistered
 * and may override bindActions and reloadTags.
 */
package app.parking.offstreet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.belrimex.brireza.models.AddTagRequest
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.view.EditTextField
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.parking.nav.ClickHandler as IndexedClickForwarder
import app.parking.nav.ClickHandler
import androidx.viewbinding.ViewBindings as ViewFinder
import app.zalrelor.ui2.FeatureFormatter

import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.vehicle.sync.FetchSystemDataContinuation

import app.parking.offstreet.TagCellsBinding as ActivityBinding

import app.flow2.UpdateCarParkFlow
import app.flow2.AddTagAction
import app.flow2.BrireZaViewModel

import app.network3.BrireZaApi
import app.network3.BrireZaApi2

import app.ui.binding.ParkingFormHolder
import timber.log.Timber as AppLogger
import app.network.BaseFragment

abstract class BaseBrireZaFragment : BaseFragment(2131492935) {

    /**
     * Set only from the end of onViewCreated until onDestroyView; every binding!! access outside
     * that window throws, so callers must run while the view exists.
     */
    internal var binding: ParkingFormHolder? = null

    @Inject
    internal lateinit var tagApi: BrireZaApi

    @Inject
    internal lateinit var userAuthParkingApi: BrireZaApi2

    @Inject
    internal lateinit var analytics: FirebaseAnalytics

    val viewModel: BrireZaViewModel by viewModels { viewModelFactory }

    val actionHandler =
        ClickHandler(this, 9)

    final override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    final override fun onDestroyView() {
        // Once this is null, addTag, showVehicle, bindActions and the visibility setters all throw
        // if called.
        binding = null
        super.onDestroyView()
    }

    /**
     * Each lookup throws with the id's resource name if the view is absent, so a layout missing
     * any listed view fails here instead of at first use.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Finds a required child view, failing with the id's resource name when it is missing
        fun requireChild(parent: View, id: Int): View =
            ViewFinder.findChildViewById<View>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Results dropped like this one only assert that the view exists and has the expected
        // type; a wrong type throws ClassCastException.
        requireChild(view, 2131296370) as Barrier
        val submitButton = requireChild(view, 2131296486) as MaterialButton
        val tagField = requireChild(view, 2131296673) as BrireZaField
        val editField = requireChild(view, 2131296681) as EditTextField
        val frame = requireChild(view, 2131296712) as FrameLayout
        val scrollView = requireChild(view, 2131297185) as ScrollView
        val firstText = requireChild(view, 2131297495) as AppCompatTextView
        val secondText = requireChild(view, 2131297569) as AppCompatTextView
        val thirdText = requireChild(view, 2131297596) as AppCompatTextView
        val tagCellsView = requireChild(view, 2131297617)
        // These five lookups search only inside the tag-cells container, not the whole fragment
        // view.
        val tagCell = requireChild(tagCellsView, 2131296417) as BrireZaCell
        val firstPartField = requireChild(tagCellsView, 2131296665) as BrireZaField
        val secondPartField = requireChild(tagCellsView, 2131296666) as BrireZaField
        val thirdPartField = requireChild(tagCellsView, 2131296667) as BrireZaField
        val fourthPartField = requireChild(tagCellsView, 2131296668) as BrireZaField
        requireChild(tagCellsView, 2131297396) as AppCompatTextView
        val tagCells = ActivityBinding(
            tagCellsView as LinearLayoutCompat,
            tagCell, firstPartField, secondPartField, thirdPartField, fourthPartField,
            22
        )
        val headerView = requireChild(view, 2131297639)
        requireChild(headerView, 2131296369) as Barrier
        val actionButton = requireChild(headerView, 2131296410) as AppCompatImageButton
        requireChild(headerView, 2131296845) as AppCompatImageView
        val vehicleName = requireChild(headerView, 2131297598) as AppCompatTextView
        val vehicleReg = requireChild(headerView, 2131297599) as AppCompatTextView
        val header = VehicleHeaderBinding(headerView as ConstraintLayout, actionButton, vehicleName, vehicleReg, 14)
        binding = ParkingFormHolder(
            view as ConstraintLayout, submitButton,
            tagField, editField, frame, scrollView, firstText,
            secondText, thirdText, tagCells, header
        )
        // Both calls read binding, so they must follow its assignment.
        bindActions()
        showVehicle(viewModel.currentVehicle())
    }

    /**
     * The tagNumber argument is sent as given, and only the edit field's text is checked for
     * emptiness; an empty field marks the field with an error and focuses it without sending
     * anything.
     */
    fun addTag(
        tagNumber: String,
        orderReference: String?
    ) {
        val barcodeWatcher = binding!!
        val inputText = barcodeWatcher.editField.getText()

        if (inputText.isNotEmpty()) {
            val vehicle = viewModel.currentVehicle()
            val addBrireZaRequest = AddTagRequest(vehicle?.vehiclePlate, orderReference)

            // Only an exact false takes the network path; true or null (no value yet) falls to the
            // else branch, which queues view model actions and finishes the activity.
            if (viewModel.loading.value == false) {
                showProgress(true)

                // The call runs on Dispatchers.IO and the view updates after it return to the
                // launching context; the coroutine is tied to job2.
                launch(job2) {
                    val response = withContext(Dispatchers.IO) {
                        userAuthParkingApi.addEasyTripTag(tagNumber, addBrireZaRequest)
                    }

                    // Progress is hidden before the response is inspected, so every outcome clears
                    // it.
                    showProgress(false)

                    if (response.isSuccessful) {

                        AppLogger.d("Successfully registered parking tag")
                        analytics.logEvent("join_group", Bundle().apply {
                            putString("group_id", "off_street")
                        })
                        onTagRegistered(tagNumber)
                    } else {
                        // The error body is read once; if it is absent or fails to parse, feature
                        // stays null and the final generic dialog is shown.
                        var feature: Feature? = null
                        response.errorBody()?.string()?.let {
                            try {
                                feature = Gson().fromJson(it, Feature::class.java)
                            } catch (e1: Exception) {
                                AppLogger.e(e1, "Error parsing error")
                            }
                        }

                        // A null feature is concatenated as the text "null".
                        val error = "Failed to register parking tag: " + feature?.let { f ->
                            FeatureFormatter.format(
                                f
                            )
                        }
                        AppLogger.w(error)

                        // Example: status 409 with service code 160021 gets its own dialog, any
                        // other 409 a second one, a non-409 authentication error a third, and
                        // everything else the fourth.
                        if (feature?.statusCode == 409) {

                            when (feature?.serviceCode) {
                                160021 -> showErrorDialog(
                                    2131951704,
                                    2131952259,
                                    2131165729
                                )

                                else -> showErrorDialog(
                                    2131952264,
                                    2131952263,
                                    2131165729
                                )
                            }
                        } else if (feature?.isAuthenticationError() == true) {
                            showErrorDialog(
                                2131951704,
                                2131951892,
                                2131165729
                            )
                        } else {
                            showErrorDialog(
                                2131951704,
                                2131952260,
                                2131165729
                            )
                        }
                    }
                }
            } else {
                // UpdateCarParkFlow(false) is sent before AddTagAction, and the activity is then
                // finished without waiting for either.
                viewModel.handleAction(UpdateCarParkFlow(false))
                viewModel.handleAction(AddTagAction(tagNumber, addBrireZaRequest))
                requireActivity().finish()
            }
        } else {
            barcodeWatcher.editField.showError()
            barcodeWatcher.editField.requestFocus()
            barcodeWatcher.editField.setErrorVisible(true)
        }

    }

    fun setTagInputVisible(shouldShow: Boolean) {
        binding!!.editField.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * True shows the edit field and hides both the tag field and the tag-cells root; false does
     * the reverse.
     */
    fun setContentVisible(shouldShow: Boolean) {
        with(binding!!) {
            editField.visibility = if (shouldShow) View.VISIBLE else View.GONE
            tagField.visibility = if (shouldShow) View.GONE else View.VISIBLE
            (state.root as LinearLayoutCompat).visibility = if (shouldShow) View.GONE else View.VISIBLE
        }
    }

    open fun bindActions() {
        // When an existing-tag order is pending and loading is true, the header action button is
        // hidden and frame clicks go to NoPassState; otherwise the button shows and clicks are
        // forwarded with index 9. Calling this again replaces the frame listener.
        if (viewModel.pendingTagOrder == TagMode.ExistingTag && (viewModel.loading.value == true)) {
            (binding!!.presenter.actionButton as AppCompatImageButton).visibility =
                View.GONE
            binding!!.frame.setOnClickListener(
                NoPassState()
            )
        } else {
            (binding!!.presenter.actionButton as AppCompatImageButton).visibility =
                View.VISIBLE
            binding!!.frame.setOnClickListener(
                IndexedClickForwarder(this, 9)
            )
        }

    }

    fun showVehicle(vehicle: Vehicle?) {
        // The selection is stored in the view model before the header is updated; a null vehicle
        // clears both texts.
        viewModel.selectedVehicle = vehicle
        binding!!.presenter.apply {

            (vehicleName as AppCompatTextView).text = vehicle?.vehicleLabel
            val registration = vehicle?.vehiclePlate
            (vehicleReg as AppCompatTextView).text = registration
        }
    }

    /**
     * The incoming state is not examined; every call shows the same dialog.
     */
    override fun handleState(state: FetchSystemDataContinuation) {
        showErrorDialog(
            2131951704,
            2131952260,
            2131165678
        )
    }

    /**
     * Called only after a successful add response, once progress is hidden and the analytics event
     * is logged.
     */
    abstract fun onTagRegistered(tagNumber: String)

    /**
     * Called once the user's tags changed (a tag was ordered for the current vehicle): reads the
     * first page of the user's EasyTrip tags again into the view model. Each form overrides it to
     * go on to its next screen.
     */
    open fun reloadTags() {
        showProgress(true)
        launch(job2) {
            // Both arguments are fixed values passed unchanged to the API.
            val response = withContext(Dispatchers.IO) { userAuthParkingApi.getEasyTripTags(5, 1) }
            showProgress(false)
            val tags = response.body()?.tagList
            // On failure or a null tag list, the previous recentTags is kept; on success it is
            // replaced by a new ArrayList holding the returned tags.
            if (response.isSuccessful && tags != null) {
                viewModel.recentTags = ArrayList(tags)
            } else {
                AppLogger.w("Failed to reload tag list")
            }
        }
    }

}
