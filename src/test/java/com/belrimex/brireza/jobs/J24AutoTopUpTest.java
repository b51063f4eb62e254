package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.PaymentMeans;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity;
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import retrofit2.Response;

/**
 * J24: from the launcher, an account holder opens the wallet from the Account tab and changes the
 * auto top-up amount (to €50) and threshold (to €20); the wallet, now under its threshold, is topped
 * up at once, and the balance shows on the Account tab and the wallet once the tab reloads the
 * payment means (each time it is shown).
 */
public class J24AutoTopUpTest extends JobTest {

    private static final String EMAIL = "walter.wallet@example.com";
    private static final String PASSWORD = "top-up-24";
    private static final String PHONE = "0871230024";

    @Test
    public void accountHolderChangesTheTopUpAmountAndThreshold() throws Exception {
        // Starting state: the account and device the sign-up job (J2) makes (card on file, €10 at €5).
        createAccount(new CreateAccountModel(EMAIL, PASSWORD, "Walter", "Wallet", null, 1, 1, "Blue",
                10, 5, PHONE, "201C9876", "Family car", "Valid", "Always Send", "App", false));
        verifyDevice(PHONE);
        MainActivity main = accountHolderOnAccountTab();

        // Account tab -> wallet cell, once the payment means are loaded.
        ActivityController<ElmeLinActivity> wallet = openWallet(main);
        TextView amount = wallet.get().findViewById(R.id.amount);
        TextView threshold = wallet.get().findViewById(R.id.threshold);
        assertEquals("€10", amount.getText().toString());
        assertEquals("€5", threshold.getText().toString());
        assertEquals("Balance: 0.0", ((TextView) wallet.get().findViewById(R.id.balance)).getText().toString());

        // The Edit under "Top-up amount" -> €50 -> save; back on the wallet (Android resumes it) the label follows.
        wallet.pause();
        tapShown(editUnder(amount));
        AmendElmeLinActivity amend = (AmendElmeLinActivity) followStarted();
        RecyclerView amounts = amend.findViewById(2131297155);
        assertTrue("the amounts are listed", waitUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3));
        tapShown(row(amounts, 2));
        tapShown(amend.findViewById(R.id.btn_submit));
        assertTrue("the amount is saved", waitUntil(amend::isFinishing));
        wallet.resume();
        assertEquals("€50", amount.getText().toString());

        // The Edit under "Top-up threshold" -> €20 -> save.
        wallet.pause();
        tapShown(editUnder(threshold));
        AmendTopUpThresholdActivity amendThreshold = (AmendTopUpThresholdActivity) followStarted();
        RecyclerView thresholds = amendThreshold.findViewById(2131297169);
        assertTrue("the thresholds are listed", waitUntil(() -> thresholds.getAdapter() != null && thresholds.getAdapter().getItemCount() == 3));
        tapShown(row(thresholds, 2));
        tapShown(amendThreshold.findViewById(2131296449));
        assertTrue("the threshold is saved", waitUntil(amendThreshold::isFinishing));
        wallet.resume();
        assertEquals("€20", threshold.getText().toString());

        // The backend holds both, and has topped the wallet up from the card (0 was under €20).
        Response<PaymentMeans> after = call(c -> component().userApi().getPaymentMeans(UserPrefs.INSTANCE.getUserId(), c));
        assertEquals(50, after.body().getTopUpAmount());
        assertEquals(20, after.body().getTopUpThreshold());
        assertEquals(50.0, after.body().getBalance(), 0.001);

        // Back on the Account tab, which loads the payment means when shown: the balance is there,
        // and on the wallet opened again, with the top-up just made.
        wallet.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(wallet.get().isFinishing());
        openTab(main, R.id.travelFragment);
        View tab = openTab(main, R.id.accountFragment);
        assertTrue("the tab shows the balance", waitUntil(() -> texts(tab).contains("Balance: 50.0")));
        ElmeLinActivity again = openWallet(main).get();
        assertEquals("Balance: 50.0", ((TextView) again.findViewById(R.id.balance)).getText().toString());
        assertTrue("the last top-up shows", waitUntil(() -> again.findViewById(R.id.last_top_up).isShown()
                && ((TextView) again.findViewById(R.id.last_top_up)).getText().toString().startsWith("Topped up €50.00")));
    }

    /** The Edit button that the wallet shows right under [value], as a user reads the screen. */
    private static View editUnder(TextView value) {
        ViewGroup parameters = (ViewGroup) value.getParent();
        for (int i = 0; i < parameters.getChildCount(); i++) {
            View child = parameters.getChildAt(i);
            if (child instanceof Button && child.isShown() && child.getTop() == value.getBottom()) {
                return child;
            }
        }
        throw new AssertionError("no Edit under " + value.getText());
    }

    /** The Account tab's wallet cell, once the payment means are loaded; the wallet it opens. */
    private static ActivityController<ElmeLinActivity> openWallet(MainActivity main) {
        View tab = current(main).requireView();
        assertTrue(waitUntil(() -> texts(tab).contains("Balance:")));
        tapShown(tab.findViewById(R.id.elmeLin));
        assertTrue("the wallet opens", waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ElmeLinActivity.class, nextStarted()).setup();
    }
}
