package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.AppComponent;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Device;
import com.belrimex.brireza.models.DeviceInformation;
import com.belrimex.brireza.models.SmsReminder;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.RemindersActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import retrofit2.Response;

/** J26: an account holder changes the SMS reminder policy. */
public class J26SmsRemindersTest extends JobTest {

    private static final String EMAIL = "rita.reminders@example.com";
    private static final String PASSWORD = "remind-me-26";
    private static final String PHONE = "0871230026";
    private static final String PLATE = "231KY777";

    @Test
    public void accountHolderChoosesNeverToGetReminders() throws Exception {
        createAccount();
        verifyDevice(PHONE);
        logIn(EMAIL, PASSWORD);

        // Account tab -> "Driver reminder": the options load and the account's choice is ticked.
        RemindersActivity screen = launch(RemindersActivity.class, new Intent(app(), RemindersActivity.class));
        RecyclerView options = screen.findViewById(2131297166);
        assertTrue("the options are listed", waitUntil(() -> options.getAdapter() != null
                && options.getAdapter().getItemCount() == 3 && UserPrefs.INSTANCE.getPreferences().getInt("smsReminder", -1) == 1));

        // Tick "Never Send" and save.
        row(options, 1).performClick();
        click(screen, 2131296421);
        assertTrue("the choice is saved", waitUntil(screen::isFinishing));
        assertEquals(2, UserPrefs.INSTANCE.getPreferences().getInt("smsReminder", -1));
        Response<SmsReminder> saved = call(c -> component().deviceApi().getSmsReminderOption(c));
        assertEquals("NeverSend", saved.body().getSmsReminderOption());
    }

    /** The account the sign-up job (J2) creates: a wallet topped up from a card, one vehicle. */
    private static void createAccount() throws InterruptedException {
        CreateAccountModel model = new CreateAccountModel(EMAIL, PASSWORD, "Rita", "Reminders", null, 1, 1, "Blue",
                10, 5, PHONE, PLATE, "Family car", "Valid", "Always Send", "App", false);
        createAccount(model);
    }

}
