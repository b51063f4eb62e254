/*
 * Input row that wraps an inner text field with a label, a hint and an error line, all configured
 * from XML attributes. The init block maps an inputType attribute string onto Android input type
 * flags. It also attaches the row itself as a TextWatcher, which requests a new layout whenever
 * the text turns non-blank. Enabling the row also makes the inner field editable. Focus listeners
 * and action-key handling are forwarded to the inner field, so callers work with the row rather
 * than the field inside it.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.addvehicle.ViewBindingFactory
import app.text.StringUtils
import app.ui.binding.InputRowBinding
import app.ui.styles.StyleableAttrs
import com.belrimex.brireza.R

class EditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), TextWatcher {

    private val binding: InputRowBinding by lazy {
        ViewBindingFactory(2, context, this).invoke() as InputRowBinding
    }

    companion object {

        /** Moves focus to the row's input, as a tap on the row does (ClickRouter 9). */
        fun requestInputFocus(field: EditTextField) {
            field.binding.inputField.requestFocus()
        }
    }

    init {
        // Index 3 gives the label, 1 the hint and 2 the inputType name; all three are read before
        // the array is recycled.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.editTextField, 0, 0)
        val title = typedArray.getString(3)
        val placeholder = typedArray.getString(1)
        val inputType = typedArray.getString(2)
        typedArray.recycle()

        // A missing attribute gives null and an unknown name falls to else, so both become plain
        // text input; for example, "phone" yields TYPE_CLASS_PHONE.
        binding.inputField.inputType = when (inputType) {
            "numberPassword" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            "number" -> InputType.TYPE_CLASS_NUMBER
            "phone" -> InputType.TYPE_CLASS_PHONE
            "textPassword" -> InputType.TYPE_CLASS_TEXT or 128 or InputType.TYPE_TEXT_VARIATION_PASSWORD
            "textVisiblePassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            "textPersonName" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "textCapWords" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "textEmailAddress" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "text" -> InputType.TYPE_CLASS_TEXT
            "none" -> InputType.TYPE_NULL
            else -> InputType.TYPE_CLASS_TEXT
        }

        binding.errorText.text = title
        // The label line is hidden when no label is given or it is empty.
        binding.errorText.visibility = if (title == null || title.isEmpty()) View.GONE else View.VISIBLE

        if (inputType == "textPassword") {
            // Set back to the default typeface because a password input type would otherwise
            // switch the field to a monospace font.
            binding.inputField.typeface = Typeface.DEFAULT
        }

        binding.inputField.hint = placeholder

        setOnClickListener { binding.inputField.requestFocus() }
        binding.inputField.addTextChangedListener(this)
        // A generated id keeps several rows in one layout from sharing the same inner-field id.
        binding.inputField.id = View.generateViewId()
    }

    fun addTextWatcher(watcher: TextWatcher) {
        binding.inputField.addTextChangedListener(watcher)
    }

    fun getText(): String = StringUtils.trim(binding.inputField.text.toString()).toString()

    /**
     * A blank string sets the text without requesting layout; the resource overload below always
     * requests it.
     */
    fun setText(text: String) {
        binding.inputField.setText(text)

        if (!StringUtils.isBlank(text)) {
            binding.inputField.requestLayout()
        }
    }

    fun setText(resId: Int) {
        binding.inputField.setText(resId)
        binding.inputField.requestLayout()
    }

    /**
     * Shows the fixed incomplete-input message in tvError, which is a separate view from the label
     * line set up in init.
     */
    fun showError() {
        binding.tvError.setText(R.string.message_incomplete)
        setErrorVisible(true)
    }

    override fun afterTextChanged(editable: Editable?) = Unit

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (!StringUtils.isBlank(charSequence)) {
            binding.inputField.requestLayout()
        }
    }

    fun setEditable(editable: Boolean) {
        binding.inputField.isEnabled = editable
        binding.inputField.isClickable = editable
    }

    /**
     * Keeps the inner field's enabled and clickable state in step with the row's.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEditable(enabled)
    }

    fun setErrorVisible(visible: Boolean) {
        binding.tvError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The same listener is set on the row and on the inner field, so it can fire for focus changes
     * of either.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(listener)
        binding.inputField.onFocusChangeListener = listener
    }

    /**
     * The keyboard's action key (done, go, send ...) on the inner field acts like a click of
     * [listener] on this row; the action is consumed.
     */
    fun setActionListener(listener: View.OnClickListener) {
        binding.inputField.setOnEditorActionListener { _, _, _ ->
            listener.onClick(this)
            true
        }
    }
}
