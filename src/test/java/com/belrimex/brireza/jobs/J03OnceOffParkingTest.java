package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.fragment.app.DialogFragment;
import app.addvehicle.AddVehicleFlow;
import app.parking.UserPrefs;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.signup.SplashPrivacyActivity;
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity;
import com.belrimex.brireza.ui.parking.ParkingGetStartedFragment;
import android.view.View;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs;
import com.belrimex.brireza.ui.view.PhoneTextView;
import org.junit.After;
import org.junit.Test;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import app.parking3.ParkingDurationFragment;
import app.session.SessionStore;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.signup.CreateAccountPromptActivity;
import com.google.gson.JsonObject;
import standin.payment.PaymentGateway;

/**
 * J3: a user without an account registers only a phone number and a plate, then buys an hour and
 * pays it by card on the payment page; the third ticket paid offers an account.
 */
public class J03OnceOffParkingTest extends JobTest {

    @Test
    public void phoneAndPlateAreKeptForOnceOffParking() throws Exception {
        // From the launcher: the parking panel sends a user who has not signed up to its get-started screen,
        // whose "get started" opens onboarding on its action page; "park once" opens phone verification
        // (under the privacy screen, not yet seen) for once-off parking (StateHandlerFunction 14).
        MainActivity first = startMain();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the shell opens on its own (the first run's onboarding) are not part of the job
        }
        assertTrue(waitUntil(() -> current(first) instanceof ParkingGetStartedFragment && current(first).getView() != null));
        View getStarted = current(first).requireView().findViewById(2131296432);
        assertTrue(waitUntil(() -> getStarted.isShown() && getStarted.hasOnClickListeners()));
        tapShown(getStarted);
        Activity onboarding = followStarted();
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        assertTrue(waitUntil(() -> onboarding.findViewById(R.id.button_park_once) != null && onboarding.findViewById(R.id.button_park_once).isShown()));
        tapShown(onboarding.findViewById(R.id.button_park_once));
        Activity privacy = followStarted();
        assertEquals(SplashPrivacyActivity.class, privacy.getClass());
        click(privacy, R.id.reject);
        assertTrue(privacy.isFinishing());
        Activity phone = followStarted();
        assertEquals(PhoneVerificationActivity.class, phone.getClass());
        ((PhoneTextView) phone.findViewById(R.id.view2)).setNumber("+353871112233");
        click(phone, R.id.button);

        Intent started = shadowOf(app()).getNextStartedActivity();
        AddVehicleArgs args = started.getParcelableExtra("addVehiclesArgs");
        assertEquals(AddVehicleFlow.OOP_AND_SIGN_UP, args.getPreviousFlow());
        AddVehicleActivity vehicle = (AddVehicleActivity) followWith(started);
        vehicle.binding.getField().setText("201C9876");
        vehicle.binding.getField1().setText("D02 X285");
        vehicle.binding.getButton().performClick();
        assertTrue(waitUntil(() -> vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment") != null));
        DialogFragment confirm = (DialogFragment) vehicle.getSupportFragmentManager().findFragmentByTag("VehicleDetailsDialogFragment");
        confirm.requireView().findViewById(R.id.btn_save_details).performClick();

        // The vehicle goes back to the parking flow that asked for it.
        assertTrue(waitUntil(vehicle::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(vehicle).getResultCode());
        assertEquals("201C9876", shadowOf(vehicle).getResultIntent().getStringExtra("SELECTED_VEHICLE_RESULT"));
        assertTrue(UserPrefs.INSTANCE.getPreferences().getString("phoneNumber", "").endsWith("871112233"));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("BrireZaDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor row = db.rawQuery("SELECT source FROM local_vehicles WHERE plate = ?", new String[] {"201C9876"})) {
            assertTrue(row.moveToFirst());
            assertEquals("OOP", row.getString(0));
        }

        // The app's main screen comes back on top: started with CLEAR_TOP, Android closes every screen above
        // the main screen (onboarding, phone verification) and, the main screen being a standard one without
        // SINGLE_TOP, starts it afresh (Robolectric leaves that out; the test does it). The once-off parker
        // then buys an hour in Yellow as in J4.
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue("the phone and onboarding screens close", (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        phone.finish();
        onboarding.finish();
        first.finish();
        MainActivity main = launch(MainActivity.class, home);
        choosePrePaidZone(main, "yell");
        setStay(main, 1, 0);
        // A once-off parker chooses where the reminder goes before paying.
        tapShown(current(main).requireView().findViewById(R.id.btn_offer_first));
        ParkingDurationFragment duration = durationScreen(main);
        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the hour is quoted", waitUntil(() -> duration.getParkingViewModel().getPendingJob().isCompleted()
                && pay.isEnabled() && pay.hasOnClickListeners()));

        // The card page declines (the stand-in's start state): the app buys nothing and offers to try again.
        pay.performClick();
        enterCardOnPaymentPage(main);
        assertTrue(waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment") == null));
        String tryAgain = main.getString(R.string.text_speed);
        assertTrue("the payment is declined", waitUntil(() -> tryAgain.contentEquals(pay.getText())));
        assertTrue("a banner tells of the decline", find(main.getWindow().getDecorView(), com.tapadoo.alerter.Alert.class) != null);
        String session = SessionStore.INSTANCE.getPreferences().getString("sessionToken", "");
        assertEquals(0, call("GET", "BrireZa/Tickets/ActiveTickets", session, null).getAsJsonArray("ActiveTickets").size());

        // Paid by card, the hour is bought and the backend holds the running ticket.
        PaymentGateway.setTestPaymentsApproved(true);
        pay.performClick();
        enterCardOnPaymentPage(main);
        assertTrue(waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment") == null));
        // The parked screen shows the running ticket.
        assertTrue("the ticket is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
        JsonObject ticket = call("GET", "BrireZa/Tickets/ActiveTickets", session, null)
                .getAsJsonArray("ActiveTickets").get(0).getAsJsonObject();
        assertEquals("Yellow", ticket.get("ZoneName").getAsString());
        assertEquals(60, ticket.get("TicketDuration").getAsInt());
        String ends = ticket.get("TicketEndTime").getAsString().substring(11, 16);
        assertTrue("the end time " + ends + " is shown", waitUntil(() -> texts(current(main).requireView()).contains(ends)));
        assertTrue("the end is shown under its title", text(current(main).requireView(), main.getString(R.string.parked_expiry_title)).isShown()
                && text(current(main).requireView(), ends).isShown());
        // The decline's banner goes by itself after three seconds (time Robolectric's clock only passes when told).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("no banner is left", null, find(main.getWindow().getDecorView(), com.tapadoo.alerter.Alert.class));

        // Two more hours by card, each from the parked screen's RENEW: the third paid ticket of a once-off
        // parker offers an account (StateHandlerFunction 20).
        for (int paid = 2; paid <= 3; paid++) {
            while (shadowOf(app()).getNextStartedActivity() != null) {
                // the location permission asked meanwhile is not part of the job
            }
            tapShown(current(main).requireView().findViewById(2131296458));
            setStay(main, 1, 0);
            tapShown(current(main).requireView().findViewById(R.id.btn_offer_first));
            TextView next = current(main).requireView().findViewById(R.id.btn_pay);
            assertTrue(waitUntil(() -> next.isEnabled() && next.hasOnClickListeners()));
            tapShown(next);
            enterCardOnPaymentPage(main);
            assertTrue("ticket " + paid + " is shown", waitUntil(() -> current(main) instanceof ParkedFragment));
            StringBuilder screens = new StringBuilder();
            for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                screens.append(intent.getComponent()).append(' ');
            }
            assertEquals(screens.toString(), paid == 3, screens.toString().contains(CreateAccountPromptActivity.class.getName()));
        }
    }

    @After
    public void declinePaymentsAgain() {
        PaymentGateway.setTestPaymentsApproved(false);
    }

    private static Activity followWith(Intent next) throws Exception {
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return org.robolectric.Robolectric.buildActivity(screen, next).setup().get();
    }
}
