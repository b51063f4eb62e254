/*
 * Shows a prompt with three buttons and a checkbox. Each button gets a
 * CreateAccountPromptClickListener bound to this activity with its own selector, and checkbox
 * changes go to DontShowAgainListener.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.signup.handlers.CreateAccountPromptClickListener
import app.signup.handlers.DontShowAgainListener
import com.belrimex.brireza.databinding.CreateAccountPromptBinding

class CreateAccountPromptActivity : AppCompatActivity() {

	companion object {
		/** Read by DontShowAgainListener when the checkbox changes; the prompt has no other state. */
		const val INITIAL_STATE = 0
	}
	
	private lateinit var binding: CreateAccountPromptBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = CreateAccountPromptBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		with(binding) {
			button.setOnClickListener(CreateAccountPromptClickListener(this@CreateAccountPromptActivity, 0))
			// The selectors do not follow layout order: button1 passes 2 and button2 passes 1.
			button1.setOnClickListener(CreateAccountPromptClickListener(this@CreateAccountPromptActivity, 2))
			button2.setOnClickListener(CreateAccountPromptClickListener(this@CreateAccountPromptActivity, 1))
			checkBox.setOnCheckedChangeListener(DontShowAgainListener())
		}
	}
}
