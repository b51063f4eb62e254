package app.parking.offstreet

import android.view.View

/**
 * Click listener of the tag form's vehicle frame while the vehicle cannot be changed (a tag is
 * already registered, or an existing tag is being added in the car park flow): the tap is taken
 * and nothing opens.
 */
class NoPassState : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
