package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;

/**
 * J11: from the launcher, the phone of an account is verified and the login screen opens; the user types
 * the email and taps "Forgot password?"; the mailed temporary password logs in, and the Account tab keeps
 * the account's details after a visit to Travel.
 */
public class J11ResetPasswordTest extends JobTest {

    @Test
    public void forgotPasswordMailsATemporaryPasswordThatLogsIn() throws Exception {
        // Starting state: an account with a phone, made through the backend's sign-up call (J2 covers the screens).
        signUp("{\"Email\":\"cat@example.com\",\"Password\":\"secret12\",\"FirstName\":\"Cat\",\"LastName\":\"Doyle\","
                + "\"PhoneNumber\":\"353871119998\"}");
        Intent shell = J10LoginTest.verifyPhoneOfAccount("353871119998");
        LoginActivity login = (LoginActivity) followStarted();
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("cat@example.com");
        // The app wires its password reset to button_login (LoginClickListener 0), labelled "Forgot password?".
        tapShown(login.findViewById(R.id.button_login));

        assertTrue("no reset email", waitUntil(() -> backend.lastMessageTo("cat@example.com") != null));
        String mail = backend.lastMessageTo("cat@example.com");
        String temporary = mail.substring(mail.lastIndexOf(' ') + 1);
        // The old password no longer works; the mailed one does.
        assertEquals(401, login("secret12"));
        assertEquals(200, login(temporary));
        // The screen tells the user to check the mailbox.
        String notice = login.getString(R.string.verify_email_message);
        assertTrue("the notice tells of the mailed password", notice.contains("emailed you a temporary password"));
        assertTrue("no notice shown", waitUntil(() -> shows(login.getWindow().getDecorView(), notice)));

        // The mailed password logs in; after Travel, the Account tab still shows the account's details.
        J10LoginTest.logInWith(login, "cat@example.com", temporary);
        assertTrue(waitUntil(login::isFinishing));
        MainActivity main = launch(MainActivity.class, shell);
        openAccountTab(main);
        openTab(main, R.id.travelFragment);
        View account = openTab(main, R.id.accountFragment);
        assertTrue(waitUntil(() -> ((TextView) account.findViewById(R.id.statusText)).getText().toString().equals("Cat Doyle")
                && ((TextView) account.findViewById(R.id.timeText)).getText().toString().equals("cat@example.com")));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int login(String password) throws Exception {
        return loginStatus("cat@example.com", password);
    }
}
