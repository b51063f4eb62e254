/*
 * Runs the live camera scanner used to unlock a vehicle. onViewCreated binds the views, subscribes
 * to the view model's state and starts the camera. startCamera builds a fresh ImageAnalysis use
 * case and sends its frames, on a new single-thread executor, to a ScanController made from the
 * overlay and the view model. stopCamera undoes all of this and sets the controller's flag. The
 * lifecycle pairs the two calls: onPause stops the camera, onResume restarts it once a provider
 * exists, and showError stops it before its dialog and restarts it from the dialog's action.
 */
package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

import androidx.core.content.ContextCompat
import timber.log.Timber
import androidx.camera.core.ImageAnalysis as H_2
import androidx.camera.lifecycle.ProcessCameraProvider as d_2
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import app.network.BaseFragment
import app.unlock.scanner.DispatchRunnable
import app.unlock.scanner.ScanCodeClickListener
import app.unlock.scanner.ScanCodeFunction
import app.unlock.scanner.ScanCodeViewModel
import app.unlock.scanner.ScanController
import app.unlock.scanner.ScanExecutor
import app.vehicle.actions.ViewModelAccessorLambda
import bindings.AutoTopUpBinding
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import androidx.viewbinding.ViewBindings
import app.zalrelor.ui2.FlowCollector
import androidx.lifecycle.asFlow
import dagger.android.support.AndroidSupportInjection
import app.ui.links.UiEventHandler as MethodReferenceCallback
import app.unlock.scanner.ScanBackCallback
import app.unlock.scanner.ScanFrameAnalyzer
import java.io.Closeable
import submitphoto.ScopeProviderLambda
import viewmodels.LazyViewModel as g_2
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService

class ScanCodeFragment : BaseFragment(2131493023) {

    var binding: AutoTopUpBinding? = null
    /**
     * The controller of the current camera session. stopCamera sets its flag to true, so
     * startCamera reads a false flag as a session that was never stopped.
     */
    var analyzer: ScanController? = null
    /**
     * Set by startCamera and never cleared, so a non-null value means the camera was started at
     * least once.
     */
    var cameraProvider: d_2? = null
    var cameraController: H_2? = null
    var cameraCallback: androidx.camera.core.Camera? = null
    /**
     * A new single-thread executor for each session, shut down by stopCamera.
     */
    private var workerExecutor: ExecutorService? = null

    /**
     * LazyThreadSafetyMode.NONE makes the owner lookup unsynchronized, so the view model should be
     * read from one thread only.
     */
    val viewModel: ScanCodeViewModel by run {
        val factoryProducer = ScanCodeFunction(this, 0)
        val ownerProducer = ScopeProviderLambda(this, 2)
        val owner = lazy(LazyThreadSafetyMode.NONE, ScopeProviderLambda(ownerProducer, 3))
        g_2(
            ScanCodeViewModel::class,
            ViewModelAccessorLambda(owner, 24),
            factoryProducer,
            ViewModelAccessorLambda(owner, 25)
        )
    }

    val objectDetector by lazy(ScanCodeFunction(this, 1))

