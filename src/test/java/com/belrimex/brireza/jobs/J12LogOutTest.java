package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import app.parking.UserPrefs;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.login.LoginActivity;
import org.junit.Test;

/**
 * J12: a user who signed up on this phone taps "Log out" on the Account tab and is back on an anonymous
 * session, also on the next start from the launcher; she logs in again by email and sees her profile.
 */
public class J12LogOutTest extends JobTest {

    @Test
    public void logOutClearsTheAccountAndStartsAnAnonymousSession() throws Exception {
        // Starting state: the account was signed up on this phone (J2), so the device's session carries it.
        signedUpDevice("353871234567", "bob-device", "bob@example.com", "secret12", "191D12345", 0);
        MainActivity main = accountHolderOnAccountTab();
        assertTrue(waitUntil(() -> ((TextView) main.findViewById(R.id.timeText)).getText().toString().equals("bob@example.com")));
        String sessionBefore = SessionStore.INSTANCE.getPreferences().getString("sessionToken", null);
        tapShown(main.findViewById(R.id.logOut));

        // The tab is drawn again for the logged-out session: "Log in" is offered, the account's details are gone.
        assertTrue(waitUntil(() -> main.findViewById(R.id.logIn).isShown()));
        assertFalse(main.findViewById(R.id.contentLayout).isShown());
        loggedOut();
        // The device's own session was made again from its stored device credentials.
        String deviceSession = SessionStore.INSTANCE.getPreferences().getString("sessionToken", null);
        assertNotNull(deviceSession);
        assertNotEquals(sessionBefore, deviceSession);

        // The next start from the launcher is still logged out.
        MainActivity again = startMain();
        View tab = openTab(again, R.id.accountFragment);
        assertTrue(waitUntil(() -> tab.findViewById(R.id.logIn).isShown()));
        loggedOut();

        // "Log in" with the email and password: the tab shows her account again.
        tapShown(tab.findViewById(R.id.logIn));
        LoginActivity login = (LoginActivity) followStarted();
        J10LoginTest.logInWith(login, "bob@example.com", "secret12");
        assertTrue(waitUntil(login::isFinishing));
        MainActivity back = accountHolderOnAccountTab();
        assertTrue(waitUntil(() -> ((TextView) back.findViewById(R.id.timeText)).getText().toString().equals("bob@example.com")));
    }

    /** The device session that replaces the account one carries no account: user id -1, no account token. */
    private static void loggedOut() {
        SharedPreferences prefs = UserPrefs.INSTANCE.getPreferences();
        assertEquals(-1, UserPrefs.INSTANCE.getUserId());
        assertFalse(prefs.contains("username"));
        assertFalse(prefs.contains("password"));
        assertEquals("", SessionStore.INSTANCE.getPreferences().getString("userSessionToken", ""));
    }
}
