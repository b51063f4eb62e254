/*
 * Shows an icon, a title and a value in an inflated IconLabelBinding layout. These are filled from
 * XML attributes at construction and can be set later through three properties. Each setter stores
 * the value but pushes it to its view only when it is non-zero or non-blank, so assigning zero or
 * blank text keeps what the view already shows.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconLabelBinding
import app.ui.styles.StyleableAttrs

/**
 * Shows an icon with a title and a value, taken from BrireZaTicketMetadata XML attributes.
 */
class BrireZaTicketMetadata @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    companion object {

        private const val ZERO = 0
    }

    private val binding: IconLabelBinding by lazy { IconLabelBinding.inflate(LayoutInflater.from(context), this, true) }

    var iconId: Int = ZERO
        set(value) {
            field = value

            if (value != ZERO) {
                with(binding) {
                    iconImage.setImageResource(value)
                }
            }
        }

    var label: String = ""
        set(text) {
            field = text

            if (!text.isBlank()) {
                with(binding) {
                    titleText.text = text
                }
            }
        }

    var value: String = ""
        set(text) {
            field = text

            if (!text.isBlank()) {
                with(binding) {
                    valueText.text = text
                }
            }
        }

    init {
        // Attribute indices must match the declaration order in
        // StyleableAttrs.BrireZaTicketMetadata.
        context.obtainStyledAttributes(attrs, StyleableAttrs.BrireZaTicketMetadata, ZERO, ZERO).apply {
            // getText returns null when an attribute is absent; that property then stays at its
            // default and its view is not touched.
            val labelText = getText(1)
            val valueText = getText(2)

            if (labelText != null) label = labelText.toString()
            if (valueText != null) value = valueText.toString()

            // A missing icon yields 0, which the iconId setter ignores.
            iconId = getResourceId(0, ZERO)

            recycle()
        }
    }
}
