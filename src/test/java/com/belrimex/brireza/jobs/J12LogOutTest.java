package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.parking.UserPrefs;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment;
import org.junit.Test;

/** J12: an account holder logged in on the phone's own device taps "Log out" on the Account tab and is back on an anonymous session. */
public class J12LogOutTest extends JobTest {

    @Test
    public void logOutClearsTheAccountAndStartsAnAnonymousSession() throws Exception {
        // Starting state: an account whose phone is this device's phone, logged in as J10 does it.
        signUp("{\"Email\":\"bob@example.com\",\"Password\":\"secret12\",\"FirstName\":\"Bob\",\"LastName\":\"Kelly\","
                + "\"PhoneNumber\":\"353871234567\"}");
        Intent shell = J10LoginTest.verifyPhoneOfAccount("353871234567");
        LoginActivity login = (LoginActivity) followStarted();
        J10LoginTest.logInWith(login, "bob@example.com", "secret12");
        assertTrue(waitUntil(login::isFinishing));
        assertFalse(SessionStore.INSTANCE.getPreferences().getString("userSessionToken", "").isEmpty());

        // Back in the shell the splash started, the Account tab offers "Log out".
        MainActivity main = launch(MainActivity.class, shell);
        tapShown(main.findViewById(R.id.home_bottom_navigation).findViewById(R.id.accountFragment));
        assertTrue(waitUntil(() -> accountTab(main) != null && main.findViewById(R.id.logOut) != null
                && main.findViewById(R.id.logOut).isShown()));
        assertTrue(waitUntil(() -> ((android.widget.TextView) main.findViewById(R.id.statusText)).getText().toString().equals("Bob Kelly")));
        String sessionBefore = SessionStore.INSTANCE.getPreferences().getString("sessionToken", null);
        tapShown(main.findViewById(R.id.logOut));

        // The tab is drawn again for the logged-out session: "Log in" is offered, the account's name is gone.
        assertTrue(waitUntil(() -> main.findViewById(R.id.logIn).isShown()));
        assertFalse(main.findViewById(R.id.contentLayout).isShown());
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
}
