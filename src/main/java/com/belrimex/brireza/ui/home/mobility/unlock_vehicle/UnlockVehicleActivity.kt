/*
 * Hosts the unlock-vehicle screens in a fragment container. onCreate inflates the layout, throws
 * with the container's resource name if that view is missing, and only then sets the layout as
 * content.
 */
package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.network.BaseActivity
import androidx.viewbinding.ViewBindings

class UnlockVehicleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492938, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131297013) == null) {
            val resourceName = view.resources.getResourceName(2131297013)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as ConstraintLayout)
    }

}
