package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;

/** J11: on the login screen the user types the email and taps "Forgot password?"; a reset email is sent. */
public class J11ResetPasswordTest extends JobTest {

    @Test
    public void forgotPasswordMailsATemporaryPasswordThatLogsIn() throws Exception {
        // Starting state: an account made through the backend's sign-up call (J2/J3 cover that screen).
        signUp("{\"Email\":\"cat@example.com\",\"Password\":\"secret12\"}");

        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("cat@example.com");
        // The app wires its password reset to button_login (LoginClickListener 0), labelled "Forgot password?".
        click(login, R.id.button_login);

        assertTrue("no reset email", waitUntil(() -> backend.lastMessageTo("cat@example.com") != null));
        String mail = backend.lastMessageTo("cat@example.com");
        String temporary = mail.substring(mail.lastIndexOf(' ') + 1);
        // The old password no longer works; the mailed one does.
        assertEquals(401, login("secret12"));
        assertEquals(200, login(temporary));
        // The screen tells the user to check the mailbox.
        String notice = login.getString(R.string.verify_email_message);
        assertTrue("no notice shown", waitUntil(() -> shows(login.getWindow().getDecorView(), notice)));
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
