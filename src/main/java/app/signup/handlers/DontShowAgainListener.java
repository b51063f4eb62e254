/*
 * Checkbox listener that saves the state of the "don't show again" choice to shared preferences.
 * It stores the negation of the checked state under the "oopDontShowAgain" key, so a box that is
 * checked is saved as false.
 */
package app.signup.handlers;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belrimex.brireza.ui.signup.CreateAccountPromptActivity;

import app.parking.UserPrefs;
import app.zalrelor.ui2.MiscUtils;

public final class DontShowAgainListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int initialState = CreateAccountPromptActivity.INITIAL_STATE;
        UserPrefs instance = UserPrefs.INSTANCE;
        // The stored value is inverted: checking the box gives false and unchecking it gives true.
        boolean showPrompt = !isChecked;
        SharedPreferences preferences = instance.getPreferences();
        // When UserPrefs has no preferences object, the change is dropped and nothing is saved.
        if (preferences != null) {
            MiscUtils.putBooleanPref(preferences, "oopDontShowAgain", showPrompt);
        }
    }
}
