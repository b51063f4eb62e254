package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Motorist;
import com.belrimex.brireza.models.MotoristsResponse;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.profile.AddNumberActivity;
import com.belrimex.brireza.ui.profile.EditMobileActivity;
import com.belrimex.brireza.ui.profile.RemindersActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import com.belrimex.brireza.ui.view.PhoneTextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Response;

/**
 * J26: from the launcher, an account holder (whose Account tab has no "Reminders" cell) opens the
 * mobile numbers, adds a number with the reminder policy "Never Send" picked on the add-number
 * screen, which the backend then holds for that number; then removes the number again ("Edit").
 */
public class J26SmsRemindersTest extends JobTest {

    private static final String EMAIL = "rita.reminders@example.com";
    private static final String PASSWORD = "remind-me-26";
    private static final String PHONE = "0871230026";

    @Test
    public void accountHolderAddsANumberThatNeverGetsReminders() throws Exception {
        // Starting state: the account and device the sign-up job (J2) makes.
        createAccount(new CreateAccountModel(EMAIL, PASSWORD, "Rita", "Reminders", null, 1, 1, "Blue",
                10, 5, PHONE, "231KY777", "Family car", "Valid", "Always Send", "App", false));
        verifyDevice(PHONE);
        MainActivity main = accountHolderOnAccountTab();
        View tab = current(main).requireView();
        assertFalse(tab.findViewById(R.id.driverReminder).isShown());

        // Account tab -> mobile numbers: the account's one number.
        tapShown(tab.findViewById(R.id.editPhone));
        ActivityController<EditMobileActivity> numbers = Robolectric.buildActivity(EditMobileActivity.class, nextStarted()).setup();
        TableLayout table = numbers.get().findViewById(2131297270);
        assertTrue(waitUntil(() -> table.getChildCount() == 1));
        View title = numbers.get().findViewById(R.id.textTitle);
        assertTrue(title.isShown() && text(title, "Edit") != null);

        // "Add" -> the add-number screen, its reminder cell -> the options -> "Never Send" -> Save.
        numbers.pause();
        tapShown(numbers.get().findViewById(2131296309));
        AddNumberActivity add = (AddNumberActivity) followStarted();
        View cell = add.findViewById(R.id.cell);
        assertTrue("the options load", waitUntil(() -> cell.isEnabled() && text(cell, "Always Send") != null));
        tapShown(cell);
        Intent pick = shadowOf(app()).peekNextStartedActivity();
        RemindersActivity reminders = (RemindersActivity) followStarted();
        RecyclerView options = reminders.findViewById(2131297166);
        assertEquals(3, options.getAdapter().getItemCount());
        tapShown(row(options, 1));
        tapShown(reminders.findViewById(2131296421));
        assertTrue(reminders.isFinishing());
        // Android hands the picker's result back to the add-number screen.
        shadowOf(add).receiveResult(pick, shadowOf(reminders).getResultCode(), shadowOf(reminders).getResultIntent());
        assertNotNull(text(cell, "Never Send"));

        ((BrireZaField) add.findViewById(R.id.field_tag)).setText("Rita's work phone");
        ((PhoneTextView) add.findViewById(R.id.field_phone)).setNumber("+353871239926");
        assertTrue(waitUntil(() -> add.findViewById(R.id.button).isEnabled()));
        tapShown(add.findViewById(R.id.button));
        assertTrue("the number is added", waitUntil(add::isFinishing));
        Motorist added = motorist("871239926");
        assertNotNull(added);
        assertEquals(2, added.getSmsReminderOption());

        // Back on the numbers (Android resumes the screen, which lists them again): "Edit", then the
        // added number -> its confirmation -> delete.
        numbers.resume();
        assertTrue(waitUntil(() -> table.getChildCount() == 2 && title.isEnabled()));
        tapShown(title);
        assertNotNull(text(title, "Done"));
        tapShown(row(table, "871239926"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the number is removed", waitUntil(() -> motorist("871239926") == null));
    }

    /** The row of the numbers table that shows [digits]. */
    private static View row(TableLayout table, String digits) {
        for (int i = 0; i < table.getChildCount(); i++) {
            if (texts(table.getChildAt(i)).replaceAll("\\D", "").endsWith(digits)) {
                return table.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + digits + " in " + texts(table));
    }

    /** The account's motorist whose number ends with [digits], as the backend lists them, or null. */
    private static Motorist motorist(String digits) {
        try {
            Response<MotoristsResponse> answer = call(c -> component().userApi().getMotorists(c));
            for (Motorist m : answer.body().getMotorists()) {
                if (m.getPhoneNumber().endsWith(digits)) {
                    return m;
                }
            }
            return null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
