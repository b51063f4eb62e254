package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.injection.AppComponent;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Device;
import com.belrimex.brireza.models.DeviceInformation;
import com.belrimex.brireza.models.PaymentMeans;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.EditCardActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import retrofit2.Response;

/** J25: an account holder sees the stored card and asks to update it on the card page. */
public class J25UpdateCardTest extends JobTest {

    private static final String EMAIL = "carla.card@example.com";
    private static final String PASSWORD = "new-card-25";
    private static final String PHONE = "0871230025";
    private static final String PLATE = "182G4455";

    @Test
    public void accountHolderOpensTheCardUpdatePage() throws Exception {
        createAccount();
        verifyDevice(PHONE);
        logIn(EMAIL, PASSWORD);
        Response<PaymentMeans> means = call(c -> component().userApi().getPaymentMeans(UserPrefs.INSTANCE.getUserId(), c));
        assertEquals("Carla Card", means.body().getCardHolderName());

        // Account tab -> "Edit card".
        EditCardActivity screen = launch(EditCardActivity.class, new Intent(app(), EditCardActivity.class));
        BrireZaField holder = screen.getBinding().getNameField();
        assertTrue("the stored card is shown", waitUntil(() -> holder.getText().equals("Carla Card")));

        // "Update card" opens the card-update page of the payment gateway over the screen.
        screen.getBinding().getButton().performClick();
        assertTrue("the card page is shown", waitUntil(() -> paymentPage(screen) != null));
        assertTrue(paymentPage(screen).requireArguments().getString("ARG_URL").endsWith("/GpgWeb/UpdateCardDetails.aspx"));
    }

    private static Fragment paymentPage(EditCardActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().containsKey("ARG_URL")) {
                return f;
            }
        }
        return null;
    }

    /** The account the sign-up job (J2) creates: a wallet topped up from a card, one vehicle. */
    private static void createAccount() throws InterruptedException {
        CreateAccountModel model = new CreateAccountModel(EMAIL, PASSWORD, "Carla", "Card", null, 1, 1, "Blue",
                10, 5, PHONE, PLATE, "Family car", "Valid", "Always Send", "App", false);
        createAccount(model);
    }

}
