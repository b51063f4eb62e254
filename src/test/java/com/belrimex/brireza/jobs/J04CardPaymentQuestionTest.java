/*
 * Checks that with auto top-up off, paying for an hour in Yellow asks for confirmation in a dialog
 * rather than paying at once. The dialog's text is recorded, the activity is recreated, and the
 * replacement dialog must show the same text. Confirming it must then open the web payment
 * fragment.
 */
package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J4 with auto top-up off: when the balance does not cover the hour, the app asks the user to confirm
 * a payment with the stored card. The question stays, for the same amount, when the phone is turned,
 * and confirming it then opens the card page.
 */
public class J04CardPaymentQuestionTest extends JobTest {

    @Test
    public void theCardPaymentQuestionStaysWhenThePhoneTurns() throws Exception {
        signedUpDevice("+353871234514", "device-j04-card", "j04card@example.com", "Parking#2024", "191D12345", 4014);
        String session = accountSession("j04card@example.com", "Parking#2024");
        int userId = call("GET", "Core/Users?userName=j04card@example.com", session, null).get("UserId").getAsInt();
        // The user id looked up above addresses this PUT, which clears top-up before the main
        // screen is started.
        call("PUT", "BrireZa/Accounts/" + userId, "{\"TopUpAmount\":0,\"TopUpThreshold\":0}", session, false);
        MainActivity main = startMain();
        choosePrePaidZone(main, "yell");
        setStay(main, 1, 0);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the hour is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
        assertTrue("the card payment is asked", waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Kept so the wait after recreation can tell the rebuilt dialog from this one by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        String question = texts(before.getWindow().getDecorView());
        assertTrue(question, question.contains("Pay €"));

        // Recreation stands in for turning the phone, so a different showing dialog is expected.
        main.recreate();
        assertTrue("the question shows on the turned screen", waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("the same amount is asked", question, texts(asked.getWindow().getDecorView()));
        tapShown(asked.getButton(DialogInterface.BUTTON_POSITIVE));
        // After recreation the dialog belongs to a new MainActivity, not to main, so the card page
        // is looked up there.
        MainActivity turned = (MainActivity) asked.getOwnerActivity();
        assertTrue("the card page opens", waitUntil(() -> turned.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment") != null));
    }
}
