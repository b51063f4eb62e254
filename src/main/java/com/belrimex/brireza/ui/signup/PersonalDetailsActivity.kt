/*
 * Edits first name, last name and city during signup, filling the fields from SignupViewModel and
 * writing the names back as they change. The activity is itself the text watcher for both name
 * fields and the editor-action listener for the last-name field, so each keystroke updates both
 * the submit button's state and the view model.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import app.carpark.ClickRouter
import app.parking.callbacks.DispatchingClickListener
import app.network.BaseActivity
import app.signup.handlers.SignupViewModel
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.databinding.PersonalDetailsBinding

class PersonalDetailsActivity : BaseActivity(), TextWatcher, TextView.OnEditorActionListener {

	lateinit var binding: PersonalDetailsBinding
	val viewModel: SignupViewModel by viewModels { viewModelFactory }

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = PersonalDetailsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar()
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		with(binding) {
			// Null view model values show as empty text.
			field.setText(viewModel.firstName ?: "")
			field1.setText(viewModel.lastName ?: "")
			cell.setText(viewModel.city ?: "")
			// Applies the same rule as afterTextChanged once at start, so a blank restored name
			// leaves the button disabled.
			button.isEnabled = field.text.isNotBlank() && field1.text.isNotBlank()
			button.setOnClickListener(ClickRouter(this@PersonalDetailsActivity, 3))
			field.requestFocus()

			field.addTextWatcher(this@PersonalDetailsActivity)
			field1.addTextWatcher(this@PersonalDetailsActivity)
			field1.setOnEditorActionListener(this@PersonalDetailsActivity)
			cell.setOnClickListener(DispatchingClickListener(6, this@PersonalDetailsActivity, binding))
		}
	}

	override fun afterTextChanged(s: Editable?) {
		with(binding) {
			button.isEnabled = field.text.isNotBlank() && field1.text.isNotBlank()
			// Only the names are written back here; city is never updated by this watcher.
			viewModel.firstName = field.text
			viewModel.lastName = field1.text
		}
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Done on the last-name keyboard submits only when both names are filled. Returning
			// false still lets the default editor handling run.
			if (binding.button.isEnabled) binding.button.performClick()
		}
		return false
	}
}
