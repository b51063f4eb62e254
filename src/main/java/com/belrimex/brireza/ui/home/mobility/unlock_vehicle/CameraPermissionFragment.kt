/*
 * Keeps the vehicle-unlock scanner behind the camera permission. onViewCreated binds the views by
 * hand and wires three buttons: one asks for the permission through permissionLauncher, one opens
 * the app's system settings page, and one goes back. Each permission result goes to
 * refreshPermissionUi, which checks the permission again. It then either moves on to the scanner
 * or switches the screen to its denied state. onResume runs the same check, so a permission
 * granted elsewhere, such as in settings, is picked up when the screen comes back.
 */
package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

import androidx.navigation.ActionOnlyNavDirections
import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.activity.result.contract.ActivityResultContracts
import app.network.BaseFragment
import app.bridge.ActivityBinding
import com.google.android.material.button.MaterialButton
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment

class CameraPermissionFragment : BaseFragment(2131492994) {

    /**
     * Holds the views found in onViewCreated. It is null before the view exists and after
     * onDestroyView, so each binding!! below needs a live view.
     */
    var binding: ActivityBinding? = null

    /**
     * This is registered as a property initializer, so it exists before the fragment is created,
     * as the Activity Result API requires. The callback ignores the boolean it receives and checks
     * the permission again in refreshPermissionUi.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { refreshPermissionUi() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId always holds the ID being looked up. Each view that is found moves it to the
        // next ID, so if any lookup returns null the exception below names the first missing view.
        var missingId = 2131296415
        val btnAllow: MaterialButton? = ViewBindings.findChildViewById(view, 2131296415)
        if (btnAllow != null) {
            missingId = 2131296478
            val btnSettings: MaterialButton? = ViewBindings.findChildViewById(view, 2131296478)
            if (btnSettings != null) {
                missingId = 2131296844
                val icon: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296844)
                if (icon != null) {
                    missingId = 2131296852
                    val btnBack: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131296852)
                    if (btnBack != null) {
                        missingId = 2131297405
                        val message: TextView? = ViewBindings.findChildViewById(view, 2131297405)
                        if (message != null) {
                            missingId = 2131297582
                            val title: TextView? = ViewBindings.findChildViewById(view, 2131297582)
                            if (title != null) {
                                // The binding is built only after all six views were found. The
                                // cast assumes this layout's root is a ConstraintLayout.
                                binding = ActivityBinding(
                                    view as ConstraintLayout, btnAllow, btnSettings, icon, btnBack, message, title
                                )
                                btnBack.setOnClickListener {
                                    requireActivity().onBackPressedDispatcher.onBackPressed()
                                }
                                (binding!!.btnAllow as MaterialButton).setOnClickListener {
                                    // Whatever the user answers, the outcome ends in
                                    // refreshPermissionUi through the launcher's callback.
                                    permissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                                (binding!!.btnSettings as MaterialButton).setOnClickListener {
                                    // Opens this app's details page in system settings through a
                                    // package: URI, so the user can grant the permission by hand.
                                    // onResume notices the change when they return.
                                    it.context.startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            "package:${it.context.packageName}".toUri()
                                        )
                                    )
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // This handles both a permission already held when the screen opens and one granted
        // outside this screen.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            navigateToScan()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * On a grant it leaves for the scanner. Otherwise it shows the settings button and swaps the
     * title, icon and message for the denied versions. The denied path uses binding, so it must
     * run while the view exists.
     */
    fun refreshPermissionUi() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            navigateToScan()
        } else {
            binding!!.apply {
                (btnSettings as MaterialButton).visibility = View.VISIBLE
                (title as TextView).setText(2131952533)
                (icon as AppCompatImageView).setImageResource(2131165719)
                (message as TextView).setText(2131952532)
            }
        }
    }

    /**
     * Navigates by a bare action ID with no arguments, through the nav controller that hosts this
     * fragment.
     */
    fun navigateToScan() {
        NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(2131296760))
    }
}
