/*
 * A card that takes one offer through reveal and redeem. setOffer stores the offer and draws the
 * reveal state; a tap on the action button switches to a waiting state and hands the offer id to
 * the registered callback; showRedeemResult then fills in a QR image or a coupon code once the
 * caller has a response. The card's state lives in the stored offer and in the views themselves.
 * setState is the only place that switches between the two card modes, and the static companion
 * helpers reach it from outside. The listener must be registered before the tap, because the
 * waiting state invokes it only if one is set.
 */
package com.belrimex.brireza.ui.view

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.RedeemOfferResponse
import app.ui.binding.StatusCardBinding
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import imageurl.densityFileName
import app.logging.AppLogger
import offerview.AnimationEndListener as PriceState
import offerview.OfferCardState as TagMode
import offerview.OfferCardState as TicketQuoteErrorState
import offerview.bitmapCode

class OfferDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        StatusCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Keeps the last non-null offer; both the reveal state and the redeem instruction in
     * showRedeemResult read from it.
     */
    private var offer: Offer? = null

    private var onRedeemOfferClick: ((Int?) -> Unit)? = null

    init {
        // These are FrameLayout params, full width with height taken from the content; the
        // elevation is 8 pixels, not dp.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        elevation = 8f
    }

    fun setOffer(offer: Offer?) {
        // A null offer keeps the previous one, yet the card is still redrawn in its reveal state.
        if (offer != null) {
            this.offer = offer
        }
        setState(TicketQuoteErrorState.getIsLoading)
    }

    private fun setState(isLoadingState: TagMode) {
        when (isLoadingState) {
            // Does nothing while no offer is stored. Otherwise it logs a view_promotion event with
            // the offer id and settings title each time this state is entered, including through
            // revealOffer.
            TicketQuoteErrorState.getIsLoading -> {
                offer?.let {
                    val analytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle().apply {
                        putInt("promotion_id", it.id)
                        putString("promotion_name", it.settingsTitle)
                    }
                    analytics.logEvent("view_promotion", bundle)
                    with(binding) {
                        captionText.text = it.subtitle
                        subtitleText.text = it.revealInstruction
                        // INVISIBLE keeps the title's space in the layout, unlike GONE.
                        titleText.visibility = INVISIBLE
                        leftIcon.visibility = VISIBLE
                        progressBar.visibility = INVISIBLE

                        // Both images pass through densityFileName first and then load
                        // asynchronously, the reveal image into leftIcon and the partner logo into
                        // rightIcon.
                        val revealImage = densityFileName(context, it.revealImageUrl)
                        val revealImageLoader = ImageLoaders.imageLoader(leftIcon.context)
                        val revealImageRequest = ImageRequestBuilder(leftIcon.context)
                        revealImageRequest.data = revealImage
                        revealImageRequest.target(leftIcon)
                        revealImageLoader.enqueue(revealImageRequest.build())

                        val partnerLogo = densityFileName(context, it.partnerLogoUrl)
                        val partnerLogoLoader = ImageLoaders.imageLoader(rightIcon.context)
                        val partnerLogoRequest = ImageRequestBuilder(rightIcon.context)
                        partnerLogoRequest.data = partnerLogo
                        partnerLogoRequest.target(rightIcon)
                        partnerLogoLoader.enqueue(partnerLogoRequest.build())

                        // Underlines the whole current footnote text, with the span running from 0
                        // to its length.
                        val ssString = SpannableString(footnoteText.text)
                        ssString.setSpan(UnderlineSpan(), 0, footnoteText.text.length, 0);
                        footnoteText.text = ssString
                        footnoteText.setOnClickListener {
                        }

                        // The button is re-enabled and rebound every time, because the waiting
                        // state and showRedeemResult change its enabled state and its listener.
                        actionButton.apply {
                            isEnabled = true
                            setText(R.string.reveal_offer_button)
                            setOnClickListener {
                                setState(TicketQuoteErrorState.getSelectedZalreLor)
                            }
                        }

                    }
                }
            }

            TicketQuoteErrorState.getSelectedZalreLor -> {
                binding.apply {
                    // Disabling the button keeps further taps from calling the callback again
                    // until showRedeemResult re-enables it, and the progress bar takes the left
                    // icon's place while waiting. The callback receives null when no offer is
                    // stored.
                    actionButton.isEnabled = false
                    leftIcon.visibility = INVISIBLE
                    progressBar.visibility = VISIBLE
                    onRedeemOfferClick?.invoke(offer?.id ?: null)
                }
            }
        }
    }

    fun playAnimation(animatorRes: Int, onEnd: () -> Unit) {
        try {
            val scale = context.resources.displayMetrics.density
            // A larger camera distance flattens the perspective of 3D rotations; it scales with
            // density, so a 2.0 density screen gets 8000 × 2.0 = 16000.
            cameraDistance = 8000 * scale
            // The resource must inflate to an AnimatorSet; any other animator type, or a missing
            // resource, throws and is only logged.
            val set: AnimatorSet = AnimatorInflater.loadAnimator(
                context, animatorRes
            ) as AnimatorSet
            set.setTarget(this@OfferDetailView)
            set.start()
            // onEnd is wrapped in the listener that is added to the set.
            set.addListener(PriceState(onEnd))
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    fun setOnRedeemOfferClickListener(onClick: (Int?) -> Unit) {
        this.onRedeemOfferClick = onClick
    }


    companion object {
        @JvmStatic
        fun revealOffer(_self: OfferDetailView) {
            _self.setState(TicketQuoteErrorState.getIsLoading)
        }

        @JvmStatic
        fun redeemOffer(_self: OfferDetailView) {
            _self.setState(TicketQuoteErrorState.getSelectedZalreLor)
        }

        @JvmStatic
        fun showRedeemResult(type: String, response: String, _self: OfferDetailView) {
            // A QR response becomes a bitmap in leftIcon; a coupon response is shown upper-cased
            // in titleText, so "ab12" becomes "AB12". Any other type changes neither view but
            // still runs the steps below.
            if (type == RedeemOfferResponse.Type.Qr.value) {
                val qrBitmap = response.bitmapCode()
                _self.binding.leftIcon.setImageBitmap(qrBitmap)
                _self.binding.titleText.isVisible = false
                _self.binding.leftIcon.isVisible = true
            } else if (type == RedeemOfferResponse.Type.Coupon.value) {
                _self.binding.titleText.text = response.uppercase()
                _self.binding.leftIcon.isVisible = false
                _self.binding.titleText.isVisible = true
            }
            _self.binding.progressBar.visibility = View.INVISIBLE
            _self.binding.actionButton.setText(R.string.done_button)
            // The subtitle switches to the redeem instruction only when the stored offer has one;
            // otherwise the reveal instruction stays.
            _self.offer?.redeemInstruction?.let { _self.binding.subtitleText.text = it }
            _self.binding.actionButton.apply {
                isEnabled = true
                // The empty listener replaces the reveal and redeem handler, so further taps do
                // nothing.
                setOnClickListener {}
            }
        }
        const val defaultValue = 0
    }

}
