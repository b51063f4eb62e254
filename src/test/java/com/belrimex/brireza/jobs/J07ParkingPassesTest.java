package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import app.parking.callbacks.PassDetailsFragment;
import app.vehicle.actions.ChangeVehicleFragment;
import com.belrimex.brireza.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J7: a motorist with a day pass and a week pass, both starting tomorrow, opens the passes from the
 * Account tab and sees each pass on its page, with a renewal offered only for the renewable one;
 * it moves the week pass to the other vehicle and cancels it, then renews the day pass.
 */
public class J07ParkingPassesTest extends JobTest {
    private static final String PHONE = "+353871234507";
    private static final String DEVICE = "device-j07";

    @Test
    public void passesOpenFromTheAccountTab() throws Exception {
        String session = signedUpDevice();
        buyPass(session, "Day Pass");
        buyPass(session, "Week Pass");

        MainActivity main = startMain();
        openAccountTab(main);
        ParkingPassActivity passes = openPasses(main);
        ViewPager2 pager = passes.findViewById(R.id.view_pager_passes);

        // Each pass has its page; the week pass is not renewable (the backend's IsRenewable), so
        // its page offers no renewal, while the day pass's page does.
        View week = showPage(passes, pager, "Week Pass");
        assertTrue(waitUntil(() -> texts(week).contains("Blue") && texts(week).contains("191D12345")));
        assertFalse("no renewal for the week pass", week.findViewById(R.id.btn_secondary).isShown());

        // Change vehicle: the picker lists both vehicles of the account; pick the Golf and confirm.
        assertTrue(week.findViewById(R.id.btn_change_vehicle).isShown());
        week.findViewById(R.id.btn_change_vehicle).performClick();
        assertTrue("the vehicle picker opens", waitUntil(() -> picker(passes.getSupportFragmentManager()) != null));
        ChangeVehicleFragment picker = picker(passes.getSupportFragmentManager());
        RecyclerView list = picker.getBinding().getVehiclesRecyclerView();
        // The picker is a dialog window, which Robolectric does not lay out by itself.
        assertTrue("the picker lists both vehicles", waitUntil(() -> {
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
        // The backend first (the page's request is dropped if the pager leaves the page meanwhile), then the page.
        assertTrue("the backend moved the week pass", waitUntil(() -> "201C9876".equals(reg(session, "Week Pass"))));
        assertTrue(waitUntil(() -> texts(showPage(passes, pager, "Week Pass")).contains("201C9876")));

        // Cancel: the pass page's action button asks for confirmation; confirming cancels the pass
        // on the backend (DELETE BrireZa/Tickets), and the reloaded list no longer holds it.
        View moved = showPage(passes, pager, "Week Pass");
        assertTrue(waitUntil(() -> moved.findViewById(R.id.btn_primary).isShown()));
        assertEquals("Cancel pass", ((TextView) moved.findViewById(R.id.btn_primary)).getText().toString());
        moved.findViewById(R.id.btn_primary).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> pager.getAdapter().getItemCount() == 1));
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your pass has been cancelled.")));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull("the week pass is cancelled", held(session, "Week Pass"));

        // The day pass is renewable: its page offers the renewal.
        View day = showPage(passes, pager, "Day Pass");
        assertTrue(waitUntil(() -> day.findViewById(R.id.btn_secondary).isShown()));
        assertEquals("Renew pass", ((TextView) day.findViewById(R.id.btn_secondary)).getText().toString());

        // Renew: the page's renew step quotes the day pass in its zone; paying buys a second day pass on the backend.
        tapShown(day.findViewById(R.id.btn_secondary));
        assertTrue("the renewal is quoted", waitUntil(() -> day.findViewById(R.id.btn_pay) != null
                && day.findViewById(R.id.btn_pay).isEnabled() && day.findViewById(R.id.btn_pay).hasOnClickListeners()));
        tapShown(day.findViewById(R.id.btn_pay));
        // The renewal starts now, while the day pass still runs: the app warns, and the user goes on.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Vehicle already parked")));
        tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the backend holds the renewed day pass", waitUntil(() -> dayPasses(session) == 2));
    }

    /** Taps the Account tab's "Parking passes" cell; the passes screen shows both passes. */
    private static ParkingPassActivity openPasses(MainActivity main) throws Exception {
        View cell = main.findViewById(R.id.parkingPasses);
        assertTrue("the passes cell is shown", waitUntil(cell::isShown));
        cell.performClick();
        ParkingPassActivity passes = (ParkingPassActivity) followStarted();
        ViewPager2 pager = passes.findViewById(R.id.view_pager_passes);
        assertTrue(waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2));
        return passes;
    }

    /** Swipes the pager to the pass of [type] and returns that page's pass view. */
    private static View showPage(ParkingPassActivity passes, ViewPager2 pager, String type) {
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            pager.setCurrentItem(i, false);
            String tag = "f" + pager.getAdapter().getItemId(i);
            assertTrue(waitUntil(() -> passes.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && passes.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
            PassDetailsFragment page = (PassDetailsFragment) passes.getSupportFragmentManager().findFragmentByTag(tag);
            if (type.equals(page.ticket.getTicketTypeName())) {
                assertTrue(waitUntil(() -> page.requireView().findViewById(R.id.btn_secondary) != null));
                return page.requireView();
            }
        }
        throw new AssertionError("no page for " + type);
    }

    private static JsonObject held(String session, String type) throws Exception {
        for (JsonElement p : call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", null, session, false).getAsJsonArray("ParkingTickets")) {
            if (type.equals(p.getAsJsonObject().get("TicketTypeName").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static int dayPasses(String session) {
        try {
            int n = 0;
            for (JsonElement p : call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", null, session, false).getAsJsonArray("ParkingTickets")) {
                n += "Day Pass".equals(p.getAsJsonObject().get("TicketTypeName").getAsString()) ? 1 : 0;
            }
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String reg(String session, String type) {
        try {
            return held(session, type).get("VehicleReg").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    /** A pass in Blue starting tomorrow, bought the way the app's purchase step buys it (J5), with the account's session. */
    private static void buyPass(String session, String type) throws Exception {
        int vehicleId = call("GET", "BrireZa/Vehicles", null, session, false)
                .getAsJsonArray("VehicleList").get(0).getAsJsonObject().get("VehicleId").getAsInt();
        post("BrireZa/Tickets", "{\"VehicleId\":" + vehicleId + ",\"NumberPlate\":\"191D12345\",\"ZoneName\":\"Blue\","
                + "\"ParkingOption\":\"PrePaid\",\"TicketTypeName\":\"" + type + "\",\"PaymentMethod\":\"Wallet\",\"TicketStartTime\":\""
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
