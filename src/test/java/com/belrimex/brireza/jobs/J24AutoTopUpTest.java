package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.AppComponent;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Device;
import com.belrimex.brireza.models.DeviceInformation;
import com.belrimex.brireza.models.ElmeLinModel;
import com.belrimex.brireza.models.PaymentMeans;
import com.belrimex.brireza.models.PaymentMeansState;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity;
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import retrofit2.Response;

/** J24: an account holder sees the wallet and changes the auto top-up amount. */
public class J24AutoTopUpTest extends JobTest {

    private static final String EMAIL = "walter.wallet@example.com";
    private static final String PASSWORD = "top-up-24";
    private static final String PHONE = "0871230024";
    private static final String PLATE = "201C9876";

    @Test
    public void accountHolderChangesTheTopUpAmount() throws Exception {
        createAccount();
        verifyDevice(PHONE);
        logIn(EMAIL, PASSWORD);
        // The Account tab loads the payment means into the app's shared ElmeLinModel before it
        // shows the wallet cell (account/LoadPaymentMeansCoroutine).
        Response<PaymentMeans> means = call(c -> component().userApi().getPaymentMeans(UserPrefs.INSTANCE.getUserId(), c));
        assertTrue(means.isSuccessful());
        ElmeLinModel wallet = component().baseViewModel.get().create(ElmeLinModel.class);
        wallet.setPaymentMeansState(new PaymentMeansState.Success(means.body()));

        // Account tab -> wallet cell.
        ElmeLinActivity screen = launch(ElmeLinActivity.class, new Intent(app(), ElmeLinActivity.class));
        TextView amount = screen.findViewById(R.id.amount);
        TextView threshold = screen.findViewById(R.id.threshold);
        assertTrue(amount.getText().toString(), amount.getText().toString().contains("10"));
        assertTrue(threshold.getText().toString(), threshold.getText().toString().contains("5"));

        // "Change amount" -> pick 20 -> save.
        click(screen, R.id.second_button);
        AmendElmeLinActivity amend = (AmendElmeLinActivity) followStarted();
        RecyclerView amounts = amend.findViewById(2131297155);
        assertTrue("the amounts are listed", waitUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3));
        row(amounts, 1).performClick();
        assertEquals(20, amend.getSelectedAmount());
        click(amend, R.id.btn_submit);
        assertTrue("the amount is saved", waitUntil(amend::isFinishing));

        Response<PaymentMeans> after = call(c -> component().userApi().getPaymentMeans(UserPrefs.INSTANCE.getUserId(), c));
        assertEquals(20, after.body().getTopUpAmount());
        assertEquals(5, after.body().getTopUpThreshold());
    }

    /** The account the sign-up job (J2) creates: a wallet topped up from a card, one vehicle. */
    private static void createAccount() throws InterruptedException {
        CreateAccountModel model = new CreateAccountModel(EMAIL, PASSWORD, "Walter", "Wallet", null, 1, 1, "Blue",
                10, 5, PHONE, PLATE, "Family car", "Valid", "Always Send", "App", false);
        createAccount(model);
    }

}
