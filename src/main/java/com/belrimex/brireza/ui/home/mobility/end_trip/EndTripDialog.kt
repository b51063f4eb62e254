/*
 * Shows a dialog that cannot be cancelled and ends the current trip, passing every button press to
 * EndTripViewModel as an EndTripAction. Two flows are collected from the view model: endTripStates
 * drives the progress bar, error alerts, the photo prompt, the camera permission request,
 * dismissal and navigation to photo submission. photoUri starts the camera, and the camera result
 * is returned to the view model as TakePhotoResult, after which the dialog is dismissed. On each
 * resume the dialog publishes the fragment result "endTripKey", with pauseTimer true once a trip
 * summary has arrived. The tracker factory must be injected in onAttach before the view model is
 * first read.
 */
package com.belrimex.brireza.ui.home.mobility.end_trip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.ui.links.GoToSubmitPhoto
import app.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.TripSummary
import app.network.BaseActivity
import common.LazyValue
import app.ui.links.EndTripViewModel
import logging.AppLogger
import com.belrimex.brireza.databinding.DialogEndTripBinding as AccessibleParkingBinding
import setup.enableFragmentEdgeToEdge
import app.network.BaseViewModel
import util.collectWithLifecycle

class EndTripDialog : DialogFragment(R.layout.dialog_end_trip) {

    /**
     * Holds the summary from the latest state; onResume reads it to decide pauseTimer.
     */
    private var tripSummary: TripSummary? = null

    private var _binding: AccessibleParkingBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
     */
    val binding get() = _binding!!

    /**
     * Kept so the camera callback can report where the photo was written; if it is null,
     * TakePhotoResult receives null.
     */
    var photoUri: Uri? = null

    /** Which photo (first, second or third) the camera is taking. */
    var photoTarget = 0

    /**
     * The factory is read lazily, so tracker must already be injected when this is first accessed
     * in onViewCreated.
     */
    val viewModel: EndTripViewModel by viewModels { tracker }

    lateinit var tracker: ViewModelFactory

    /**
     * Registered as field initialisers, so both launchers exist before the fragment is created, as
     * registerForActivityResult requires.
     */
    val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            viewModel.onHandleAction(EndTripAction.TakePhotoResult(success, photoUri?.toString()))
            // Dismisses after every camera result, whether or not a photo was taken.
            lazyValue.dismiss()
        }
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            viewModel.onHandleAction(if (granted) EndTripAction.CameraPermissionGranted else EndTripAction.CameraPermissionDenied)
        }

    /**
     * Dismissal allows state loss, so it does not throw if state has already been saved.
     */
    private val lazyValue by lazy {
        object : LazyValue {
            override fun dismiss() {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        // The view model factory (tracker) is injected before the view model is first read.
        AndroidSupportInjection.inject(this)
        enableFragmentEdgeToEdge(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_end_trip, container, false)
        // Each required child view is looked up in turn; missingId names the one that was not found.
        var missingId = R.id.btnCancel
        // The labelled block returns null at the first missing child, and missingId names it in
        // the exception thrown below.
        val inflated = run bind@{
            val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.btnEndTrip
            val btnEndTrip = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.btnTakePhoto
            val btnTakePhoto = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            missingId = R.id.tripStart
            val tripStart = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.message
            val message = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tripDuration
            val tripDuration = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tripCost
            val tripCost = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            AccessibleParkingBinding(
                view as FrameLayout, btnCancel, btnEndTrip, btnTakePhoto, icon,
                progressBar, tripStart, message, tripDuration, tripCost, title, 3
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        _binding = inflated

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not close the dialog; only the view model state or
        // the buttons lead to dismissal.
        isCancelable = false
        return binding.root
    }

    /**
     * Drops the views so that they are not held after the view is destroyed.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The window layout is set here, where the dialog's window exists.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The first resume, before any state arrives, sends pauseTimer false; a resume after a
        // state with a summary sends true.
        setPauseTimerResult(tripSummary != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors follow the fragment lifecycle, so updates stop while the fragment is not
        // active.
        collectWithLifecycle(this, viewModel.photoUri, ::updatePhotoImageUri)

        collectWithLifecycle(this, viewModel.endTripStates, ::updateState)

        with(binding) {
            (btnEndTrip as MaterialButton).setOnClickListener {
                viewModel.onHandleAction(EndTripAction.EndTrip)
            }
            (btnCancel as MaterialButton).setOnClickListener {
                viewModel.onHandleAction(EndTripAction.Cancel)
            }
            (btnTakePhoto as MaterialButton).setOnClickListener {
                viewModel.onHandleAction(EndTripAction.OnHandleTakePhoto)
            }
        }
    }

    /**
     * Each emitted URI starts a new camera capture into that file.
     */
    private fun updatePhotoImageUri(uri: Uri) {
        photoUri = uri
        // The camera writes the photo to this new file.
        takePhotoLauncher.launch(uri)
    }

    /**
     * Each field is applied on its own, so one state can show an error, prompt for a photo, ask
     * for the permission, dismiss and navigate all together, in that order.
     */
    private fun updateState(state: EndTripState) {
        tripSummary = state.tripSummary
        (binding.progressBar as ProgressBar).visibility = if (state.isLoading) View.VISIBLE else View.GONE
        state.error?.let { showError(it.title, it.message) }
        if (state.isPhotoRequired) showTakePhotoState()
        if (state.isCameraPermissionNeeded) permissionLauncher.launch(android.Manifest.permission.CAMERA)
        if (state.isClosed) lazyValue.dismiss()
        state.submitPhoto?.let { NavHostFragment.findNavController(this).navigate(GoToSubmitPhoto(it)) }
    }

    /**
     * Stored by the fragment manager under "endTripKey"; a newer call replaces the earlier result
     * for that key.
     */
    fun setPauseTimerResult(isPaused: Boolean) {
        setFragmentResult(
            "endTripKey",
            bundleOf("pauseTimer" to isPaused)
        )
    }

    /**
     * If the host is not a BaseActivity, the error is only logged and the user sees nothing.
     */
    fun showError(title: String, message: String) {
        if (activity is BaseActivity) (activity as BaseActivity).showAlert(
            1,
            title,
            message
        ) else AppLogger.logger.error("EndTripDialog:: Unable to display error $title")

    }

    /**
     * Turns the dialog into a photo prompt; with End trip and Cancel hidden, taking a photo is the
     * only action left.
     */
    fun showTakePhotoState() {
        (binding.title as TextView).setText(R.string.end_trip_photo_title)
        (binding.icon as AppCompatImageView).setImageResource(R.drawable.ic_photo)
        (binding.subtitle as TextView).setText(R.string.end_trip_photo_message)
        (binding.btnEndTrip as MaterialButton).visibility = View.GONE
        (binding.btnTakePhoto as MaterialButton).visibility = View.VISIBLE
        (binding.btnCancel as MaterialButton).visibility = View.GONE
    }

}
