package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity;
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;

/**
 * J23: from the launcher, an account holder opens Account details, then "Change password"; a
 * mismatched repeat and a wrong current password each get their message, then the change succeeds
 * and the new password is the one that logs in.
 */
public class J23ChangePasswordTest extends JobTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // Starting state: the account and device the sign-up job (J2) makes.
        createAccount(new CreateAccountModel("dan@example.com", "secret12", "Dan", "Byrne", null, 1, 1, "Blue",
                10, 5, "0871230023", "231D2323", "Family car", "Valid", "Always Send", "App", false));
        verifyDevice("0871230023");
        MainActivity main = accountHolderOnAccountTab();
        assertTrue("the profile is fetched", waitUntil(() -> texts(current(main).requireView()).contains("Dan Byrne")));
        tapShown(current(main).requireView().findViewById(R.id.accountDetails));
        AccountDetailsActivity details = (AccountDetailsActivity) followStarted();
        tapShown(details.findViewById(R.id.account_change_password));
        ChangePasswordActivity screen = (ChangePasswordActivity) followStarted();

        // The repeat does not match the new password.
        fill(screen, "secret12", "newpass34", "newpass35");
        assertTrue(waitUntil(() -> shows(screen, screen.getString(R.string.error_password_mismatch))));
        // A wrong current password: the backend refuses, and the screen says so.
        fill(screen, "wrong-one1", "newpass34", "newpass34");
        assertTrue("the refusal is shown", waitUntil(() -> shows(screen, "Your current password is not right.")));
        assertEquals(200, login("secret12"));
        // The right one.
        fill(screen, "secret12", "newpass34", "newpass34");
        assertTrue("password not changed", waitUntil(() -> login("newpass34") == 200));
        assertEquals(401, login("secret12"));
        assertTrue("the change is confirmed", waitUntil(() -> shows(screen, screen.getString(R.string.vehicle_added_title))));
        assertTrue(waitUntil(() -> screen.findViewById(R.id.button).isEnabled()));
    }

    /** Types the three fields by their labels and taps the button. */
    private static void fill(ChangePasswordActivity screen, String current, String fresh, String repeat) {
        field(screen, R.string.current_password).setText(current);
        field(screen, R.string.new_password).setText(fresh);
        field(screen, R.string.repeat_password).setText(repeat);
        tapShown(screen.findViewById(R.id.button));
    }

    /** The shown field whose label reads the string [label]. */
    private static BrireZaField field(ChangePasswordActivity screen, int label) {
        for (int id : new int[] {R.id.first_field, R.id.second_field, R.id.third_field}) {
            BrireZaField field = screen.findViewById(id);
            if (field.isShown() && text(field, screen.getString(label)) != null) {
                return field;
            }
        }
        throw new AssertionError("no field labelled " + screen.getString(label));
    }

    private static boolean shows(ChangePasswordActivity screen, String message) {
        return texts(screen.getWindow().getDecorView()).contains(message);
    }

    private static int login(String password) {
        try {
            return loginStatus("dan@example.com", password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
