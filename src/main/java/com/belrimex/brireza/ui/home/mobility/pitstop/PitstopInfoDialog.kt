/*
 * Shows a pitstop info screen whose root must be a ScrollView. onViewCreated verifies eight child
 * views, binds the included title bar, and gives the two buttons click listeners; the guidelines,
 * image and texts are only checked, not kept. Navigation arguments are available lazily through
 * args, which onViewCreated does not read.
 */
package com.belrimex.brireza.ui.home.mobility.pitstop

import B9.ProducerLambda
import app.network.BaseFragment
import app.pitstop.PitstopInfoClickListener
import app.pitstop.PitstopInfoDialogArgs
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.navigation.NavArgsLazy as m_2

class PitstopInfoDialog : BaseFragment(2131492987) {
    val args = m_2(PitstopInfoDialogArgs::class, ProducerLambda(this, 26))

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The cast runs before any lookup, so a wrong root type fails with ClassCastException
        // rather than with the missing-view message.
        view as ScrollView
        // id tracks the view currently being looked up, so the exception at the end names the
        // first one that was missing.
        var id = 2131296407
        val button: View? = ViewFinder.findChildViewById<MaterialButton>(view, 2131296407)
        if (button != null) {
            id = 2131296415
            val secondButton: View? = ViewFinder.findChildViewById<MaterialButton>(view, 2131296415)
            if (secondButton != null) {
                id = 2131296791
                if (ViewFinder.findChildViewById<Guideline>(view, 2131296791) != null) {
                    id = 2131296792
                    if (ViewFinder.findChildViewById<Guideline>(view, 2131296792) != null) {
                        id = 2131296844
                        if (ViewFinder.findChildViewById<AppCompatImageView>(view, 2131296844) != null) {
                            id = 2131297405
                            if (ViewFinder.findChildViewById<TextView>(view, 2131297405) != null) {
                                id = 2131297582
                                if (ViewFinder.findChildViewById<TextView>(view, 2131297582) != null) {
                                    id = 2131297656
                                    val includedView = ViewFinder.findChildViewById<View>(view, 2131297656)
                                    if (includedView != null) {
                                        // The returned binding is not stored; only the two buttons
                                        // below keep listeners.
                                        LayoutTitleBarBinding.bind(includedView)
                                        // Listener index 0 goes to the second button found and
                                        // index 1 to the first; the index is the only difference
                                        // between the two instances.
                                        secondButton.setOnClickListener(PitstopInfoClickListener(this, 0))
                                        button.setOnClickListener(PitstopInfoClickListener(this, 1))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in id into a resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
