package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.core.content.FileProvider;
import app.parking.ReceiptPdfGenerator;
import java.io.File;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import android.view.View;
import android.widget.TextView;
import com.belrimex.brireza.ui.MainActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.injection.AppComponent;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Device;
import com.belrimex.brireza.models.DeviceInformation;
import com.belrimex.brireza.models.PaymentMethod;
import com.belrimex.brireza.models.TicketRegistered;
import com.belrimex.brireza.models.TicketRequest;
import com.belrimex.brireza.models.VehicleListResponse;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import retrofit2.Response;

/**
 * J8: an account holder pages through past parking purchases and opens the receipts of two. The
 * receipt is drawn by android.graphics.pdf.PdfDocument, whose native engine ShadowPdfDocument stands
 * in for; its pages are drawn with native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfDocument.class)
public class J08ParkingHistoryTest extends JobTest {

    private static final String EMAIL = "hilda.history@example.com";
    private static final String PASSWORD = "receipts-8";
    private static final String PHONE = "0871230008";
    private static final String PLATE = "191D12345";

    @Test
    public void accountHolderPagesThroughPastPurchases() throws Exception {
        createAccount();
        verifyDevice(PHONE);
        logIn(EMAIL, PASSWORD);
        // Six past purchases: one more than a page of history holds.
        for (int i = 0; i < 6; i++) {
            buyTicket("Yellow", 15 + 15 * i);
        }

        MainActivity main = startMain();
        openAccountTab(main);
        View cell = main.findViewById(R.id.parkingHistory);
        assertTrue("the history cell is shown", waitUntil(cell::isShown));
        cell.performClick();
        ParkingHistoryActivity history = (ParkingHistoryActivity) followStarted();
        RecyclerView list = history.findViewById(R.id.list);
        assertTrue("the first page and the show-more row", waitUntil(() -> history.historyAdapter.getItemCount() == 5
                && history.showMoreAdapter.getItemCount() == 1));

        assertTrue(row(list, 5).isShown());
        row(list, 5).performClick();
        assertTrue("the second page is appended", waitUntil(() -> history.historyAdapter.getItemCount() == 6));
        assertEquals(PLATE, history.historyAdapter.getCurrentList().get(0).getVehicleLicensePlate());
        assertTrue("no more pages after a short one", waitUntil(() -> history.showMoreAdapter.getItemCount() == 0));

        // Each hourly ticket under its labels: the purchase, the zone, the vehicle, start and end,
        // the duration in minutes and the cost.
        for (int i = 0; i < 6; i++) {
            View ticket = row(list, i);
            assertEquals("Parking", shown(ticket, R.id.text_history_title));
            assertEquals("Yellow", shown(ticket, R.id.text_zone));
            assertEquals("Vehicle", shown(ticket, R.id.text_trip_label));
            assertEquals(PLATE + ", Family car", shown(ticket, R.id.text_vehicle));
            assertEquals("Start", shown(ticket, R.id.text_start_label));
            assertEquals("End", shown(ticket, R.id.text_end_label));
            assertTrue(shown(ticket, R.id.text_duration).matches("\\d+ min"));
            assertTrue(shown(ticket, R.id.text_cost).startsWith("€"));
        }

        // The receipt button of each of two purchases draws its row into a PDF (its buttons hidden
        // meanwhile), writes it to the receipt folder and hands it to a PDF viewer; the buttons come back.
        ReceiptPdfGenerator storage = new ReceiptPdfGenerator();
        storage.resolveDirectoryPath(app());
        File folder = new File(storage.getDirectoryPath(), "Belrimex-Receipts");
        for (int i = 0; i < 2; i++) {
            View receipt = row(list, i);
            String ticketId = String.valueOf(history.historyAdapter.getCurrentList().get(i).getTicketId());
            // Screens the app started before (a permission prompt) are set aside.
            while (shadowOf(app()).getNextStartedActivity() != null) {
            }
            tapShown(receipt.findViewById(R.id.btn_download));
            assertTrue("the receipt is handed to a viewer", waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
            Intent viewer = nextStarted();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals("application/pdf", viewer.getType());
            File[] pdfs = folder.listFiles((dir, name) -> name.endsWith(".pdf"));
            assertEquals("the earlier receipt makes way", 1, pdfs.length);
            assertTrue(pdfs[0].getName(), pdfs[0].getName().startsWith("Receipt-" + ticketId + "-"));
            assertEquals("%PDF", new String(java.nio.file.Files.readAllBytes(pdfs[0].toPath()), 0, 4, "US-ASCII"));
            assertEquals(FileProvider.getUriForFile(app(), app().getPackageName() + ".provider", pdfs[0]), viewer.getData());
            int shownRow = i;
            assertTrue("the receipt button is back", waitUntil(() -> row(list, shownRow).findViewById(R.id.btn_download).isShown()));
        }
    }

    /** The text of the view [id] of a history row, which must be shown. */
    private static String shown(View row, int id) {
        TextView view = row.findViewById(id);
        assertTrue(row.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        return view.getText().toString();
    }


    /** The account the sign-up job (J2) creates: a wallet topped up from a card, one vehicle. */
    private static void createAccount() throws InterruptedException {
        CreateAccountModel model = new CreateAccountModel(EMAIL, PASSWORD, "Hilda", "History", null, 1, 1, "Blue",
                10, 5, PHONE, PLATE, "Family car", "Valid", "Always Send", "App", false);
        createAccount(model);
    }

    /** A ticket bought as the parking job (J4) buys it: quote, then purchase from the wallet. */
    private static void buyTicket(String zone, int minutes) throws InterruptedException {
        Response<VehicleListResponse> vehicles = call(c -> component().userApi().getVehicles(c));
        int vehicleId = vehicles.body().getVehicleList().get(0).getVehicleId();
        Response<TicketRegistered> quote = call(c -> component().deviceApi().createRegisteredTicket(String.valueOf(minutes), zone, false, PLATE,
                "PrePaid", null, null, c));
        assertTrue("ticket quoted: " + quote.code(), quote.isSuccessful());
        TicketRequest request = new TicketRequest(0, zone, vehicleId, PLATE, false, "53.343", "-6.26", "PrePaid",
                false, null, null, PaymentMethod.Wallet, null);
        Response<TicketRegistered> bought = call(c -> component().deviceApi().registerTicket(UUID.randomUUID().toString(), request, c));
        assertTrue("ticket bought: " + bought.code(), bought.isSuccessful());
    }
}
