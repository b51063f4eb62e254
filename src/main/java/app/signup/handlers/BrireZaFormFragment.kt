package app.signup.handlers

import android.os.Bundle
import android.view.View
import app.parking.offstreet.BaseBrireZaFragment

/**
 * The off-street tag form of the add-tag screens (sign-up and OffStreetParkingAddTagActivity): the
 * user types the number of a tag they hold and submits it with the button or the keyboard action.
 * Each screen says where it goes once the tag is registered (onTagRegistered).
 */
abstract class BrireZaFormFragment : BaseBrireZaFragment() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The tag number is typed, so the text input shows instead of the tag cells.
        setContentVisible(true)
    }

    override fun bindActions() {
        super.bindActions()
        val submit = View.OnClickListener { addTag(binding!!.editField.getText(), null) }
        binding!!.button.setOnClickListener(submit)
        binding!!.editField.setActionListener(submit)
    }
}
