/*
 * A clickable row view that inflates a detail-row layout into itself, configures it once from XML
 * attributes in init, and then exposes setters for its texts, images, error line and badges. The
 * init block reads every styled attribute first, then applies the label and the optional stacked
 * layout, then the start image, hint and end drawable, and only then recycles the TypedArray.
 * After construction, callers drive the row only through the public methods, each of which fills
 * or toggles one part of the binding. The number badge and the text badge share one slot, so
 * showing either one hides the other.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belrimex.brireza.R
import androidx.core.content.ContextCompat as ContextDrawables
import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetHelper
import app.ui.binding.DetailRowBinding
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as DrawableLoader
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import app.ui.styles.StyleableAttrs

class BrireZaCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Lazy, but first touched in init, so the layout is inflated and attached to this view during
     * construction; every later access reuses the same binding.
     */
    private val binding by lazy {
        DetailRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Resolves the theme's borderless selectable background and sets it as the foreground,
        // giving the whole row a touch ripple; resolveRefs true makes resourceId point at the
        // drawable rather than at the attribute.
        val ta: TypedValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            ta,
            true
        )
        foreground = ContextDrawables.getDrawable(context, ta.resourceId)
        isClickable = true

        // Style indices are read as 3 label, 0 hint, 5 chevron (default on), 2 start icon, 1 end
        // icon and 4 stacked layout (default off); a resource id of 0 means the attribute was not
        // given.
        context.obtainStyledAttributes(attrs, StyleableAttrs.brireZaCell, 0, 0)
            .run {
                val label = getString(3)
                val hint = getString(0)
                val iconChevron = getBoolean(5, true)
                val iconStart = getResourceId(2, 0)
                val iconEnd = getResourceId(1, 0)
                val iconSeparate = getBoolean(4, false)

                // This is the first use of binding, so it inflates the children, and the
                // ConstraintSet clone below needs them in order to copy their current constraints.
                binding.valueText.setText(label)

                // With iconSeparate, the label is pinned to the top and chained above the
                // separator. The title starts at the separator's start and stretches, because a
                // ConstraintSet width of 0 means match-constraints.
                if (iconSeparate) {
                    val set = ConstraintSetHelper()
                    set.clone(this@BrireZaCell)
                    set.connect(
                        binding.valueText.id,
                        ConstraintLayout.LayoutParams.TOP,
                        ConstraintSetHelper.PARENT_ID,
                        ConstraintLayout.LayoutParams.TOP
                    )
                    set.connect(
                        binding.valueText.id,
                        ConstraintLayout.LayoutParams.BOTTOM,
                        binding.separatorView.id,
                        ConstraintLayout.LayoutParams.TOP
                    )

                    set.connect(
                        binding.separatorView.id,
                        ConstraintLayout.LayoutParams.TOP,
                        binding.valueText.id,
                        ConstraintLayout.LayoutParams.BOTTOM
                    )

                    set.connect(
                        binding.titleText.id,
                        ConstraintLayout.LayoutParams.START,
                        binding.separatorView.id,
                        ConstraintLayout.LayoutParams.START
                    )
                    set.getConstraint(binding.titleText.id).layout.mWidth = 0

                    // applyTo must come after all the connect calls, because the new constraints
                    // only reach the children at this point.
                    set.applyTo(this@BrireZaCell)

                    // In the stacked layout the label switches to the caption text style with
                    // extra bottom padding, and the title gets equal small padding on all four
                    // sides.
                    binding.valueText.setTextAppearance(R.style.AppTheme_Text_Caption)
                    binding.valueText.setPadding(
                        binding.valueText.resources.getDimensionPixelSize(R.dimen.space_xsmall),
                        binding.valueText.resources.getDimensionPixelSize(R.dimen.space_xsmall),
                        0,
                        binding.valueText.resources.getDimensionPixelSize(R.dimen.medium_vertical_space)
                    )
                    binding.titleText.setPadding(
                        this@BrireZaCell.resources.getDimensionPixelSize(R.dimen.space_xsmall),
                        this@BrireZaCell.resources.getDimensionPixelSize(R.dimen.space_xsmall),
                        this@BrireZaCell.resources.getDimensionPixelSize(R.dimen.space_xsmall),
                        this@BrireZaCell.resources.getDimensionPixelSize(R.dimen.space_xsmall)
                    )
                }

                // A start icon id of 0 leaves the image view as the layout defines it.
                setDrawableStartRes(iconStart)
                binding.titleText.hint = hint
                // Each setCompoundDrawablesWithIntrinsicBounds call replaces all four drawables,
                // so the chevron branch sets the end drawable and the else branch clears any
                // drawable the layout gave the title.
                if (iconChevron) {
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        DrawableLoader.create(
                            binding.titleText.resources, R.drawable.ic_belrimex_right_arrow, null
                        ), null
                    )
                } else {
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        null,
                        null
                    )
                }
                // A given end icon replaces the chevron, because this later call overwrites the
                // end drawable set just above.
                if (iconEnd != 0) {
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        DrawableLoader.create(binding.titleText.resources, iconEnd, null), null
                    )
                }
                // The TypedArray is returned only after every value has been read from it.
                recycle()
            }
    }

    fun showError() {
        // The error line always shows the generic loading-error string; setErrorVisible(false)
        // hides it again.
        binding.tvError.setText(R.string.general_loading_error)
        setErrorVisible(true)
    }

    /**
     * Writes valueText, the same view the XML label attribute fills; setText writes titleText,
     * which is the view that holds the hint.
     */
    fun setLabel(text: String) {
        binding.valueText.text = text
    }

    fun setText(text: String) {
        binding.titleText.text = text
    }

    fun setNew(value: Boolean) {
        binding.tvNew.isVisible = value
    }

    private fun setDrawableStartRes(@DrawableRes start: Int) {
        if (start != 0) {
            binding.ivCellImage.setImageDrawable(
                DrawableLoader.create(resources, start, null)
            )
            binding.ivCellImage.isVisible = true
        }
    }

    fun setErrorVisible(visible: Boolean) {
        binding.tvError.isVisible = visible
    }

    /**
     * Starts an asynchronous load into the start image with the mono logo as placeholder, and
     * makes the image visible right away so the placeholder shows while the load runs.
     */
    fun setDrawableStartUrl(drawableUrl: String) {
        val imageLoader = ImageLoaders.imageLoader(binding.ivCellImage.context)
        val request = ImageRequestBuilder(binding.ivCellImage.context)
        request.data = drawableUrl
        request.target(binding.ivCellImage)
        request.placeholderResId = R.drawable.ic_belrimex_mono_logo_64px
        imageLoader.enqueue(request.build())
        binding.ivCellImage.isVisible = true
    }

    fun hideNotifications() {
        binding.tvNumberNotification.isGone = true
        binding.tvTextNotification.isGone = true
    }

    /**
     * Shows the count as plain digits, so 5 becomes "5", and hides the text badge so only one
     * badge is visible at a time.
     */
    fun showNumberNotification(belrimexPointNotification: Int) {
        binding.tvTextNotification.isGone = true
        binding.tvNumberNotification.apply {
            isVisible = true
            text = belrimexPointNotification.toString()
        }
    }

    /**
     * Shows a fixed text and hides the number badge, the reverse of showNumberNotification.
     */
    fun showNewBadge() {
        binding.tvNumberNotification.isGone = true
        binding.tvTextNotification.apply {
            isVisible = true
            text = "New"
        }
    }

    companion object {
        /**
         * Passed as the default defStyle, so no default style attribute applies unless a caller
         * supplies one.
         */
        const val defaultValue = 0
    }

}
