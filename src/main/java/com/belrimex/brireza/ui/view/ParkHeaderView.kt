/*
 * A header bar with a title and optional back and close buttons. It is configured from XML
 * attributes at construction and afterwards through its three properties, which write straight
 * into the inflated views.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.IconPairBinding
import app.ui.styles.StyleableAttrs
import app.text.StringUtils

class ParkHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val defaultValue = 0
    }

    private val binding by lazy {
        IconPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val btnBack: AppCompatImageView
        get() = binding.btnBack
    /**
     * Exposes the layout's close button under the cancel name.
     */
    val btnCancel: AppCompatImageView
        get() = binding.btnClose

    /**
     * A blank value is stored but leaves the shown label unchanged, so setting "  " keeps the
     * previous text on screen.
     */
    var title = ""
        set(value) {
            field = value
            if (!StringUtils.isBlank(field)) {
                binding.labelText.text = field
            }
        }

    /**
     * The initializers assign the backing field without calling the setter, so visibility is
     * applied only once init or a caller sets the property.
     */
    var enableBack = false
        set(value) {
            field = value
            binding.btnBack.isVisible = field
        }
    var enableCancel = false
        set(value) {
            field = value
            binding.btnClose.isVisible = field
        }

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.header, defaultValue, defaultValue)
            .run {
                // Index 4 is the title, 0 enables back and 3 enables cancel; both buttons default
                // to hidden.
                val labelText = getText(4)
                enableBack = getBoolean(0, false)
                enableCancel = getBoolean(3, false)
                if (labelText != null) {
                    title = labelText.toString()
                }
                recycle()
            }
    }
}
