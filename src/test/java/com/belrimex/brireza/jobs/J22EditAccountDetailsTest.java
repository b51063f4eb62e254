package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity;
import com.belrimex.brireza.ui.splash.SplashActivity;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;

/**
 * J22: a logged-in account holder changes first name and surname on the account details screen,
 * then deletes the account: the app returns to its main screen with the onboarding's deletion alert.
 */
public class J22EditAccountDetailsTest extends JobTest {

    @Test
    public void savedNamesAreStoredOnTheAccount() throws Exception {
        // The app's start: the splash screen fetches the feature flags (the delete link follows one).
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> app().getSharedPreferences("feature_prefs", 0).getBoolean("featureDeleteAccount", false)));
        // Starting state: an account made through the backend's sign-up call, logged in on the login screen (J10).
        String session = createAccount("eve@example.com", "secret12");
        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText("eve@example.com");
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText("secret12");
        click(login, R.id.button_signup);
        assertTrue(waitUntil(login::isFinishing));

        // The intent the Account tab builds from the fetched profile (AccountFragment.onClick).
        Intent intent = new Intent()
                .putExtra("arg.first_name", "Eve")
                .putExtra("arg.surname", "Walsh")
                .putExtra("arg.email", "eve@example.com");
        AccountDetailsActivity screen = launch(AccountDetailsActivity.class, intent);
        assertEquals("Walsh", ((BrireZaField) screen.findViewById(R.id.account_surname)).getText());
        ((BrireZaField) screen.findViewById(R.id.account_first_name)).setText("Evelyn");
        ((BrireZaField) screen.findViewById(R.id.account_surname)).setText("Nolan");
        click(screen, R.id.btn_save);

        assertTrue("names not saved", waitUntil(() -> user(session).contains("\"Evelyn\"")));
        assertTrue(user(session).contains("\"Nolan\""));
        // Progress ends: the save button can be used again.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.btn_save).isEnabled()));

        // Delete the account: the link, then the confirmation's delete button (A2.requestAccountDeletion).
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) { }
        click(screen, R.id.account_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("account deleted", waitUntil(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        // Main first, then onboarding on top with the deletion alert (Robolectric hands the latest first).
        Intent onBoarding = nextStarted();
        assertEquals(OnBoardingActivity.class.getName(), onBoarding.getComponent().getClassName());
        assertTrue(onBoarding.getBooleanExtra("showDeleteAlertArg", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        launch(OnBoardingActivity.class, onBoarding);
        assertTrue("the deletion alert shows", ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        com.google.gson.JsonObject credentials = new com.google.gson.JsonObject();
        credentials.addProperty("Key", "Email");
        credentials.addProperty("Value", "eve@example.com");
        credentials.addProperty("Password", "secret12");
        assertTrue("the account is gone", open("POST", "Core/Users/Authentications", null, credentials).getResponseCode() >= 400);
    }
    /** The account's record as the backend answers it to an account session of the same user. */
    private static String user(String session) {
        try {
            return call("GET", "Core/Users/" + app.parking.UserPrefs.INSTANCE.getUserId(), session, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
    /** Signs up and logs in through the API; returns the account session token. */
    private static String createAccount(String email, String password) throws Exception {
        signUp("{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\",\"FirstName\":\"Eve\",\"LastName\":\"Walsh\"}");
        return accountSession(email, password);
    }
}
