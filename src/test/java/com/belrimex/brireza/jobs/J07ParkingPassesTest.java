package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.vehicle.actions.ChangeVehicleFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J7: a motorist with a day pass that starts tomorrow opens the passes screen, sees the pass, moves it to the other vehicle and cancels it. */
public class J07ParkingPassesTest extends JobTest {
    private static final String PHONE = "+353871234507";
    private static final String DEVICE = "device-j07";

    @Test
    public void passIsListedMovedToTheOtherVehicleAndCancelled() throws Exception {
        String session = signedUpDevice();
        buyDayPass(session);
        ParkingPassActivity passes = launch(ParkingPassActivity.class);
        ViewPager2 pager = passes.findViewById(R.id.view_pager_passes);
        assertTrue(waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1));
        assertTrue(waitUntil(() -> texts(pager).contains("Cork Central") && texts(pager).contains("191D12345")));

        // Change vehicle: the picker lists both vehicles of the account; pick the Golf and confirm.
        assertTrue(waitUntil(() -> passes.findViewById(R.id.btn_change_vehicle) != null));
        passes.findViewById(R.id.btn_change_vehicle).performClick();
        assertTrue(waitUntil(() -> picker(passes.getSupportFragmentManager()) != null));
        ChangeVehicleFragment picker = picker(passes.getSupportFragmentManager());
        RecyclerView list = picker.getBinding().getVehiclesRecyclerView();
        // The picker is a dialog window, which Robolectric does not lay out by itself.
        assertTrue(waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        }));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("201C9876")) {
                clickable(list.getChildAt(i)).performClick();
            }
        }
        picker.getBinding().getConfirmButton().performClick();
        assertTrue(waitUntil(() -> texts(pager).contains("201C9876")));
        String reg = call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", null, session, false)
                .getAsJsonArray("ParkingTickets").get(0).getAsJsonObject().get("VehicleReg").getAsString();
        assertEquals("201C9876", reg);

        // Cancel: the pass page's action button asks for confirmation; confirming cancels the pass
        // on the backend (DELETE BrireZa/Tickets), and the reloaded list no longer holds it.
        assertTrue(waitUntil(() -> passes.findViewById(R.id.btn_primary) != null && passes.findViewById(R.id.btn_primary).isShown()));
        assertEquals("Cancel pass", ((TextView) passes.findViewById(R.id.btn_primary)).getText().toString());
        passes.findViewById(R.id.btn_primary).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> pager.getAdapter().getItemCount() == 0));
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your pass has been cancelled.")));
        assertEquals(0, call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", null, session, false)
                .getAsJsonArray("ParkingTickets").size());
    }

    private static ChangeVehicleFragment picker(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChangeVehicleFragment) {
                return (ChangeVehicleFragment) f;
            }
            ChangeVehicleFragment inner = picker(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The pass, starting tomorrow, bought the way the app's purchase step buys it (J5), with the account's session. */
    private static void buyDayPass(String session) throws Exception {
        int vehicleId = call("GET", "BrireZa/Vehicles", null, session, false)
                .getAsJsonArray("VehicleList").get(0).getAsJsonObject().get("VehicleId").getAsInt();
        post("BrireZa/Tickets", "{\"VehicleId\":" + vehicleId + ",\"NumberPlate\":\"191D12345\",\"ZoneName\":\"Cork Central\","
                + "\"ParkingOption\":\"PrePaid\",\"TicketTypeName\":\"Day Pass\",\"PaymentMethod\":\"Wallet\",\"TicketStartTime\":\""
                + Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS) + "\"}", session, false);
    }

    /**
     * Starting state covered by the sign-up job (J2): the device was verified for the phone number
     * and an account with a vehicle and a card for top-ups was created; a second vehicle was added. Done through the API calls
     * the sign-up screens make; the prefs are the ones VerifyDeviceContinuation writes.
     */
    private static String signedUpDevice() throws Exception {
        signedUpDevice(PHONE, DEVICE, "j07@example.com", "Parking#2024", "191D12345", 4004);
        // The account's own session (as the login screen gets it), used to add the second vehicle.
        String token = post("Core/Users/Authentications", "{\"Key\":\"Email\",\"Value\":\"j07@example.com\",\"Password\":\"Parking#2024\"}",
                null, true).get("AccessToken").getAsString();
        String account = post("Core/Sessions", "{\"AccessToken\":\"" + token + "\"}", null, true).get("token").getAsString();
        post("BrireZa/Vehicles", "{\"Label\":\"Golf\",\"NumberPlate\":\"201C9876\",\"LicencePlateValidationStatus\":1}", account, false);
        return account;
    }
}
