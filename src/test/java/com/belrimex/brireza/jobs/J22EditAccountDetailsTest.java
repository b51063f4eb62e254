package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity;
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * J22: from the launcher, a logged-in account holder opens "Account details" on the Account tab, sees
 * the email as kept (not editable), changes first name and surname, then deletes the account: the app
 * returns to its main screen with the onboarding's deletion alert.
 */
public class J22EditAccountDetailsTest extends JobTest {

    @Test
    public void savedNamesAreStoredOnTheAccount() throws Exception {
        // Starting state: the account and device the sign-up job (J2) makes.
        createAccount(new CreateAccountModel("eve@example.com", "secret12", "Eve", "Walsh", null, 1, 1, "Blue",
                10, 5, "0871230022", "221D2222", "Family car", "Valid", "Always Send", "App", false));
        verifyDevice("0871230022");
        String session = accountSession("eve@example.com", "secret12");
        MainActivity main = accountHolderOnAccountTab();
        assertTrue("the profile is fetched", waitUntil(() -> texts(current(main).requireView()).contains("Eve Walsh")));
        tapShown(current(main).requireView().findViewById(R.id.accountDetails));
        AccountDetailsActivity screen = (AccountDetailsActivity) followStarted();

        BrireZaField email = screen.findViewById(R.id.account_email);
        assertEquals("eve@example.com", email.getText());
        assertTrue(email.isShown());
        assertFalse("the email is not editable", find(email, android.widget.EditText.class).isEnabled());
        assertEquals("Walsh", ((BrireZaField) screen.findViewById(R.id.account_surname)).getText());
        ((BrireZaField) screen.findViewById(R.id.account_first_name)).setText("Evelyn");
        ((BrireZaField) screen.findViewById(R.id.account_surname)).setText("Nolan");
        tapShown(screen.findViewById(R.id.btn_save));

        assertTrue("names not saved", waitUntil(() -> user(session).contains("\"Evelyn\"")));
        assertTrue(user(session).contains("\"Nolan\""));
        assertTrue("the update is confirmed", waitUntil(() ->
                texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.scv_msg_successful_update))));
        // Progress ends: the save button can be used again.
        assertTrue(waitUntil(() -> screen.findViewById(R.id.btn_save).isEnabled()));

        // Delete the account: the link, then the confirmation's delete button (A2.requestAccountDeletion).
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) { }
        tapShown(screen.findViewById(R.id.account_delete));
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
        assertTrue("the account is gone", loginStatus("eve@example.com", "secret12") >= 400);
    }

    /** The account's record as the backend answers it to an account session of the same user. */
    private static String user(String session) {
        try {
            return call("GET", "Core/Users/" + app.parking.UserPrefs.INSTANCE.getUserId(), session, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
