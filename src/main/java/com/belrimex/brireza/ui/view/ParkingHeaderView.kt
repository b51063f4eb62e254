/*
 * A variant of the same header that can also tint its icons, colour its background and colour its
 * title from XML attributes. Everything is set once in init through private properties, whose
 * setters push the values into the views. After construction only title can be changed, while the
 * two buttons stay reachable so callers can attach listeners.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ActionIconBinding
import app.ui.styles.StyleableAttrs
import app.text.StringUtils

class ParkingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val defaultValue = 0
    }

    private val binding by lazy {
        ActionIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val btnBack: AppCompatImageView
        get() = binding.btnBack
    val btnCancel: AppCompatImageView
        get() = binding.btnCancel

    /**
     * A colour of 0 counts as unset, so fully transparent black can never be applied; SRC_IN
     * repaints the visible pixels of both icons in the colour.
     */
    private var iconTintColor: Int = 0
        set(value) {
            field = value
            if (field != 0) {
                binding.btnBack.setColorFilter(field, PorterDuff.Mode.SRC_IN)
                binding.btnCancel.setColorFilter(field, PorterDuff.Mode.SRC_IN)
            }
        }
    /**
     * Colours the binding's root view, again skipping 0.
     */
    private var layoutColor: Int = 0
        set(value) {
            field = value
            if (field != 0) {
                binding.root.setBackgroundColor(field)
            }
        }
    /**
     * The text colour applies only to the title label, and 0 is skipped here as well.
     */
    private var allTextColor: Int = 0
        set(value) {
            field = value
            if (field != 0) {
                binding.labelText.setTextColor(field)
            }
        }

    /**
     * A blank title is kept in the field but not shown.
     */
    var title = ""
        set(value) {
            field = value
            if (!StringUtils.isBlank(field)) {
                binding.labelText.text = field
            }
        }

    /**
     * Private in this class, so button visibility comes only from the XML attributes; the setters
     * run only from init, because the initializers bypass them.
     */
    private var enableBack = false
        set(value) {
            field = value
            binding.btnBack.isVisible = field
        }
    private var enableCancel = false
        set(value) {
            field = value
            binding.btnCancel.isVisible = field
        }

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.header, defaultValue, defaultValue)
            .run {
                val labelText = getText(4)

                // Index 5 tints the icons, 2 colours the background and 6 colours the text, each
                // defaulting to 0, which the setters ignore; 0 and 3 toggle back and cancel, and 4
                // is the title.
                iconTintColor = getColor(5, 0)
                layoutColor = getColor(2, 0)
                allTextColor = getColor(6, 0)

                enableBack = getBoolean(0, false)
                enableCancel = getBoolean(3, false)

                if (labelText != null) {
                    title = labelText.toString()
                }
                recycle()
            }
    }
}
