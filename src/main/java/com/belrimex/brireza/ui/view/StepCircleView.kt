/*
 * A two-label view whose texts come from XML attributes: stepText fills the first label, and the
 * string resource referenced by name fills the second. The attribute array is recycled once both
 * values are read.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TwoTextHolder
import com.belrimex.brireza.R
import kotlin.jvm.JvmOverloads

class StepCircleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ConstraintLayout(context, attributeSet, 0) {
    private val binding by lazy { TwoTextHolder.inflate(LayoutInflater.from(context), this, true) }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleAttrs)
        binding.firstText.text = typedArray.getText(R.styleable.CircleAttrs_stepText)
        // If the name attribute is missing, the id defaults to 0, and getString(0) throws
        // Resources.NotFoundException during inflation.
        binding.secondText.text = resources.getString(
            typedArray.getResourceId(
                R.styleable.CircleAttrs_name, 0
            )
        )
        typedArray.recycle()
    }
}
