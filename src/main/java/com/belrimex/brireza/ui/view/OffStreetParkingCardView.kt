/*
 * Selectable card showing a title, a body, price text, an optional icon and a footer, all set from
 * XML attributes or the matching properties. Each property stores its value and updates the bound
 * view at once. toggle switches the checked state and restyles the icon, border and icon
 * background to match it.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.addvehicle.ViewBindingFactory
import androidx.core.content.ContextCompat as ColorLookup
import androidx.core.content.ContextCompat as DrawableLookup
import app.ui.binding.HeaderRowBinding
import app.ui.styles.StyleableAttrs
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R

class OffStreetParkingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, 0) {

    private val binding: HeaderRowBinding by lazy {
        ViewBindingFactory(4, context, this).invoke() as HeaderRowBinding
    }

    private var titleResId: Int = 0

    private var bodyResId: Int = 0

    private var priceResId: Int = 0

    private var iconResId = 0

    private var footerDisabled = false

    /**
     * Zero ids are stored but leave the view's text unchanged; the same holds for body and price.
     */
    var title: Int
        get() = titleResId
        set(value) {
            titleResId = value

            if (titleResId != 0) {
                binding.valueText.text = resources.getString(titleResId)
            }
        }

    var body: Int
        get() = bodyResId
        set(value) {
            bodyResId = value

            if (bodyResId != 0) {
                binding.subtitleText.text = resources.getString(bodyResId)
            }
        }

    var price: Int
        get() = priceResId
        set(value) {
            priceResId = value

            if (priceResId != 0) {
                binding.unitText.text = resources.getString(priceResId)
            }
        }

    var iconId: Int
        get() = iconResId
        set(value) {
            iconResId = value

            // A nonzero id sets the image; zero hides the image view instead.
            if (iconResId != 0) {
                binding.ivOffStreetParking.setImageResource(iconResId)
            } else {
                binding.ivOffStreetParking.visibility = View.GONE
            }
        }

    var disableFooter: Boolean
        get() = footerDisabled
        set(value) {
            footerDisabled = value
            binding.tvFooter.visibility = if (footerDisabled) View.GONE else View.VISIBLE
        }

    init {
        // Attribute indices are 4 for title, 1 for body, 3 for price, 2 for icon and 0 for the
        // footer flag; the array is recycled only after all of them are read.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.offStreetParkingCardView, 0, 0)
        title = typedArray.getResourceId(4, 0)
        body = typedArray.getResourceId(1, 0)
        price = typedArray.getResourceId(3, 0)
        iconId = typedArray.getResourceId(2, 0)
        disableFooter = typedArray.getBoolean(0, false)
        // Base style: the stroke color is set but the width is left to toggle, with no checked
        // icon and no elevation.
        strokeColor = ColorLookup.getColor(context, R.color.colorStroke)
        radius = resources.getDimension(R.dimen.card_corner_radius_clean)
        checkedIcon = null
        cardElevation = resources.getDimension(R.dimen.space_none)
        typedArray.recycle()
    }

    /**
     * super.toggle flips isChecked first, so the branches below use the new state. When checked,
     * the icon becomes a check mark, the border gets stroke_width pixels and the icon background
     * turns active. Unchecking restores the configured icon, a zero border and the plain
     * background.
     */
    override fun toggle() {
        super.toggle()

        // With no icon configured the image is left alone, though its background still changes.
        if (iconResId != 0) {
            binding.ivOffStreetParking.setImageResource(if (isChecked) R.drawable.ic_check_size_l else iconResId)
        }

        strokeWidth = if (isChecked) resources.getDimensionPixelSize(R.dimen.stroke_width) else 0

        binding.ivOffStreetParking.background = DrawableLookup.getDrawable(
            context, if (isChecked) R.drawable.icon_background_active else R.drawable.icon_background
        )
    }
}
