package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** J23: a logged-in account holder changes the password on the change-password screen. */
public class J23ChangePasswordTest extends JobTest {

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // Starting state: an account made through the backend's sign-up call, logged in on the login screen (J10).
        createAccount("dan@example.com", "secret12");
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
            HttpURLConnection c = open("Core/Users/Authentications");
            c.setRequestProperty("Pz-ApplicationName", "brireza");
            c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
            return send(c, "{\"Key\":\"Email\",\"Value\":\"dan@example.com\",\"Password\":\"" + password + "\"}");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void createAccount(String email, String password) throws IOException {
        HttpURLConnection c = open("Core/Sessions");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        assertEquals(200, send(c, "{}"));
        HttpURLConnection a = open("BrireZa/ParkingAccounts/AccountCreationRequest");
        a.setRequestProperty("Pz-Authorisation", c.getHeaderField("Pz-Authorisation"));
        assertEquals(200, send(a, "{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\"}"));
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
