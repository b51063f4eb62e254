/*
 * Builds the pitstop screen. At attach time it injects dependencies and registers a back-press
 * callback. In onViewCreated it checks twelve child views, wraps them in a binding, and subscribes
 * updateState and updateTripTimer to the home view model's state and tripTimer flows. It then
 * composes a three-part message with a bold middle, wires the action button, and sends
 * ViewCreatedAction to the view model. The binding exists only between onViewCreated and
 * onDestroyView, and both view models are reached through their value property.
 */
package com.belrimex.brireza.ui.home.mobility.pitstop

import app.carpark.ClickRouter as UiEventHandler
import app.network.BaseFragment
import app.homeactions.MobilityHomeViewModel
import app.ui.links.UiEventHandler as DispatchingLambda
import app.map.events.ShowPitstopDetails as ViewCreatedAction
import backpress.BackPressCallback as PitstopBackPressedCallback
import app.pitstop.PitstopFragmentProvider
import app.pitstop.PitstopStoreProvider
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import com.google.android.material.button.MaterialButton
import app.bindings.ElmeLinBinding
import app.parking.nav.TravelViewModel
import app.zalrelor.ui2.FlowCollector
import app.zalrelor.ui2.PermissionUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import viewmodels.LazyViewModel as g_2

class PitstopFragment : BaseFragment(2131493020) {
    /**
     * Assigned at the end of onViewCreated and cleared in onDestroyView. It is null whenever no
     * view exists, so !! on it is only valid inside that window.
     */
    var binding: ElmeLinBinding? = null
    /**
     * Kotlin lazy runs the provider once, on first access, and caches the result.
     */
    val lazyValue = lazy(PitstopFragmentProvider(this, 0))
    val travelViewModel = g_2(
        TravelViewModel::class,
        PitstopStoreProvider(this, 0),
        PitstopFragmentProvider(this, 1),
        PitstopStoreProvider(this, 1)
    )
    val mobilityHomeViewModel = g_2(
        MobilityHomeViewModel::class,
        PitstopStoreProvider(this, 2),
        PitstopFragmentProvider(this, 2),
        PitstopStoreProvider(this, 3)
    )

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, the order dagger-android requires for fragments,
        // so injected members are ready for the rest of attach.
        FragmentInjector.inject(this)
        super.onAttach(context)
        val callback = PitstopBackPressedCallback(0, true)
        // Registered with the fragment as lifecycle owner. The dispatcher therefore only calls the
        // callback while the fragment is at least started, and removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed stops the fragment from holding the old
        // view tree while it stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Twelve lookups follow, each with id set beforehand so a failure reports the exact
        // missing view. The ConstraintLayout, LinearLayout, ScrollView and three of the TextViews
        // are only checked for presence and are not kept.
        var id = 2131296475
        val button = ViewFinder.findChildViewById<MaterialButton>(view, 2131296475)
        if (button != null) {
            id = 2131296558
            if (ViewFinder.findChildViewById<ConstraintLayout>(view, 2131296558) != null) {
                id = 2131296795
                if (ViewFinder.findChildViewById<LinearLayout>(view, 2131296795) != null) {
                    id = 2131296887
                    val imageView = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131296887)
                    if (imageView != null) {
                        id = 2131297260
                        if (ViewFinder.findChildViewById<ScrollView>(view, 2131297260) != null) {
                            id = 2131297372
                            val labelText = ViewFinder.findChildViewById<TextView>(view, 2131297372)
                            if (labelText != null) {
                                id = 2131297373
                                if (ViewFinder.findChildViewById<TextView>(view, 2131297373) != null) {
                                    id = 2131297411
                                    if (ViewFinder.findChildViewById<TextView>(view, 2131297411) != null) {
                                        id = 2131297520
                                        if (ViewFinder.findChildViewById<TextView>(view, 2131297520) != null) {
                                            id = 2131297521
                                            val valueText = ViewFinder.findChildViewById<TextView>(view, 2131297521)
                                            if (valueText != null) {
                                                id = 2131297578
                                                val headerText = ViewFinder.findChildViewById<TextView>(view, 2131297578)
                                                if (headerText != null) {
                                                    id = 2131297656
                                                    val includedView = ViewFinder.findChildViewById<View>(view, 2131297656)
                                                    if (includedView != null) {
                                                        // The included title bar is bound on its own view
                                                        // and then handed to the outer binding.
                                                        val includedBinding = LayoutTitleBarBinding.bind(includedView)
                                                        this.binding = ElmeLinBinding(view as ConstraintLayout, button, imageView,
                                                                labelText, valueText, headerText, includedBinding, 14)
                                                        PermissionUtils.setUp(this)
                                                        // The descriptor shows updateState takes a
                                                        // PitstopState and returns nothing. Both flows are
                                                        // subscribed before onAction is called at the end.
                                                        FlowCollector.observe(this, (mobilityHomeViewModel.value as MobilityHomeViewModel).state(),
                                                                DispatchingLambda(1, this, PitstopFragment::class.java,
                                                                "updateState",
                                                                "updateState(Lcom/belrimex/brireza/ui/home/mobility/models/PitstopState;)V",
                                                                0, 2))
                                                        // The descriptor shows updateTripTimer takes a
                                                        // single long.
                                                        FlowCollector.observe(this, (mobilityHomeViewModel.value as MobilityHomeViewModel).tripTimer(),
                                                                DispatchingLambda(1, this, PitstopFragment::class.java,
                                                                "updateTripTimer", "updateTripTimer(J)V", 0, 3))
                                                        // The message is first + space + middle + space +
                                                        // third. If the first string has 5 characters, the
                                                        // length is 6 after the space. With a 7-character
                                                        // middle, the bold span covers 6 to 13, and the
                                                        // final text is 14 characters plus the third
                                                        // string's length.
                                                        val builder = SpannableStringBuilder()
                                                                .append(getString(2131952643)).append(" ")
                                                        // Bold middle part of the message
                                                        val span = StyleSpan(1)
                                                        // Captured before the middle string is appended, so
                                                        // the span starts exactly at its first character.
                                                        val length = builder.length
                                                        builder.append(getString(2131952644))
                                                        builder.setSpan(span, length, builder.length, 17)
                                                        val message = builder.append(" ")
                                                                .append(getString(2131952645))
                                                        // Non-null here because binding was assigned a few
                                                        // lines above in this same call.
                                                        val currentBinding = this.binding!!
                                                        (currentBinding.messageText as TextView).text = message
                                                        val clickHandler = UiEventHandler(this, 13)
                                                        (currentBinding.actionButton as MaterialButton).setOnClickListener(clickHandler)
                                                        (mobilityHomeViewModel.value as MobilityHomeViewModel).onAction(ViewCreatedAction)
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
        // Reached only if a lookup returned null. In that case binding stays null, and
        // getResourceName makes the message name the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
