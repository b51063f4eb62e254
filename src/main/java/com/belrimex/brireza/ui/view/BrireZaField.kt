/*
 * Builds a labelled text input from LoginFormBinding and styles it once, in init, from the
 * BrireZaField attributes: label, error text, input type, autofill hint, length limit, alignment,
 * icons and one of two layouts. Later callers reach the inner emailField only through this view's
 * methods, which pass text, filters, listeners, focus and enabled state on to it. The view
 * registers itself as a TextWatcher on that input and asks for a new layout when non-blank text
 * arrives. Its saved instance state is a Bundle that holds the raw input text beside the parent's
 * own state.
 */
package com.belrimex.brireza.ui.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import app.ui.binding.LoginFormBinding
import app.ui.common.EditorDoneListener
import app.ui.styles.StyleableAttrs

/**
 * Compound input view: a label, an error line and an input field from LoginFormBinding, set up
 * from BrireZaField XML attributes. The view also watches its own input's text.
 */
class BrireZaField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), TextWatcher {

    companion object {

        private const val ZERO = 0

        /** Moves focus to the field's input, as a tap on the field does (ClickRouter 10). */
        fun focusEditText(field: BrireZaField) {
            field.binding.emailField.requestFocus()
        }
    }

    /**
     * Inflated and attached to this view on first access, which happens in init, so every later
     * call works on the same views.
     */
    private val binding by lazy { LoginFormBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both methods must use
     * the same pair.
     */
    private val stateKey = "STATE"
    private val textKey = "TEXT"

    init {
        // Attributes are read by index, so each index must match the declaration order in
        // StyleableAttrs.BrireZaField.
        context.obtainStyledAttributes(attrs, StyleableAttrs.BrireZaField, ZERO, ZERO).apply {
            with(binding) {

                val labelText = getString(8)
                val hintText = getString(5)
                val inputTypeValue = getString(7)
                val isEnabled = getBoolean(3, true)
                val isClearIconVisible = getBoolean(13, false)
                var drawable = getDrawable(2)
                val useFloatingLabel = getBoolean(9, false)
                // With no maxLength attribute the limit is Int.MAX_VALUE, so the LengthFilter set
                // below never cuts text.
                val maxLength = getInteger(11, Int.MAX_VALUE)
                val textAlignment = getString(6)
                val endIconMode = getInt(4, ZERO)
                val imeOptions = getInt(0, ZERO)
                val errorText = getString(12)
                val hintAutofillValue = getString(1)
                // Defaults to the input's current color, so leaving the attribute out keeps the
                // color the input already has.
                val textColor = getColor(14, emailField.currentTextColor)
                // All values are read before recycle(), because the TypedArray must not be used
                // after it is recycled.
                recycle()

                tvLabel.setText(labelText)
                // The label is shown only for non-null, non-empty text; setLabel can make it
                // visible later.
                tvLabel.isVisible = labelText.isNullOrEmpty().not()
                if (drawable != null) {
                    tvLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }

                // This fills errorView; showError and setErrorVisible drive tvError instead. With
                // no error attribute, errorView keeps the visibility from its layout.
                if (errorText != null) {
                    errorView.setText(errorText)
                    errorView.isVisible = true
                }

                emailField.apply {
                    // Inside emailField.apply this enables the input itself, not through this
                    // view's overridden setEnabled.
                    setEnabled(isEnabled)

                    // Unknown or missing values fall back to plain text; for example, "email"
                    // gives TYPE_CLASS_TEXT with no variation.
                    inputType = when (inputTypeValue) {
                        "phone" -> InputType.TYPE_CLASS_PHONE
                        "text" -> InputType.TYPE_CLASS_TEXT
                        "textCapWords" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        "textPersonName" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                                InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        "number" -> InputType.TYPE_CLASS_NUMBER
                        "numberPassword" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        "textPassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        "textVisiblePassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        "textEmailAddress" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        "none" -> InputType.TYPE_NULL
                        else -> InputType.TYPE_CLASS_TEXT
                    }

                    setTextColor(textColor)

                    // Autofill hints exist only from API 26. "username" and "password" map to the
                    // platform hints, and any other value passes an empty hint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setAutofillHints(
                            when (hintAutofillValue) {
                                "username" -> View.AUTOFILL_HINT_USERNAME
                                "password" -> View.AUTOFILL_HINT_PASSWORD
                                else -> ""
                            }
                        )
                    }
                }

                // A zero attribute counts as unset, so the layout and the input keep their own
                // defaults.
                if (endIconMode != ZERO) emailLayout.endIconMode = endIconMode
                if (imeOptions != ZERO) emailField.imeOptions = imeOptions
                // This must run after the inputType assignment above, because a password variation
                // switches the input to a monospace font; this line restores the default typeface.
                if (inputTypeValue == "textPassword") emailField.typeface = Typeface.DEFAULT

                emailField.hint = hintText
                // Replaces any filters already on the input; setFilters later replaces this length
                // filter in turn.
                emailField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // Only "start" aligns to the start; "end", any other value or a missing attribute
                // all align to the end.
                emailField.gravity = when (textAlignment) {
                    "start" -> Gravity.START
                    "end" -> Gravity.END
                    else -> Gravity.END
                }

                if (isClearIconVisible) {
                    emailField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, 2131165740), null)
                }

