package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** J11: on the login screen the user types the email and taps "Forgot password?"; a reset email is sent. */
public class J11ResetPasswordTest extends JobTest {

    @Test
    public void forgotPasswordMailsATemporaryPasswordThatLogsIn() throws Exception {
        // Starting state: an account made through the backend's sign-up call (J2/J3 cover that screen).
        createAccount("{\"Email\":\"cat@example.com\",\"Password\":\"secret12\"}");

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

    private static int login(String password) throws IOException {
        HttpURLConnection c = open("Core/Users/Authentications");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        return send(c, "{\"Key\":\"Email\",\"Value\":\"cat@example.com\",\"Password\":\"" + password + "\"}");
    }

    private static void createAccount(String account) throws IOException {
        HttpURLConnection c = open("Core/Sessions");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        assertEquals(200, send(c, "{}"));
        HttpURLConnection a = open("BrireZa/ParkingAccounts/AccountCreationRequest");
        a.setRequestProperty("Pz-Authorisation", c.getHeaderField("Pz-Authorisation"));
        assertEquals(200, send(a, account));
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    private static int send(HttpURLConnection c, String body) throws IOException {
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
