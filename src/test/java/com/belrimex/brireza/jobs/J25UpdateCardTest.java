package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.EditCardActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import org.junit.Test;
import standin.payment.PaymentGateway;

/**
 * J25: from the launcher, an account holder opens "Edit card" on the Account tab, updates the card on
 * the gateway's card page, and the screen then shows the card the gateway approved.
 */
public class J25UpdateCardTest extends JobTest {

    private static final String EMAIL = "carla.card@example.com";
    private static final String PASSWORD = "new-card-25";
    private static final String PHONE = "0871230025";

    @Test
    public void accountHolderUpdatesTheCard() throws Exception {
        // Starting state: the account and device the sign-up job (J2) makes.
        createAccount(new CreateAccountModel(EMAIL, PASSWORD, "Carla", "Card", null, 1, 1, "Blue",
                10, 5, PHONE, "182G4455", "Family car", "Valid", "Always Send", "App", false));
        verifyDevice(PHONE);
        MainActivity main = accountHolderOnAccountTab();

        // Account tab -> "Edit card": the card on the account is shown.
        tapShown(current(main).requireView().findViewById(R.id.editCard));
        EditCardActivity screen = (EditCardActivity) followStarted();
        BrireZaField holder = screen.getBinding().getNameField();
        BrireZaField number = screen.getBinding().getNumberField();
        assertTrue("the stored card is shown", waitUntil(() -> holder.getText().equals("Carla Card")));
        assertEquals("", number.getText());

        // "Update card": the gateway's card page, where the (test) card is approved.
        PaymentGateway.setTestPaymentsApproved(true);
        try {
            tapShown(screen.getBinding().getButton());
            enterCardOnPaymentPage(screen);
            assertTrue("the card updated is shown", waitUntil(() -> number.getText().startsWith("**** **** **** 1111")));
        } finally {
            PaymentGateway.setTestPaymentsApproved(false);
        }
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.label_card_updated)));
        assertTrue(screen.getBinding().getExpiryField().getText().matches("\\d\\d/\\d\\d"));
    }
}