                if (useFloatingLabel) {
                    // Stack the label above the input and let the input fill the remaining width.
                    val set = ConstraintSet()

                    with(set) {
                        // Cloning copies contentLayout's current constraints first, so only the
                        // connections below change, and applyTo then writes the whole set back.
                        clone(contentLayout)
                        connect(tvLabel.id, TOP, PARENT_ID, TOP)
                        connect(tvLabel.id, BOTTOM, emailLayout.id, TOP)
                        connect(errorView.id, START, PARENT_ID, START)
                        connect(errorView.id, TOP, tvLabel.id, BOTTOM)
                        // The input starts after errorView, and both sit below the label;
                        // MATCH_CONSTRAINT stretches the input out to the parent's end.
                        connect(emailLayout.id, START, errorView.id, END)
                        connect(emailLayout.id, TOP, tvLabel.id, BOTTOM)
                        connect(emailLayout.id, END, PARENT_ID, END)
                        constrainWidth(emailLayout.id, MATCH_CONSTRAINT)
                        applyTo(contentLayout)
                    }

                    tvLabel.apply {
                        setTextAppearance(2132017516)

                        setPadding(resources.getDimensionPixelSize(2131100511),
                            resources.getDimensionPixelSize(2131100511), ZERO,
                            resources.getDimensionPixelSize(2131100513))
                    }

                    emailLayout.apply {
                        setBackgroundResource(2131165350)
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }

                    // The floating layout overrides the end alignment chosen above with start
                    // alignment and equal padding on every side.
                    emailField.apply {
                        gravity = Gravity.START
                        this.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                        val padding = resources.getDimensionPixelSize(2131100511)

                        setPadding(padding, padding, padding, padding)
                    }

                } else {
                    // Without the floating label, this whole view gets the background plus a
                    // borderless ripple foreground resolved from the theme, so taps on it show
                    // feedback.
                    setBackgroundResource(2131165350)
                    val outValue = TypedValue()

                    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)

                    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
                }

                // A tap anywhere on the view moves focus into the input.
                setOnClickListener { binding.emailField.requestFocus() }
                // Registers this view's own TextWatcher methods; watchers added later run
                // alongside them.
                emailField.addTextChangedListener(this@BrireZaField)
                // Gives the input a fresh id so that two BrireZaField instances in one layout do
                // not share their input's id; the text is saved by this view's
                // onSaveInstanceState.
                emailField.id = ViewCompat.generateViewId()
            }
        }
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher on the input, just as
     * setTextWatcher does.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.emailField.addTextChangedListener(watcher)
    }

    /**
     * Returns a trimmed copy of the input, so "  AB 12 " reads as "AB 12"; onSaveInstanceState
     * keeps the untrimmed text.
     */
    val text: String get() {
        return binding.emailField.text.toString().trim()
    }

    /**
     * Has the same effect on the input as setEditable(false) and leaves this view's own enabled
     * state unchanged.
     */
    fun disableInput() {
        with(binding.emailField) {
            isEnabled = false
            isClickable = false
        }
    }

    fun setOnEditorActionCallback(callback: () -> Unit) {
        binding.emailField.setOnEditorActionListener(EditorDoneListener(callback))
    }

    /**
     * Removes the activity only if it was added earlier through addTextWatcher or setTextWatcher.
     */
    fun removeTextWatcher(activity: AddVehicleActivity) {
        binding.emailField.removeTextChangedListener(activity)
    }

    /**
     * Puts the cursor after the last character, for example at index 3 for "abc".
     */
    fun moveCursorToEnd() {
        binding.emailField.setSelection(binding.emailField.length())
    }

    /**
     * Fills tvError with a fixed string resource and shows it; setErrorVisible(false) hides it
     * again.
     */
    fun showError() {
        binding.tvError.setText(2131952227)
        setErrorVisible(true)
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Expects the Bundle built by onSaveInstanceState. The text is restored first, which fires
     * this view's watcher and any added ones, and then the nested parent state goes to super. Any
     * other Parcelable passes straight through.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            with(binding.emailField) {
                this@with.setText(state.getString(textKey))
            }
            super.onRestoreInstanceState(state.getParcelable(stateKey))
        } else super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the parent state in a Bundle together with the untrimmed input text stored under
     * textKey.
     */
    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()

        val bundle = Bundle()

        bundle.putString(textKey, binding.emailField.text.toString())
        bundle.putParcelable(stateKey, super.onSaveInstanceState())

        return bundle
    }

    /**
     * Blank text, such as after the input is cleared, does not request a layout.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (!charSequence.isBlank()) binding.emailField.requestLayout()
    }


    /**
     * Focus goes to the input while it is enabled; when the input is disabled, this container
     * takes focus through the normal path.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (!binding.emailField.isEnabled) return super.requestFocus(direction, previouslyFocusedRect)
        return binding.emailField.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Null hides the image with GONE so it takes no space; any resource id shows it.
     */
    fun setDrawable(@DrawableRes icon: Int?) {
        if (icon == null) binding.ivFieldImage.visibility = GONE
        else {
            binding.ivFieldImage.visibility = VISIBLE
            binding.ivFieldImage.setImageResource(icon)
        }
        requestLayout()
    }

    fun setEditable(enableEdit: Boolean) {
        binding.emailField.isEnabled = enableEdit
        binding.emailField.isClickable = enableEdit
    }

    /**
     * Keeps the input in step with this view, so disabling the field also makes the input
     * unclickable.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEditable(enabled)
    }

    fun setErrorVisible(visible: Boolean) {
        binding.tvError.isVisible = visible
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.emailField.filters = filters
    }

    fun setHint(hint: Int) {
        binding.emailField.setHint(hint)
        binding.emailField.requestLayout()
    }

    fun setInputType(input: Int) {
        binding.emailField.inputType = input
    }

    /**
     * Both setLabel overloads force the label visible, even when init hid it because the label
     * text was missing.
     */
    fun setLabel(label: Int) {
        with(binding.tvLabel) {
            isVisible = true
            setText(label)
        }
    }

    fun setLabel(text: String) {
        with(binding) {
            tvLabel.isVisible = true
            tvLabel.setText(text)
        }
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        with(binding.emailField) {
            setOnEditorActionListener(listener)
        }
    }

    /**
     * The same listener is set on both the container and the input, so it can be called for either
     * view; its first argument says which one.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(listener)
        binding.emailField.onFocusChangeListener = listener
    }

    fun setSelection(index: Int) {
        binding.emailField.setSelection(index)
    }

    fun setText(@StringRes resId: Int) {
        binding.emailField.setText(resId)
        binding.emailField.requestLayout()
    }

    /**
     * Empty or whitespace-only text skips the layout request, as onTextChanged does.
     */
    fun setText(text: String) {
        with(binding) {
            emailField.setText(text)

            if (!text.isBlank()) binding.emailField.requestLayout()
        }
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        binding.emailField.addTextChangedListener(textWatcher)
    }
}
