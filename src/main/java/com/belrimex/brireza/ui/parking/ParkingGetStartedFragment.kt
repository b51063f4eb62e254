/*
 * Shows a static screen whose only wired action is a click listener on the holder's secondary
 * view. onViewCreated builds the holder only after checking that four views are present, and
 * onStart reads it, so the view must exist before the fragment starts. A back-press callback is
 * registered on attach and tied to the fragment's lifecycle.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import backpress.BackPressCallback
import app.network.BaseFragment
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import app.components2.ComponentHolder
import dagger.android.support.AndroidSupportInjection
import app.carpark.ClickRouter
import androidx.viewbinding.ViewBindings as ViewLookup

class ParkingGetStartedFragment : BaseFragment(R.layout.fragment_parking_dialog_unregistered) {

  lateinit var binding: ComponentHolder

  override fun onStart() {
    super.onStart()
    (binding.secondary as MaterialButton).setOnClickListener(ClickRouter(this, 26))
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so that injected members are set before any later
    // lifecycle step reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    // With the fragment as lifecycle owner, the dispatcher uses this callback only while the
    // fragment is started and drops it when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(1, true))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // every view of the layout has to be present before the binding is created
    var missingId = 2131296432
    // missingId always holds the ID being checked, so the exception names the first absent view;
    // if only the second lookup fails, the message names 2131296561.
    val button = ViewLookup.findChildViewById<MaterialButton>(view, 2131296432)
    if (button != null) {
      missingId = 2131296561
      if (ViewLookup.findChildViewById<ConstraintLayout>(view, 2131296561) != null) {
        missingId = 2131296866
        if (ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296866) != null) {
          missingId = 2131297609
          if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297609) != null) {
            // Only the first lookup's result goes into the holder, and the other three are
            // presence checks. The cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            binding = ComponentHolder(20, view as ConstraintLayout, button)
            return
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
