package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import app.parking.UserPrefs;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.signup.CodeVerificationActivity;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import com.belrimex.brireza.ui.view.PhoneTextView;
import org.junit.Test;
import com.tapadoo.alerter.Alert;

/**
 * J10: from the launcher, the user verifies the phone of an existing account; the app asks for the
 * account's password (a wrong one first) and signs in, remembering the credentials.
 */
public class J10LoginTest extends JobTest {

    @Test
    public void verifyingTheAccountsPhoneAsksForThePasswordThenLogsIn() throws Exception {
        // Starting state: an account with this phone, made through the backend's sign-up call.
        signUp("{\"Email\":\"ann@example.com\",\"Password\":\"secret12\",\"FirstName\":\"Ann\",\"LastName\":\"Byrne\","
                + "\"PhoneNumber\":\"353871112223\"}");
        verifyPhoneOfAccount("353871112223");
        // The verified phone alone does not sign in to the account.
        assertEquals(-1, UserPrefs.INSTANCE.getUserId());
        LoginActivity login = (LoginActivity) followStarted();

        logInWith(login, "ann@example.com", "wrong123");
        assertTrue("no alert for the wrong password", waitUntil(() -> banner(login) != null
                && banner(login).getText().getText().toString().contains("incorrect")));
        assertFalse(login.isFinishing());
        assertEquals(-1, UserPrefs.INSTANCE.getUserId());

        logInWith(login, "ann@example.com", "secret12");
        assertTrue("login screen did not close", waitUntil(login::isFinishing));
        SharedPreferences prefs = UserPrefs.INSTANCE.getPreferences();
        assertNotEquals(-1, UserPrefs.INSTANCE.getUserId());
        assertEquals("ann@example.com", prefs.getString("username", null));
        assertEquals("EMAIL", prefs.getString("usernameType", null));
        assertEquals("secret12", prefs.getString("password", null));
        String token = SessionStore.INSTANCE.getPreferences().getString("userSessionToken", null);
        assertNotNull(token);
        // The stored session is an account session: the backend answers the user's own record.
        assertTrue(call("GET", "Core/Users/" + UserPrefs.INSTANCE.getUserId(), token, null).toString().contains("ann@example.com"));
    }

    /**
     * From the launcher (first run): onboarding's "Sign up", then the account's phone and the code sent
     * to it ([phone] as the app sends it, without "+"). The motorist is known, so the app opens the
     * login next. Returns the shell's intent.
     */
    static Intent verifyPhoneOfAccount(String phone) throws Exception {
        Intent shell = firstRunToSignUp();
        PhoneVerificationActivity verification = (PhoneVerificationActivity) followStarted();
        ((PhoneTextView) verification.findViewById(R.id.view2)).setNumber("+" + phone);
        tapShown(verification.findViewById(R.id.button));
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        CodeVerificationActivity code = (CodeVerificationActivity) followStarted();
        assertTrue(waitUntil(() -> backend.lastMessageTo(phone).matches(".*\\d{6}")));
        String sms = backend.lastMessageTo(phone);
        code.binding.getField().setText(sms.substring(sms.length() - 6));
        tapShown(code.binding.getButton());
        assertTrue(waitUntil(code::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).peekNextStartedActivity().getComponent().getClassName());
        return shell;
    }

    private static Alert banner(LoginActivity login) {
        android.view.View banner = login.getWindow().getDecorView().findViewWithTag("alerter.banner");
        return banner instanceof Alert ? (Alert) banner : null;
    }

    /** Types the email and password, turns "Remember me" on and taps the log-in button. */
    static void logInWith(LoginActivity login, String email, String password) {
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText(email);
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText(password);
        assertTrue("the password shows as typed", J02SignUpTest.masks(login, R.id.text_field_password));
        if (!((android.widget.Checkable) login.findViewById(R.id.mtb_password_visible)).isChecked()) {
            tapShown(login.findViewById(R.id.mtb_password_visible));
        }
        // The app wires its login action to button_signup (LoginClickListener 1); the layout labels it "Log in".
        tapShown(login.findViewById(R.id.button_signup));
    }
}
