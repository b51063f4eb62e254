/*
 * Shows the onboarding pages in a ViewPager after binding the required views, throwing on the
 * first missing one. The hasSeen flag picks one of two modes. In the unseen mode the activity
 * registers as page-change listener and sets a PagerEffect transformer, so the indicator dots and
 * the background panel animate with paging. In the seen mode the indicator and panel are hidden
 * and the background is set once. onCreate may also show a not-ready dialog, and it stores
 * hasSeenOnBoarding = true in preferences. The adapter reports last-page actions to onPageAction,
 * and onDestroy unregisters the page listener.
 */
package com.belrimex.brireza.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.transition.TransitionManager
import app.carpark.ClickRouter
import app.network.BaseActivity
import app.parking.UserPrefs
import app.briralio.StateHandlerFunction
import androidx.viewbinding.ViewBindings as ViewFinder
import com.belrimex.brireza.R
import app.bridge.ActivityBinding
import onboarding.IntentFlagSupplier
import onboarding.OnBoardingAdapter
import pager.PagerEffect
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Onboarding screen. It receives the ViewPager page-change callbacks only when the onboarding has not been
 * seen.
 */
class OnBoardingActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Field positions: first is the close button, second the root layout, third the indicator row,
     * fourth the background panel and fifth the pager.
     */
    private lateinit var binding: ActivityBinding
    /**
     * Both flags are computed once, on first access, by their IntentFlagSupplier instance.
     */
    private val hasSeen: Boolean by lazy(IntentFlagSupplier(this, 0))
    private val showAlertDialog: Boolean by lazy(IntentFlagSupplier(this, 1))

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Resets every indicator child to alpha 0.5 and scale 1, then brings the selected child to
     * alpha 1 and scale 1.2 with an overshoot. This assumes the indicator has a child at every
     * page position.
     */
    override fun onPageSelected(position: Int) {

        val viewGroup : ViewGroup = binding.third as LinearLayout

        val count = viewGroup.childCount
        var i = 0
        while (i < count) {
            viewGroup.getChildAt(i).animate().alpha(0.5f).scaleX(1f).scaleY(1f)
            i++
        }
        (binding.third as LinearLayout).getChildAt(position)
            .animate()
            .setInterpolator(AnticipateOvershootInterpolator())
            .alpha(1f)
            .scaleX(1.2f)
            .scaleY(1.2f)
        if (position == 0) {
            // The delayed transition on the root animates the background change that follows.
            TransitionManager.beginDelayedTransition(binding.second as ConstraintLayout, null)
            (binding.second as ConstraintLayout).setBackgroundResource(R.drawable.bg)
        } else {
            TransitionManager.beginDelayedTransition(binding.second as ConstraintLayout, null)
            (binding.second as ConstraintLayout).setBackgroundResource(R.drawable.bg)
        }
    }

    /**
     * On the first page the panel fades as the page scrolls away; for example, an offset of 0.25
     * gives alpha 0.75. On any later position the panel stays fully transparent.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (position) {
            0 -> (binding.fourth as AppCompatImageView).alpha =
                1 - positionOffset
            else -> (binding.fourth as AppCompatImageView).alpha = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        // Id of the view checked last, reported when it is missing
        var missingId = R.id.image_close_button
        // Uses the same chain of lookups as elsewhere: missingId is updated before each lookup so
        // the final throw names the view that was absent.
        val imageCloseButton = ViewFinder.findChildViewById(view, R.id.image_close_button) as AppCompatImageButton?
        if (imageCloseButton != null) {
            val rootLayoutPage = view as ConstraintLayout
            missingId = R.id.indicator
            val indicator = ViewFinder.findChildViewById(view, R.id.indicator) as LinearLayout?
            if (indicator != null) {
                missingId = R.id.background_panel
                val backgroundPanel = ViewFinder.findChildViewById(view, R.id.background_panel) as AppCompatImageView?
                if (backgroundPanel != null) {
                    missingId = R.id.view_pager
                    val pager = ViewFinder.findChildViewById(view, R.id.view_pager) as ViewPager?
                    if (pager != null) {
                        // The root layout is passed twice, so it is both the binding's root and
                        // its second field.
                        binding = ActivityBinding(rootLayoutPage, imageCloseButton, rootLayoutPage, indicator,
                            backgroundPanel, pager, 14)
                        setContentView(rootLayoutPage)

                        (binding.first as AppCompatImageButton).setOnClickListener(ClickRouter(this, 23))
                        // The adapter receives hasSeen along with onPageAction as the callback for
                        // the last page's action.
                        val adapter = OnBoardingAdapter(hasSeen, ::onPageAction)
                        val viewPager = binding.fifth as ViewPager
                        viewPager.adapter = adapter
                        // The listener is added only in the unseen mode, so the page callbacks
                        // never run while the indicator and panel are hidden.
                        if (!hasSeen) {
                            viewPager.addOnPageChangeListener(this)
                            viewPager.setPageTransformer(false, PagerEffect(1))
                        } else {
                            (binding.second as ConstraintLayout).setBackgroundResource(R.drawable.bg)
                            (binding.fourth as AppCompatImageView).visibility = View.GONE
                            (binding.third as LinearLayout).visibility = View.GONE
                        }

                        // The positive button has no listener, so pressing it only dismisses the
                        // dialog.
                        if (showAlertDialog) {
                            val dialogBuilder = MaterialAlertDialogBuilder(this)
                            dialogBuilder.setTitle(R.string.app_not_ready)
                            dialogBuilder.setMessage(R.string.app_not_ready_message)
                            dialogBuilder.setPositiveButton(R.string.neutral, null)
                            dialogBuilder.show()
                        }

                        // update shared prefs with boolean where has seen onboarding
                        val preferences = UserPrefs.getPreferences()
                        // When preferences are null the flag is not stored. apply writes the
                        // change asynchronously.
                        if (preferences != null) {
                            preferences.edit().putBoolean("hasSeenOnBoarding", true).apply()
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * The action button of the last page: false signs up for an account, true parks once without
     * one. The steps are StateHandlerFunction's branch 14 (phone verification, then the privacy
     * screen if it has not been seen).
     */
    private fun onPageAction(isOnceOffParking: Boolean) {
        StateHandlerFunction(1, this, OnBoardingActivity::class.java, "onPageAction", "onPageAction(Z)V", 0, 14)
            .invoke(isOnceOffParking)
    }

    /**
     * In the seen mode the listener was never added, and removing a listener that is not
     * registered has no effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        val listeners = (binding.fifth as ViewPager)
        listeners.removeOnPageChangeListener(this)
    }

}
