/*
 * Card with two text lines whose strings come from resource ids set in XML or in code; the title
 * fills the bottom text and the body the top text.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.addvehicle.ViewBindingFactory
import app.ui.binding.DualTextBinding
import app.ui.styles.StyleableAttrs

class EasyTripCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding: DualTextBinding by lazy {
        ViewBindingFactory(1, context, this).invoke() as DualTextBinding
    }

    private var titleResId: Int = 0

    private var bodyResId: Int = 0

    /**
     * A zero id only stores 0 and leaves the shown text as it was; a nonzero id is resolved and
     * shown at once.
     */
    var title: Int
        get() = titleResId
        set(value) {
            titleResId = value

            if (titleResId != 0) {
                binding.bottomText.text = resources.getString(titleResId)
            }
        }

    var body: Int
        get() = bodyResId
        set(value) {
            bodyResId = value

            if (bodyResId != 0) {
                binding.topText.text = resources.getString(bodyResId)
            }
        }

    init {
        // The title is read from index 1 and the body from index 0, and the array is recycled
        // after both are read.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.easyTripCardView, 0, 0)
        title = typedArray.getResourceId(1, 0)
        body = typedArray.getResourceId(0, 0)
        typedArray.recycle()
    }
}
