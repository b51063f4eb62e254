/*
 * A phone entry field that inflates an edit field layout and hands its edit text, flag image and
 * code label to a CountryPhoneHelper, which holds the selected country and the typed number.
 * Construction preselects "ie", or the first entry of CountryCodes.list if "ie" is absent. Later
 * calls read and write through that helper: isValid checks the text against the selected region,
 * getNumber joins the shown dialing code with the typed digits, and setNumber parses a full number
 * and switches country. setupBottomSheet must be called with an activity before tapping the layout
 * opens a country picker limited to "ie" and "gb".
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity as ConnectivityOwner
import app.parking.CountryPhoneHelper
import app.ui.binding.EditFieldHolder
import app.zalrelor.ui2.formatPhoneCode
import app.ui.common.EditorDoneListener
import app.parking.CountryPickerClickListener
import app.phone.CountryCodes
import app.logging.AppLogger
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import java.util.Locale

class PhoneTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Inflated with attachToRoot true on first access, which happens in init, so the child views
     * exist before any public method runs.
     */
    private val binding by lazy { EditFieldHolder.inflate(LayoutInflater.from(context), this, true) }
    private val countryPhoneHelper = CountryPhoneHelper(context)

    init {
        val editText: AppCompatEditText = binding.editText
        val imageView: AppCompatImageView = binding.imageView
        val textView: AppCompatTextView = binding.textView
        countryPhoneHelper.editText = editText
        countryPhoneHelper.flagView = imageView
        countryPhoneHelper.codeView = textView

        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE

        // The helper's watcher is registered first, so it runs ahead of any watchers added later
        // through addTextWatcher.
        editText.addTextChangedListener(countryPhoneHelper.textWatcher)

        val defaultCode = "ie".trim().lowercase(Locale.ENGLISH)
        // Falls back to the first known country when the default one is missing
        val selectedCountry = CountryCodes.list.firstOrNull { it.code == defaultCode }
        countryPhoneHelper.selectCountry(selectedCountry ?: CountryCodes.list[0], false)
        // The label is filled from whatever country selectCountry just stored; if no flag is
        // selected, the label text becomes null.
        countryPhoneHelper.codeView?.text =
            countryPhoneHelper.selectedCountryFlag?.countryCode?.formatPhoneCode()
    }

    fun addTextWatcher(changeListener: TextWatcher?) {
        binding.editText.addTextChangedListener(changeListener)
    }

    /**
     * The lowercase country code is uppercased into a region, for example "ie" to "IE". Any
     * exception from parsing is logged, and the result stays false.
     */
    fun isValid(): Boolean {
        val phoneNumber = countryPhoneHelper.text()
        val countryFlag = countryPhoneHelper.selectedCountryFlag
        val region = countryFlag?.code?.uppercase()

        var isValid = false

        try {
            val proto = PhoneNumber()
            countryPhoneHelper.metadata.parse(phoneNumber, region, proto)
            isValid = countryPhoneHelper.metadata.isValidNumber(proto)
        } catch (e: Exception) {
            AppLogger.error(e)
        }

        return isValid
    }

    /**
     * For Ireland, leading zeros are dropped from the typed part before the dialing code is
     * prepended, and all separators are then stripped. For example, a label of "+353" with the
     * text "087 123-4" yields "353871234".
     */
    fun getNumber(): String {
        val number = countryPhoneHelper.run {
            return@run when (selectedCountryFlag?.code) {
                "ie" -> text().toString()
                    .dropWhile { it == '0' }
                else -> text().toString()
            }

        }
        return countryPhoneHelper.codeView?.text.toString()
            .plus(number)
            .replace(" ", "")
            .replace("-", "")
            .replace("+", "")
    }

    fun setOnDoneListener(onDoneListener: () -> Unit) = binding.editText.setOnEditorActionListener(
        EditorDoneListener { onDoneListener() }
    )

    fun requestInputFocus() {
        binding.editText.requestFocus()
    }

    /**
     * Parses with the current country as the default region, switches to the country of the parsed
     * code, then shows only the national significant number; input that parses to null clears the
     * text.
     */
    fun setNumber(number: String) {
        with(countryPhoneHelper) {
            val parsed = numberParser.parseNumber(number, selectedCountryFlag?.code)
            selectCountry(countryFor(parsed?.countryCode), true)
            setNumberText(parsed?.let { metadata.getNationalSignificantNumber(it) } ?: "")
            refresh()
        }
    }

    /**
     * Narrows the helper's countries to "ie" and "gb" and makes the whole layout clickable to open
     * the picker.
     */
    fun setupBottomSheet(activity: ConnectivityOwner) {
        binding.layout.run {
            val countryList = listOf("ie", "gb")
            countryPhoneHelper.countries = countryList
            val countries = countryPhoneHelper.buildCountryList(countryList)
            setOnClickListener(
                CountryPickerClickListener(
                    countries,
                    2131492957,
                    false,
                    activity,
                    countryPhoneHelper
                )
            )
        }
    }
}
