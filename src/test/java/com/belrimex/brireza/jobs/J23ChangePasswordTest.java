package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;

/** J23: a logged-in account holder changes the password on the change-password screen. */
public class J23ChangePasswordTest extends JobTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // Starting state: an account made through the backend's sign-up call, logged in on the login screen (J10).
        signUp("{\"Email\":\"dan@example.com\",\"Password\":\"secret12\"}");
        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("dan@example.com");
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText("secret12");
        click(login, R.id.button_signup);
        assertTrue(waitUntil(login::isFinishing));

        // Opened from Account details with a plain intent (AccountDetailsClickListener 1).
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class);
        // The screen reads the current password from second_field, the new one from first_field.
        ((BrireZaField) screen.findViewById(R.id.second_field)).setText("secret12");
        ((BrireZaField) screen.findViewById(R.id.first_field)).setText("newpass34");
        ((BrireZaField) screen.findViewById(R.id.third_field)).setText("newpass34");
        click(screen, R.id.button);

        assertTrue("password not changed", waitUntil(() -> login("newpass34") == 200));
        assertEquals(401, login("secret12"));
        // Progress ends: the button can be used again.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.button).isEnabled()));
    }

    private static int login(String password) {
        try {
            return loginStatus("dan@example.com", password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
