package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

import androidx.core.content.ContextCompat
import timber.log.Timber
import A.f_2
import B.B_2
import B.H_2
import B.K_2
import B.u_2
import D.N_2
import D.Q_2
import D.e0_2
import F.a_2
import G.h_2
import Q.d_2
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
import com.google.android.gms.internal.measurement.F1_2
import androidx.viewbinding.ViewBindings
import app.zalrelor.ui2.G4_2
import app.zalrelor.ui2.t0_2
import app.zalrelor.ui2.x0_2
import app.vehicle.sync.W2_2
import references.MethodReferenceCallback
import submitphoto.ScopeProviderLambda
import app.components2.g_2
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Scanning screen that feeds camera frames to ScanController with the overlay and view model, and
 * stops the camera when paused or on error.
 */
class ScanCodeFragment : BaseFragment(2131493023) {

    var binding: AutoTopUpBinding? = null
    var analyzer: ScanController? = null
    var cameraProvider: d_2? = null
    var cameraController: H_2? = null
    var cameraCallback: Q.b_2? = null

    /**
     * The lazy owner uses LazyThreadSafetyMode.NONE, so the view model must only be resolved from
     * one thread.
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

    fun showError(message: String?) {
        // The camera is stopped while the error dialog is visible, and the dialog's listener
        // starts it again.
        stopCamera()
        showErrorDialogWithText(
            title = 2131951704,
            message = message ?: getString(2131951709),
            icon = 2131165678,
            listener = {
                startCamera()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId is updated before each lookup, so a null result throws with that view's
        // resource name.
        var missingId = 2131296852
        val backButton: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296852)
        if (backButton != null) {
            missingId = 2131296904
            val flashButton: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296904)
            if (flashButton != null) {
                missingId = 2131296921
                // This view is only required to exist; it is not kept in the binding.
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
                                    val toolbar = F1_2.p(toolbarView)
                                    binding = AutoTopUpBinding(
                                        view as ConstraintLayout, backButton, flashButton, overlay,
                                        previewView, instruction, toolbar
                                    )
                                    t0_2.c(
                                        this, viewModel.state,
                                        MethodReferenceCallback(
                                            1, this, ScanCodeFragment::class.java, "updateScanCodeState",
                                            "updateScanCodeState(Lcom/belrimex/brireza/ui/home/mobility/unlock_vehicle/ScanCodeState;)V",
                                            0, 6
                                        )
                                    )
                                    // Must come after binding is assigned, because startCamera
                                    // reads binding!!.overlay and flashButton.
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

    private fun setupInstruction() {
        // Three strings joined by single spaces, with only the middle one bold.
        val instruction = SpannableStringBuilder()
            .append(getString(2131952665))
            .append(" ")
            .bold { append(getString(2131952666)) }
            .append(" ")
            .append(getString(2131952667))

        (binding!!.instruction as TextView).text = instruction

        ((binding!!.toolbar as F1_2).Z as TextView).setText(2131952722)
    }

    override fun onAttach(context: Context) {
        W2_2.a(this)
        super.onAttach(context)

        val callback = G2.u_2(this, 2)

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun startCamera() {
        val context = requireContext()
        val sharedProvider = d_2.g
        var providerFuture: H1.l_2?
        // The provider future is created once and shared
        synchronized(sharedProvider.a) {
            // The check and the assignment happen under one lock, so concurrent callers share a
            // single future instead of each creating one.
            providerFuture = sharedProvider.b
            if (providerFuture == null) {
                val cameraX = u_2(context)
                providerFuture = G4_2.a(f_2(17, sharedProvider, cameraX))
                sharedProvider.b = providerFuture
            }
        }
        val cameraContext = E0.g_2(context, 11)
        val providerFunction = B_2(cameraContext, 24)
        val directExecutor: a_2 = x0_2.a()
        val providerReady: G.b_2 = h_2.f(providerFuture, r3.l_2(providerFunction, 7), directExecutor)

        // Runs before the field is replaced, so a repeated start from onResume or the error dialog
        // first deals with the earlier provider.
        cameraProvider?.f()
        cameraProvider = providerReady.get() as d_2

        val analysisBuilder = A.g_2(1)
        val analysisConfig = N_2(e0_2.a(analysisBuilder.Y))
        Q_2.C(analysisConfig)
        cameraController = H_2(analysisConfig)

        val overlay = binding!!.overlay as GraphicOverlay
        // A fresh analyzer is built on each start because stopCamera closes the old one's detector
        // and marks it stopped.
        analyzer = ScanController(overlay, viewModel)

        val imageAnalysis = cameraController
        if (imageAnalysis != null) {
            // A new single-thread executor is created per start, so frames are analyzed one at a
            // time.
            val workerThreadPool = Executors.newSingleThreadExecutor()
            val currentAnalyzer = analyzer as ScanController
            // Frames are analyzed on a dedicated worker thread
            synchronized(imageAnalysis.p) {
                val analyzerImpl: K_2 = imageAnalysis.o
                val wrappedAnalyzer = B_2(currentAnalyzer, 0)
                synchronized(analyzerImpl.t0) {
                    // The analyzer and its executor are assigned together under both locks, so
                    // neither is ever visible without the other.
                    analyzerImpl.X = wrappedAnalyzer
                    analyzerImpl.i0 = workerThreadPool
                }
                // m() runs only when no analyzer was attached before. stopCamera resets q to null,
                // so each start after a stop runs it again.
                if (imageAnalysis.q == null) {
                    imageAnalysis.m()
                }
                imageAnalysis.q = currentAnalyzer
            }
        }

        // DispatchRunnable runs once providerReady completes, on the executor from ContextCompat.getMainExecutor.
        providerReady.a(DispatchRunnable(this, 0), ContextCompat.getMainExecutor(requireContext()))

        (binding!!.flashButton as AppCompatImageView).visibility = View.VISIBLE
    }

    /**
     * Every step is null-guarded, so this can run even when startCamera has never completed, for
     * example from onPause.
     */
    fun stopCamera() {
        cameraProvider?.f()
        val imageAnalysis = cameraController
        if (imageAnalysis != null) {
            synchronized(imageAnalysis.p) {
                val analyzerImpl: K_2 = imageAnalysis.o
                analyzerImpl.d()
                synchronized(analyzerImpl.t0) {
                    analyzerImpl.X = null
                    analyzerImpl.i0 = null
                }
                // Mirrors the start path: o() runs only if an analyzer was attached.
                if (imageAnalysis.q != null) {
                    imageAnalysis.c = 2
                    imageAnalysis.o()
                }
                imageAnalysis.q = null
            }
        }
        val currentAnalyzer = analyzer
        if (currentAnalyzer != null) {
            // A close failure is only logged, so the executor shutdown and the stopped flag are
            // still set.
            try {
                (currentAnalyzer.objectDetector.value as h8.d_2).close()
            } catch (e: IOException) {
                Timber.e("Exception thrown while trying to close object detector!")
            }
            (currentAnalyzer.executor.value as ScanExecutor).shutdown.set(true)
            currentAnalyzer.stopped = true
        }
    }

    /**
     * The camera is released whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only after startCamera has set cameraProvider at least once.
        if (cameraProvider != null) {
            startCamera()
        }
    }

}
