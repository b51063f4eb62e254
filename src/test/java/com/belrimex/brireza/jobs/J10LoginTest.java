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
import org.junit.Test;

/** J10: an account holder signs in with email and password and asks the app to remember them. */
public class J10LoginTest extends JobTest {

    @Test
    public void loginStoresTheAccountSessionAndTheRememberedCredentials() throws Exception {
        // Starting state: an account made through the backend's sign-up call (J2/J3 cover that screen).
        signUp("{\"Email\":\"ann@example.com\",\"Password\":\"secret12\",\"FirstName\":\"Ann\",\"LastName\":\"Byrne\"}");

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
        assertTrue(call("GET", "Core/Users/" + UserPrefs.INSTANCE.getUserId(), token, null).toString().contains("ann@example.com"));
    }
}
