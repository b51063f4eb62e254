package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import app.parking.UserPrefs;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import com.google.android.material.switchmaterial.SwitchMaterial;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** J10: an account holder signs in with email and password and asks the app to remember them. */
public class J10LoginTest extends JobTest {

    @Test
    public void loginStoresTheAccountSessionAndTheRememberedCredentials() throws Exception {
        // Starting state: an account made through the backend's sign-up call (J2/J3 cover that screen).
        createAccount("ann@example.com", "secret12");

        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("ann@example.com");
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText("secret12");
        ((SwitchMaterial) login.findViewById(R.id.mtb_password_visible)).setChecked(true);
        // The app wires its login action to button_signup (LoginClickListener 1); the layout labels it "Log in".
        click(login, R.id.button_signup);

        assertTrue("login screen did not close", waitUntil(login::isFinishing));
        SharedPreferences prefs = UserPrefs.INSTANCE.getPreferences();
        assertNotEquals(-1, UserPrefs.INSTANCE.getUserId());
        assertEquals("ann@example.com", prefs.getString("username", null));
        assertEquals("EMAIL", prefs.getString("usernameType", null));
        assertEquals("secret12", prefs.getString("password", null));
        String token = SessionStore.INSTANCE.getPreferences().getString("userSessionToken", null);
        assertNotNull(token);
        // The stored session is an account session: the backend answers the user's own record.
        assertTrue(get("Core/Users/" + UserPrefs.INSTANCE.getUserId(), token).contains("ann@example.com"));
    }

    private static void createAccount(String email, String password) throws IOException {
        HttpURLConnection c = open("POST", "Core/Sessions");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        send(c, "{}");
        String session = c.getHeaderField("Pz-Authorisation");
        HttpURLConnection a = open("POST", "BrireZa/ParkingAccounts/AccountCreationRequest");
        a.setRequestProperty("Pz-Authorisation", session);
        send(a, "{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\",\"FirstName\":\"Ann\",\"LastName\":\"Byrne\"}");
    }

    private static String get(String path, String session) throws IOException {
        HttpURLConnection c = open("GET", path);
        c.setRequestProperty("Pz-Authorisation", session);
        return send(c, null);
    }

    private static HttpURLConnection open(String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    private static String send(HttpURLConnection c, String body) throws IOException {
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(c.getURL().getPath(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
