package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.datetime.picker.DateTimePickerFragment;
import app.parking.nav.MultiDayTicketFragment;
import app.parking.nav.ParkingPassDialogFragment;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;
import org.junit.Test;

/**
 * J5: a motorist picks Blue, which sells day and week passes, chooses the multi-day tab, sets the
 * day pass to start tomorrow in the date picker, pays from the account and sees the pass.
 */
public class J05MultiDayPassTest extends JobTest {
    private static final String PHONE = "+353871234505";
    private static final String DEVICE = "device-j05";
    private static final String EMAIL = "j05@example.com";
    private static final String PASSWORD = "Parking#2024";

    @Test
    public void dayPassForTomorrowIsBoughtAndShown() throws Exception {
        signedUpDevice(PHONE, DEVICE, EMAIL, PASSWORD, "191D12345", 4005);
        MainActivity main = launch(MainActivity.class);
        choosePrePaidZone(main, "blu");

        // Blue sells hourly stays and passes: the duration screen has a tab for each.
        assertTrue("the tabs are shown", waitUntil(() -> find(current(main).requireView(), TabLayout.class) != null
                && find(current(main).requireView(), TabLayout.class).getTabCount() == 2));
        TabLayout tabs = find(current(main).requireView(), TabLayout.class);
        tabs.getTabAt(1).select();
        assertTrue("the passes are listed", waitUntil(() -> multiDay(main) != null && multiDay(main).getAdapter().getItemCount() == 2));
        MultiDayTicketFragment passes = multiDay(main);
        assertEquals("Day Pass", ((com.belrimex.brireza.models.MultiDayCardItem) passes.getAdapter().getCurrentList().get(0)).getName());

        // The date button opens the picker; the pass starts tomorrow at 09:00.
        passes.getBinding().getDateButton().performClick();
        assertTrue("the picker opens", waitUntil(() -> passes.getChildFragmentManager().findFragmentByTag("H9.v") != null));
        DateTimePickerFragment picker = (DateTimePickerFragment) passes.getChildFragmentManager().findFragmentByTag("H9.v");
        assertTrue(waitUntil(() -> picker.getBinding() != null));
        View pickerView = picker.requireView();
        ((NumberPicker) pickerView.findViewById(2131297039)).setValue(1);
        ((NumberPicker) pickerView.findViewById(2131297040)).setValue(9);
        ((NumberPicker) pickerView.findViewById(2131297041)).setValue(0);
        pickerView.findViewById(2131296413).performClick();
        assertTrue("the picker closes", waitUntil(() -> passes.getChildFragmentManager().findFragmentByTag("H9.v") == null));

        TextView pay = current(main).requireView().findViewById(R.id.btn_pay);
        assertTrue("the pass is quoted", waitUntil(() -> pay.isEnabled() && pay.hasOnClickListeners()));
        pay.performClick();
        // Paid from the account: the start screen shows the new pass.
        assertTrue("the pass is shown", waitUntil(() -> current(main) instanceof ParkingStartFragment
                && current(main).getChildFragmentManager().findFragmentByTag("n9.P0") instanceof ParkingPassDialogFragment));

        // The backend holds a day pass in Blue from tomorrow.
        JsonArray held = call("GET", "BrireZa/Accounts/MultiDayPasses?includePending=true", accountSession(EMAIL, PASSWORD), null)
                .getAsJsonArray("ParkingTickets");
        assertNotNull(held);
        assertEquals(1, held.size());
        JsonObject pass = held.get(0).getAsJsonObject();
        assertEquals("Blue", pass.get("ZoneName").getAsString());
        assertEquals("Day Pass", pass.get("TicketTypeName").getAsString());
        assertEquals("Pending", pass.get("Status").getAsString());
        // It starts on a later day, as chosen in the picker (a day pass runs from the start of its day).
        String start = pass.get("ParkingStart").getAsString();
        assertTrue("starts " + start, java.time.LocalDate.parse(start.substring(0, 10)).isAfter(java.time.LocalDate.now()));
    }

    private static MultiDayTicketFragment multiDay(MainActivity main) {
        return findFragment(main.getSupportFragmentManager());
    }

    private static MultiDayTicketFragment findFragment(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MultiDayTicketFragment && f.isResumed()) {
                return (MultiDayTicketFragment) f;
            }
            MultiDayTicketFragment inner = findFragment(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
