/*
 * Shows a taken photo with guidance text and submit and retake buttons, and wires its views to a
 * shared end-trip view model. On view creation it looks up each required view, failing with that
 * view's resource name if one is absent, then builds a binding that the later steps read through
 * binding!!. It then collects the model's loading events into updateState and its photo Uri
 * stream, fills in the text, attaches click listeners and draws the photo from the Uri passed in
 * the navigation arguments. The binding lives only between onViewCreated and onDestroyView.
 */
package com.belrimex.brireza.ui.home.mobility.submit_photo

import app.parking.UiCallback
import app.vehicle.actions.ViewModelAccessorLambda
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.network.BaseFragment
import app.parking.callbacks.SwitchedFunction0
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import app.vehicle.actions.ResultCallback
import app.layouts.DialogParkingDurationContainerBinding
import app.ui.links.UiEventHandler as BoundFunctionReference
import app.ui.links.EndTripViewModel
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import navargs.ArgsLazy
import app.bridge.ActivityBinding
import submitphoto.FragmentArgumentsProvider
import submitphoto.ScopeProviderLambda
import submitphoto.SubmitPhotoClickListener
import submitphoto.SubmitPhotoFragmentArgs
import app.zalrelor.ui2.BitmapLoader
import app.zalrelor.ui2.FlowCollector
import util.StatusBar
import androidx.viewbinding.ViewBindings as ViewLookup
import viewmodels.LazyViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.LiveData

class SubmitPhotoFragment : BaseFragment(R.layout.fragment_submit_photo) {

    /**
     * Non-null only while the view exists; the binding!! reads in onViewCreated rely on the
     * assignment made just before them.
     */
    var binding: ActivityBinding? = null
    /**
     * Resolved lazily from the fragment's arguments on first access, which happens in
     * onViewCreated.
     */
    val navArgs: SubmitPhotoFragmentArgs by ArgsLazy(SubmitPhotoFragmentArgs::class, FragmentArgumentsProvider(this, 0))
    var photoUri: Uri? = null
    var pendingPhotoUri: Uri? = null

    /**
     * Registered at construction because the activity-result API requires registration before the
     * fragment is started; the TakePicture contract writes to a given Uri and reports success as a
     * Boolean.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ResultCallback(this, 2))

    /**
     * One owner lazy is shared by both accessor lambdas, so the scope owner is resolved once; NONE
     * skips locking, so it must be touched from a single thread.
     */
    val viewModel: EndTripViewModel by run {
        val factoryProducer = SwitchedFunction0(this, 20)
        val ownerProducer = FragmentArgumentsProvider(this, 1)
        val owner = lazy(LazyThreadSafetyMode.NONE, ScopeProviderLambda(ownerProducer, 0))
        LazyViewModel(
            EndTripViewModel::class,
            ViewModelAccessorLambda(owner, 22),
            factoryProducer,
            ViewModelAccessorLambda(owner, 23),
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are in place before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the views be released while the fragment instance lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout views; a missing view fails with its resource name.
        var missingId = 2131296415
        run lookup@{
            val submitButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296415) ?: return@lookup
            missingId = 2131296476
            val retakeButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296476) ?: return@lookup
            missingId = 2131296618
            // Found only to check that the view exists; the result is not kept.
            ViewLookup.findChildViewById<LinearLayout>(view, 2131296618) ?: return@lookup
            missingId = 2131296796
            ViewLookup.findChildViewById<LinearLayout>(view, 2131296796) ?: return@lookup
            missingId = 2131296886
            val photoView = ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296886) ?: return@lookup
            missingId = 2131297256
            val infoContainerView = ViewLookup.findChildViewById<View>(view, 2131297256) ?: return@lookup
            // Views inside the info container are looked up within it and use their own ID
            // tracker, so a failure there is reported through the container's resources.
            var missingInnerId = 2131297096
            run innerLookup@{
                ViewLookup.findChildViewById<ProgressBar>(infoContainerView, 2131297096) ?: return@innerLookup
                missingInnerId = 2131297525
                val titleText = ViewLookup.findChildViewById<TextView>(infoContainerView, 2131297525) ?: return@innerLookup
                val infoContainer = DialogParkingDurationContainerBinding(
                    25,
                    infoContainerView as ConstraintLayout,
                    titleText,
                )
                // From here a failure exits the outer block, so missingId is used again.
                missingId = 2131297405
                val infoText = ViewLookup.findChildViewById<TextView>(view, 2131297405) ?: return@lookup
                missingId = 2131297435
                ViewLookup.findChildViewById<TextView>(view, 2131297435) ?: return@lookup
                missingId = 2131297555
                ViewLookup.findChildViewById<TextView>(view, 2131297555) ?: return@lookup
                binding = ActivityBinding(
                    view as ScrollView,
                    submitButton,
                    retakeButton,
                    photoView,
                    infoContainer,
                    infoText,
                    20,
                )

                // The state callback is bound to updateState by name.
                FlowCollector.collect(
                    this,
                    viewModel.getLoadingEvents().asFlow(),
                    BoundFunctionReference(
                        1,
                        this,
                        SubmitPhotoFragment::class.java,
                        "updateState",
                        "updateState(Lcom/belrimex/brireza/ui/home/mobility/submit_photo/SubmitPhotoState;)V",
                        0,
                        5,
                    ),
                )
                FlowCollector.collect(this, (viewModel.photoUri.value as LiveData<Any?>).asFlow(), UiCallback(this, 5))

                // Joins four strings with single spaces and bolds the second and fourth, giving
                // prefix1 BOLD1 prefix2 BOLD2.
                val infoMessage = SpannableStringBuilder()
                    .append(getString(R.string.photo_submit_info_1_prefix))
                    .append(" ")
                    .append(bold(getString(R.string.photo_submit_info_1_bold)))
                    .append(" ")
                    .append(getString(R.string.photo_submit_info_2_prefix))
                    .append(" ")
                    .append(bold(getString(R.string.photo_submit_info_2_bold)))

                StatusBar.setColor(2131035334, 2, this)

                // Taken from the navigation arguments, whose field is non-null, so the photoUri!!
                // below cannot fail.
                photoUri = navArgs.submitPhotoArgs.photoUri
                (binding!!.infoText as TextView).text = infoMessage
                ((binding!!.infoContainer as DialogParkingDurationContainerBinding).titleText as TextView)
                    .setText(R.string.mobility_info_arrow_title)
                (binding!!.submitButton as MaterialButton).setOnClickListener(SubmitPhotoClickListener(this, 0))
                (binding!!.retakeButton as MaterialButton).setOnClickListener(SubmitPhotoClickListener(this, 1))

                val currentBinding = binding!!
                val currentPhotoUri = photoUri!!
                val context = requireContext()
                (currentBinding.photoView as AppCompatImageView)
                    .setImageBitmap(BitmapLoader.load(context, currentPhotoUri))
                // Success leaves the method here, so the throws below run only when a lookup
                // returned null.
                return
            }
            // Resolved through the container's resources, since the missing ID belongs to a child
            // of that container.
            val resourceName = infoContainerView.resources.getResourceName(missingInnerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Wraps text in a new builder with a bold span over its full length; appending the result to
     * another builder keeps the span.
     */
    private fun bold(text: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        spannableString.append(text)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start would take the bold style but text
        // added at the end would not; empty text gives a zero-length span.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
