package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.parking.UserPrefs;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment;
import com.belrimex.brireza.ui.splash.SplashActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** J12: a logged-in account holder taps "Log out" on the Account tab and is back on an anonymous session. */
public class J12LogOutTest extends JobTest {

    @Test
    public void logOutClearsTheAccountAndStartsAnAnonymousSession() throws Exception {
        // Starting state: an account made through the backend's sign-up call, logged in on the login screen (J10).
        createAccount("bob@example.com", "secret12");
        // The app's start (J1) makes the anonymous device session the account tab's calls use.
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> !SessionStore.INSTANCE.getPreferences().getString("sessionToken", "").isEmpty()));
        // Starting state: a registered device (J2). The device is verified through the backend's
        // device calls and the prefs are written as the app's code verification writes them
        // (VerifyDeviceContinuation): phoneNumber, deviceUniqueId, devicePassword.
        String devicePassword = registerDevice("+353871234567", "t4-device-1",
                SessionStore.INSTANCE.getPreferences().getString("sessionToken", ""));
        UserPrefs.INSTANCE.getPreferences().edit().putString("phoneNumber", "+353871234567")
                .putString("deviceUniqueId", "t4-device-1").putString("devicePassword", devicePassword).apply();
        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("bob@example.com");
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText("secret12");
        ((SwitchMaterial) login.findViewById(R.id.mtb_password_visible)).setChecked(true);
        click(login, R.id.button_signup);
        assertTrue(waitUntil(login::isFinishing));
        String accountToken = SessionStore.INSTANCE.getPreferences().getString("userSessionToken", null);
        assertNotNull(accountToken);

        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_navigation)).setSelectedItemId(R.id.accountFragment);
        assertTrue(waitUntil(() -> accountTab(main) != null && accountTab(main).getView() != null));
        assertTrue(main.findViewById(R.id.logOut).isShown());
        String sessionBefore = SessionStore.INSTANCE.getPreferences().getString("sessionToken", null);
        click(main, R.id.logOut);

        // The tab is drawn again for the logged-out session: the "Log in" cell is shown.
        assertTrue(waitUntil(() -> main.findViewById(R.id.logIn) != null && main.findViewById(R.id.logIn).isShown()));
        SharedPreferences prefs = UserPrefs.INSTANCE.getPreferences();
        // The device session that replaces the account one carries no account: user id -1.
        assertEquals(-1, UserPrefs.INSTANCE.getUserId());
        assertFalse(prefs.contains("username"));
        assertFalse(prefs.contains("password"));
        assertEquals("", SessionStore.INSTANCE.getPreferences().getString("userSessionToken", null));
        // The device's own session was made again from its stored device credentials.
        String deviceSession = SessionStore.INSTANCE.getPreferences().getString("sessionToken", null);
        assertNotNull(deviceSession);
        assertNotEquals(sessionBefore, deviceSession);
    }

    private static Fragment accountTab(MainActivity main) {
        return find(main.getSupportFragmentManager().getFragments());
    }

    private static Fragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof AccountFragment) {
                return f;
            }
            Fragment child = find(f.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static String registerDevice(String phone, String deviceId, String session) throws IOException {
        HttpURLConnection c = open("Core/Devices/");
        c.setRequestProperty("Pz-Authorisation", session);
        send(c, "{\"PhoneNumber\":\"" + phone + "\",\"DeviceUniqueId\":\"" + deviceId + "\",\"PlatformId\":\"android\"}");
        String sms = backend.lastMessageTo(phone);
        HttpURLConnection v = open("Core/Devices/0");
        v.setRequestMethod("PUT");
        v.setRequestProperty("Pz-Authorisation", session);
        send(v, "{\"PhoneNumber\":\"" + phone + "\",\"DeviceUniqueId\":\"" + deviceId
                + "\",\"VerificationCode\":\"" + sms.substring(sms.lastIndexOf(' ') + 1) + "\"}");
        try (java.io.InputStream in = v.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.replaceAll(".*\"DevicePassword\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
    }

    private static void createAccount(String email, String password) throws IOException {
        HttpURLConnection c = open("Core/Sessions");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        send(c, "{}");
        HttpURLConnection a = open("BrireZa/ParkingAccounts/AccountCreationRequest");
        a.setRequestProperty("Pz-Authorisation", c.getHeaderField("Pz-Authorisation"));
        send(a, "{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\",\"FirstName\":\"Bob\",\"LastName\":\"Kelly\"}");
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    private static void send(HttpURLConnection c, String body) throws IOException {
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(c.getURL().getPath(), 200, c.getResponseCode());
    }
}