    /**
     * The camera stops first, so no analyzer is attached while the dialog is up. A null message
     * falls back to a fixed string, and the dialog's action lambda restarts the camera.
     */
    fun showError(message: String?) {
        stopCamera()
        showErrorDialogWithText(
            2131951704,
            message ?: getString(2131951709),
            2131165678,
            {
                startCamera()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId tracks the ID being looked up, so the exception below reports the first absent
        // view.
        var missingId = 2131296852
        val backButton: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296852)
        if (backButton != null) {
            missingId = 2131296904
            val flashButton: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296904)
            if (flashButton != null) {
                missingId = 2131296921
                // This layout must be present, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296921) != null) {
                    missingId = 2131297072
                    val overlay: GraphicOverlay? = ViewBindings.findChildViewById(view, 2131297072)
                    if (overlay != null) {
                        missingId = 2131297127
                        val previewView: PreviewView? = ViewBindings.findChildViewById(view, 2131297127)
                        if (previewView != null) {
                            missingId = 2131297536
                            val instruction: TextView? = ViewBindings.findChildViewById(view, 2131297536)
                            if (instruction != null) {
                                missingId = 2131297661
                                val toolbarView: View? = ViewBindings.findChildViewById(view, 2131297661)
                                if (toolbarView != null) {
                                    val toolbar = LayoutTitleBarBinding.bind(toolbarView)
                                    binding = AutoTopUpBinding(
                                        view as ConstraintLayout, backButton, flashButton, overlay,
                                        previewView, instruction, toolbar
                                    )
                                    // Observes the view model's state, turned from LiveData into a
                                    // Flow with asFlow, with this fragment as the owner.
                                    FlowCollector.observe(
                                        this, viewModel.state.asFlow(),
                                        MethodReferenceCallback(
                                            1, this, ScanCodeFragment::class.java, "updateScanCodeState",
                                            "updateScanCodeState(Lcom/belrimex/brireza/ui/home/mobility/unlock_vehicle/ScanCodeState;)V",
                                            0, 6
                                        )
                                    )
                                    // This has to come after binding is assigned, because
                                    // startCamera reads the overlay and flash button from it.
                                    startCamera()
                                    setupInstruction()
                                    (binding!!.backButton as AppCompatImageView)
                                        .setOnClickListener(ScanCodeClickListener(this, 0))
                                    (binding!!.flashButton as AppCompatImageView)
                                        .setOnClickListener(ScanCodeClickListener(this, 1))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Joins three strings with single spaces and makes only the middle one bold.
     */
    private fun setupInstruction() {
        val instruction = SpannableStringBuilder()
            .append(getString(2131952665))
            .append(" ")
            .bold { append(getString(2131952666)) }
            .append(" ")
            .append(getString(2131952667))

        (binding!!.instruction as TextView).text = instruction

        ((binding!!.toolbar as LayoutTitleBarBinding).titleText as TextView).setText(2131952722)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, as Dagger's Android support requires for
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        val callback = ScanBackCallback(this)

        // The callback is tied to this fragment's lifecycle. It handles back presses only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This is called from onViewCreated, onResume and the error dialog, so it must handle a
     * session that is still running.
     */
    fun startCamera() {
        val context = requireContext()
        // The provider future is created once and shared
        val providerReady = d_2.getInstance(context)
        // A false flag means the last controller was never stopped, so it is torn down before
        // being replaced. After stopCamera the flag is true and this step is skipped.
        if (analyzer?.flag == false) {
            stopCamera()
        }

        cameraProvider?.unbindAll()
        // get() blocks until the provider future completes.
        cameraProvider = providerReady.get() as d_2

        val analysisBuilder = H_2.Builder()
        cameraController = analysisBuilder.build()

        val overlay = binding!!.overlay as GraphicOverlay
        // Each session gets a new controller, so nothing from a stopped session is reused.
        analyzer = ScanController(overlay, viewModel)

        val imageAnalysis = cameraController
        if (imageAnalysis != null) {
            // Each session needs its own executor, because stopCamera shuts the previous one down
            // and a shut-down executor accepts no new tasks.
            val workerThreadPool = Executors.newSingleThreadExecutor()
            workerExecutor = workerThreadPool
            val currentAnalyzer = analyzer as ScanController
            // Frames are analyzed on a dedicated worker thread
            val wrappedAnalyzer = ScanFrameAnalyzer(currentAnalyzer)
            // The analyzer and its executor are set together, so neither is ever used without the
            // other.
            imageAnalysis.setAnalyzer(workerThreadPool, wrappedAnalyzer)
        }

        // DispatchRunnable runs once providerReady completes, on the executor from ContextCompat.getMainExecutor.
        providerReady.addListener(DispatchRunnable(this, 0), ContextCompat.getMainExecutor(requireContext()))

        (binding!!.flashButton as AppCompatImageView).visibility = View.VISIBLE
    }

    /**
     * Teardown runs in this order: unbind the use cases, detach the analyzer, stop the worker
     * executor taking tasks, close the controller's handle, then signal its executor. Reading a
     * Lazy's value creates the object if it was never used, so the close may build something only
     * to close it.
     */
    fun stopCamera() {
        cameraProvider?.unbindAll()
        val imageAnalysis = cameraController
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer()
        }
        workerExecutor?.shutdown()
        val currentAnalyzer = analyzer
        if (currentAnalyzer != null) {
            // Only IOException is caught. The failure is logged and teardown continues.
            try {
                ((currentAnalyzer.handle as Lazy<*>).value as Closeable).close()
            } catch (e: IOException) {
                Timber.e("Exception thrown while trying to close object detector!")
            }
            ((currentAnalyzer.current as Lazy<*>).value as ScanExecutor).shutdown.set(true)
            currentAnalyzer.flag = true
        }
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // cameraProvider is set only by startCamera, so this restarts only a camera that has
        // already been started.
        if (cameraProvider != null) {
            startCamera()
        }
    }

}
