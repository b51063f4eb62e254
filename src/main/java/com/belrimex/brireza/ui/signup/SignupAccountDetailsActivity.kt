/*
 * Collects the sign-up email and a password typed twice, checks them when the button is tapped,
 * and starts a username availability check. All three fields report their edits to this activity,
 * which keeps the button enabled only while each field is filled. Pressing Done on the
 * confirmation field goes through the same click path. Accepted values are saved in
 * SignupViewModel before the check, and onCreate reads them back into the fields.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import app.network3.BrireZaApi
import app.network.BaseActivity
import app.ui.binding.BrireZaFieldsHolder
import com.belrimex.brireza.R
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.signup.handlers.SignupViewModel
import app.signup.handlers.CheckUsernameAvailability
import androidx.activity.enableEdgeToEdge

class SignupAccountDetailsActivity : BaseActivity(), View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    lateinit var binding: BrireZaFieldsHolder
    /**
     * Created through the factory from BaseActivity and kept in the activity's ViewModelStore, so
     * the username and password survive a rotation and refill the fields in onCreate.
     */
    val viewModel: SignupViewModel by viewModels { viewModelFactory }
    lateinit var fieldWatcher: BrireZaApi;

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = BrireZaFieldsHolder.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.button.setOnClickListener(this)
        binding.firstField.addTextWatcher(this)
        binding.secondField.addTextWatcher(this)
        binding.thirdField.addTextWatcher(this)
        binding.thirdField.setOnEditorActionListener(this)

        viewModel.username?.let {
            binding.firstField.setText(it)
        }
        // One stored password fills both password fields, so a restored form already passes the
        // matching check.
        viewModel.password?.let {
            binding.secondField.setText(it)
            binding.thirdField.setText(it)
        }
    }

    override fun onClick(view: View) {
        val email = binding.firstField.text
        val password = binding.secondField.text
        val thirdField = binding.thirdField.text

        // Checks run in order; the first failure shows its message and returns before anything is
        // stored or sent. matches() requires the whole email text to match; a name part may hold an
        // apostrophe (o'brien@...), which the earlier partial match let through.
        if (!Pattern.compile("[a-zA-Z0-9+._%\\-']{1,256}@[a-zA-Z0-9\\-]{1,64}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{1,25})+").matcher(email ?: "").matches()) {
            showErrorMessage(title = R.string.EMAIL_ADDRESS_INVALID, message = R.string.PLEASE_PROVIDE_VALID_EMAIL_ADDRESS)
            return
        }
        // The lookaheads need at least one digit and one lowercase letter anywhere, and .{8,}
        // needs eight or more characters over the whole text: abcdefg1 passes, abcdefgh fails with
        // no digit and ABCDEFG1 fails with no lowercase letter.
        if(!(password matches Regex("(?=.*\\d)(?=.*[a-z]).{8,}"))) {
            showErrorMessage(title = R.string.EMAIL_ADDRESS_INVALID, message = R.string.you_password_must_8_chars_upper_lower_case_with_one_digit)
            return
        }
        if(password != thirdField) {
            showErrorMessage(title = R.string.EMAIL_ADDRESS_INVALID, message = R.string.password_is_not_matching_provide_same_password)
            return
        }
        viewModel.username = email
        viewModel.password = password
        // This class never turns the progress indicator off again.
        setProgressVisible(true)
        launch(coroutineContext) {
            CheckUsernameAvailability(this@SignupAccountDetailsActivity, email).invoke(this)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs for every edit in any of the three fields; the button stays enabled only while all
     * three hold non-blank text, so whitespace alone keeps it disabled.
     */
    override fun afterTextChanged(editable: Editable?) {
        binding.button.isEnabled = binding.firstField.text.isNullOrBlank().not() && binding.secondField.text.isNullOrBlank().not() &&
                binding.thirdField.text.isNullOrBlank().not()
    }

    /**
     * Returning false leaves the action unconsumed, so the keyboard's default handling for Done
     * still runs after the simulated click.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.button.performClick()
        }
        return false
    }
}
