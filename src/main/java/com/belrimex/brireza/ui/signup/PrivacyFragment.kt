/*
 * Shows a consent screen and records the user's choice about analytics. When the view is created
 * it checks that every required child view is present, fills in the message and routes both
 * buttons to this fragment's onClick. A click saves the choice through AnalyticsConsent and then
 * calls refresh on the listener, which the host activity must set for anything to happen next.
 */
package com.belrimex.brireza.ui.signup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import app.network.BaseFragment
import app.signup.handlers.Reloadable
import app.brireza.settings.AnalyticsConsent
import dagger.android.support.AndroidSupportInjection

class PrivacyFragment : BaseFragment(R.layout.fragment_privacy), View.OnClickListener {

    private val viewModel: AnalyticsConsent by viewModels { viewModelFactory }

    var listener: Reloadable? = null

    override fun onAttach(context: Context) {
        // Members are injected before super.onAttach, the order the Dagger Android support helper
        // expects.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The first required child view that is not found is reported below
        var missingId = R.id.accept
        // Each lookup sets missingId before it runs, so a null result falls through to the throw
        // with that ID. The icon, button group, divider and shadow are only checked for presence.
        ViewBindings.findChildViewById<MaterialButton>(view, R.id.accept)?.also { acceptButton ->
            missingId = R.id.reject
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.reject)?.also { rejectButton ->
                missingId = R.id.icon
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)?.also { icon ->
                    missingId = R.id.buttonGroup
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonGroup)?.also { buttonGroup ->
                        missingId = R.id.message
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.message)?.also { message ->
                            missingId = R.id.toolbarDivider
                            ViewBindings.findChildViewById<View>(view, R.id.toolbarDivider)?.also { toolbarDivider ->
                                missingId = R.id.toolbarShadow
                                ViewBindings.findChildViewById<View>(view, R.id.toolbarShadow)?.also { toolbarShadow ->
                                    val layout = view as ConstraintLayout

                                    // The consent text is a format string, and its placeholder is
                                    // filled with the app's long name.
                                    message.text = resources.getString(R.string.cookie_consent_message).format(resources.getString(R.string.app_long_name))

                                    acceptButton.setOnClickListener(this)
                                    rejectButton.setOnClickListener(this)

                                    // Returning here skips the exception below, which is reached
                                    // only when a lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(clicked: View?) {
        // Only the reject button counts as a refusal, so the accept button or a null view both
        // enable analytics.
        val accept = !(clicked?.id == R.id.reject)

        // If the fragment is detached, nothing is saved, but the listener is still refreshed.
        context?.let { AnalyticsConsent.setAnalyticsEnabled(it, accept) }
        (listener as Reloadable?)?.refresh()
    }
}
