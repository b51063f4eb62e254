/*
 * Runs the lock-bike pitstop dialog. After injection at attach time, onViewCreated checks thirteen
 * child views under a ScrollView root. It builds a binding from the root, two buttons, a link text
 * and the title bar, and subscribes updateEffect to the PitstopViewModel's effects flow. It then
 * gives the lock button, back button and link text one click listener each. The view model comes
 * from producers built in init around one shared owner, and the arguments come from
 * DialogArgumentsProvider as a Bundle.
 */
package com.belrimex.brireza.ui.home.mobility.pitstop

import B9.LazyOwnerProducer
import B9.ProducerLambda
import app.network.BaseFragment
import app.ui.links.UiEventHandler as DispatchingLambda
import app.pitstop.DialogArgumentsProvider
import app.pitstop.PitstopLockBikeClickListener
import app.pitstop.PitstopLockBikeDialogArgs
import app.pitstop.PitstopLockBikeFragmentProvider
import app.pitstop.PitstopViewModel
import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.belrimex.brireza.databinding.DialogPitstopLockBikeBinding
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.ui.view.StepCircleView
import app.zalrelor.ui2.FlowCollector
import androidx.viewbinding.ViewBindings as ViewFinder
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import androidx.navigation.NavArgsLazy as m_2
import viewmodels.LazyViewModel as g_2

class PitstopLockBikeDialog : BaseFragment(2131492988) {
    /**
     * Null outside the view's lifetime. onDestroyView clears it before calling super.
     */
    var binding: DialogPitstopLockBikeBinding? = null
    /**
     * Runs its provider once, on first access, and caches the result.
     */
    val lazyValue = lazy(PitstopLockBikeFragmentProvider(this, 0))
    /**
     * The lambda's result is cast to Bundle when the arguments are built, so the provider must
     * return a Bundle or the cast throws.
     */
    val args = m_2(PitstopLockBikeDialogArgs::class) { DialogArgumentsProvider(this, 0)() as Bundle }
    val pitstopViewModel: g_2<PitstopViewModel>

    /**
     * A single owner lazy feeds both the store and the extras producers, so both resolve the same
     * ViewModelStoreOwner and ownerProducer runs at most once. LazyThreadSafetyMode.NONE skips
     * locking, so that first read must happen on a single thread.
     */
    init {
        val factoryProducer = PitstopLockBikeFragmentProvider(this, 1)
        val ownerProducer = DialogArgumentsProvider(this, 1)
        val owner = lazy(LazyThreadSafetyMode.NONE, ProducerLambda<ViewModelStoreOwner>(ownerProducer, 27))
        val storeProducer = LazyOwnerProducer<Any>(owner, 18)
        val extrasProducer = LazyOwnerProducer<Any>(owner, 19)
        pitstopViewModel = g_2(PitstopViewModel::class, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach, as dagger-android requires for fragments.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so the binding is already null while the base
        // class's onDestroyView runs.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The cast happens before any lookup: a root that is not a ScrollView throws
        // ClassCastException, and root is later passed to the binding.
        val root = view as ScrollView
        // id is set before each of the thirteen lookups so the final exception names the missing
        // view. The two guidelines, the image, the three StepCircleView steps and three of the
        // texts are only checked for presence.
        var id = 2131296407
        val button = ViewFinder.findChildViewById<MaterialButton>(view, 2131296407)
        if (button != null) {
            id = 2131296485
            val otherButton = ViewFinder.findChildViewById<MaterialButton>(view, 2131296485)
            if (otherButton != null) {
                id = 2131296791
                if (ViewFinder.findChildViewById<Guideline>(view, 2131296791) != null) {
                    id = 2131296792
                    if (ViewFinder.findChildViewById<Guideline>(view, 2131296792) != null) {
                        id = 2131296869
                        if (ViewFinder.findChildViewById<AppCompatImageView>(view, 2131296869) != null) {
                            id = 2131297176
                            if (ViewFinder.findChildViewById<StepCircleView>(view, 2131297176) != null) {
                                id = 2131297177
                                if (ViewFinder.findChildViewById<StepCircleView>(view, 2131297177) != null) {
                                    id = 2131297178
                                    if (ViewFinder.findChildViewById<StepCircleView>(view, 2131297178) != null) {
                                        id = 2131297405
                                        if (ViewFinder.findChildViewById<TextView>(view, 2131297405) != null) {
                                            id = 2131297409
                                            val linkText = ViewFinder.findChildViewById<TextView>(view, 2131297409)
                                            if (linkText != null) {
                                                id = 2131297554
                                                if (ViewFinder.findChildViewById<TextView>(view, 2131297554) != null) {
                                                    id = 2131297582
                                                    if (ViewFinder.findChildViewById<TextView>(view, 2131297582) != null) {
                                                        id = 2131297656
                                                        val includedView = ViewFinder.findChildViewById<View>(view, 2131297656)
                                                        if (includedView != null) {
                                                            val includedBinding = LayoutTitleBarBinding.bind(includedView)
                                                            // Built only after every lookup succeeded, so each
                                                            // view it receives is non-null.
                                                            this.binding = DialogPitstopLockBikeBinding(root, button, otherButton, linkText, includedBinding)
                                                            // Effects are observed before any click listener is
                                                            // set. The descriptor shows updateEffect takes a
                                                            // PitstopEffect.
                                                            FlowCollector.observe(this, (pitstopViewModel.value as PitstopViewModel).effects(),
                                                                    DispatchingLambda(1, this, PitstopLockBikeDialog::class.java,
                                                                    "updateEffect",
                                                                    "updateEffect(Lcom/belrimex/brireza/ui/home/mobility/pitstop/PitstopEffect;)V",
                                                                    0, 4))
                                                            // Non-null because binding was assigned just above
                                                            // in this call.
                                                            val currentBinding = this.binding!!
                                                            // The three listener instances share this fragment
                                                            // and differ only by index: 0 on the lock button, 1
                                                            // on the back button and 2 on the link text.
                                                            val firstListener = PitstopLockBikeClickListener(this, 0)
                                                            (currentBinding.lockButton as MaterialButton).setOnClickListener(firstListener)
                                                            val secondListener = PitstopLockBikeClickListener(this, 1)
                                                            (currentBinding.backButton as MaterialButton).setOnClickListener(secondListener)
                                                            val thirdListener = PitstopLockBikeClickListener(this, 2)
                                                            (currentBinding.linkText as TextView).setOnClickListener(thirdListener)
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The binding stays null and no listener is attached.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
