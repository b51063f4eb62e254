/*
 * Shows a permission-required screen. When the view is created, it looks up five child views and
 * fills the icon, title and description from the PermissionRequiredArgs carried in the navigation
 * arguments. It then attaches click listeners to the close image and the action button. The
 * arguments are parsed lazily, so they are first built when onViewCreated reads args.value.
 */
package com.belrimex.brireza.ui.home.mobility.permission_required

import B9.ProducerLambda
import app.network.BaseFragment
import permissionrequired.PermissionRequiredClickListener
import permissionrequired.PermissionRequiredFragmentArgs
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.navigation.NavArgsLazy as m_2

class PermissionRequiredFragment : BaseFragment(2131493019) {
    /**
     * Built on the first read of value; later reads return the same parsed arguments.
     */
    val args = m_2(PermissionRequiredFragmentArgs::class, ProducerLambda(this, 23))

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // id is updated before each lookup, so when a lookup fails it still holds that view's id.
        // For example, if the action button exists but the icon does not, the exception names the
        // resource for 2131296844.
        var id = 2131296478
        val actionButton: View? = ViewFinder.findChildViewById<MaterialButton>(view, 2131296478)
        if (actionButton != null) {
            id = 2131296844
            val iconImage = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131296844)
            if (iconImage != null) {
                id = 2131296852
                val closeImage: View? = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131296852)
                if (closeImage != null) {
                    id = 2131297405
                    val descriptionText = ViewFinder.findChildViewById<TextView>(view, 2131297405)
                    if (descriptionText != null) {
                        id = 2131297582
                        val titleText = ViewFinder.findChildViewById<TextView>(view, 2131297582)
                        if (titleText != null) {
                            // Used only as a check: a root that is not a ConstraintLayout throws
                            // ClassCastException here, before any view is filled.
                            view as ConstraintLayout
                            iconImage.setImageResource((args.value as PermissionRequiredFragmentArgs).permissionRequiredArgs.icon)
                            titleText.setText((args.value as PermissionRequiredFragmentArgs).permissionRequiredArgs.title)
                            descriptionText.setText((args.value as PermissionRequiredFragmentArgs).permissionRequiredArgs.description)
                            // Both listeners receive this fragment. Only the second argument, 0
                            // for the close image and 1 for the action button, tells the two
                            // instances apart.
                            closeImage.setOnClickListener(PermissionRequiredClickListener(this, 0))
                            actionButton.setOnClickListener(PermissionRequiredClickListener(this, 1))
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
