/*
 * Form fragment whose two callbacks, onTagRegistered and reloadTags, both open the top-up
 * threshold screen with an intent that carries no extras.
 */
package app.signup.handlers

import android.content.Intent
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity

class SignUpTopUpFragment : BrireZaFormFragment() {

    override fun onTagRegistered(value: String) {
        val intent = Intent(context, SignUpTopUpThresholdActivity::class.java)
        startActivity(intent)
    }

    override fun reloadTags() {
        val intent = Intent(context, SignUpTopUpThresholdActivity::class.java)
        startActivity(intent)
    }
}
