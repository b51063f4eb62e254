package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Parcel;
import androidx.startup.InitializationProvider;
import app.parking.DeviceIdentifiers;
import app.session.SessionStore;
import com.belrimex.brireza.R;
import com.belrimex.brireza.helper.OpenUDID_service;
import com.belrimex.brireza.models.VehicleListResponse;
import com.belrimex.brireza.ui.MainActivity;
import com.google.gson.JsonObject;
import com.tapadoo.alerter.Alert;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import retrofit2.Response;

/**
 * Background work of a registered device from the app's start: the device refresh registers the
 * session, the vehicle sync at the first ON_START fills local_vehicles, the session
 * authenticators renew sessions the server has ended, the OpenUDID service hands other apps the device id the app settled on, and the network
 * callback of BaseActivity reports a lost network.
 */
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the device's prefs are stored
public class BackgroundWorkTest extends JobTest {

    private static final String EMAIL = "bea.background@example.org";
    private static final String PASSWORD = "in-the-back-29";

    @Test
    public void backgroundWorkOfARegisteredDevice() throws Exception {
        // A device registered on an earlier run: the backend knows it and its account, and the
        // prefs that device verification wrote are on disk before the app's process starts.
        String anonymous = sessionOf(null);
        JsonObject device = new JsonObject();
        device.addProperty("PhoneNumber", "0871500029");
        device.addProperty("DeviceUniqueId", "bea-background-device");
        call("POST", "Core/Devices/", anonymous, device);
        String text = backend.lastMessageTo("0871500029");
        device.addProperty("VerificationCode", text.substring(text.length() - 6));
        JsonObject verified = call("PUT", "Core/Devices/0", anonymous, device);
        JsonObject account = new JsonObject();
        account.addProperty("Email", EMAIL);
        account.addProperty("Password", PASSWORD);
        account.addProperty("PhoneNumber", "0871500029");
        account.addProperty("VehicleNumberPlate", "291D2929");
        call("POST", "BrireZa/ParkingAccounts/AccountCreationRequest", anonymous, account);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("NumberPlate", "292KY77");
        vehicle.addProperty("Label", "Van");
        call("POST", "BrireZa/Vehicles", accountSession(EMAIL, PASSWORD), vehicle);
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.belrimex.brireza-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.writeString(prefs.resolve("user_prefs.xml"), "<map><string name=\"phoneNumber\">0871500029</string>"
                + "<string name=\"deviceUniqueId\">" + verified.get("DeviceUniqueId").getAsString() + "</string>"
                + "<string name=\"devicePassword\">" + verified.get("DevicePassword").getAsString() + "</string></map>");

        // The process starts (BrireZaApplication.onCreate); refreshNotificationsDevice registers the
        // device's session.
        app();
        assertTrue(waitUntil(() -> !SessionStore.INSTANCE.getPreferences().getString("sessionToken", "").isEmpty()));
        // The startup provider attaches ProcessLifecycleOwner, whose first ON_START syncs vehicles.
        Robolectric.setupContentProvider(InitializationProvider.class, app().getPackageName() + ".androidx-startup");
        MainActivity main = startMain();

        // syncVehicles: the motorist's vehicles, then the account's, land in local_vehicles; a plate both
        // know is kept once, as the motorist's and the account's.
        boolean stored = waitUntil(() -> localVehicles().equals(List.of("291D2929 MOTORIST_AND_ACCOUNT", "292KY77 MOTORIST_AND_ACCOUNT")));
        assertTrue("the account's vehicles are stored: " + localVehicles(), stored);

        // HTTP 401: the server ends every session; each client's authenticator registers the
        // session again and the call is retried with the new token.
        String userToken = SessionStore.INSTANCE.getPreferences().getString("userSessionToken", "");
        backend.endAllSessions();
        Response<VehicleListResponse> asUser = call(c -> component().userApi().getVehicles(c));
        assertEquals(401, asUser.raw().priorResponse().code());
        assertEquals(200, asUser.code());
        assertNotEquals(userToken, asUser.raw().request().header("Pz-Authorisation"));
        assertEquals(SessionStore.INSTANCE.getPreferences().getString("userSessionToken", ""), asUser.raw().request().header("Pz-Authorisation"));
        String deviceToken = SessionStore.INSTANCE.getPreferences().getString("sessionToken", "");
        backend.endAllSessions();
        Response<VehicleListResponse> asDevice = call(c -> component().deviceApi().getVehicles(c));
        assertEquals(401, asDevice.raw().priorResponse().code());
        assertEquals(200, asDevice.code());
        assertNotEquals(deviceToken, asDevice.raw().request().header("Pz-Authorisation"));
        assertEquals(SessionStore.INSTANCE.getPreferences().getString("sessionToken", ""), asDevice.raw().request().header("Pz-Authorisation"));

        // Another app binds the OpenUDID service by its action and reads the id this app settled on.
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(new Intent("org.OpenUDID.GETUDID"), 0);
        assertEquals(OpenUDID_service.class.getName(), services.get(0).serviceInfo.name);
        assertTrue(waitUntil(DeviceIdentifiers.Companion::getInitialized));
        IBinder binder = Robolectric.buildService(OpenUDID_service.class).create().get().onBind(new Intent("org.OpenUDID.GETUDID"));
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInt(2929);
        binder.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        assertEquals(2929, reply.readInt());
        assertEquals(DeviceIdentifiers.Companion.getOpenUdid(), reply.readString());
        assertNotNull(DeviceIdentifiers.Companion.getOpenUdid());

        // The network callback BaseActivity registers tells the screen when the network is gone.
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(main.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onUnavailable();
        }
        assertTrue(waitUntil(() -> main.getWindow().getDecorView().findViewWithTag("alerter.banner") instanceof Alert
                && main.getString(R.string.no_connection_message).equals(((Alert) main.getWindow().getDecorView().findViewWithTag("alerter.banner")).getText().getText().toString())));
    }

    private static List<String> localVehicles() {
        List<String> rows = new ArrayList<>();
        if (!app().getDatabasePath("BrireZaDB").exists()) {
            return rows;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("BrireZaDB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor row = db.rawQuery("SELECT plate, source FROM local_vehicles ORDER BY plate", null)) {
            while (row.moveToNext()) {
                rows.add(row.getString(0) + " " + row.getString(1));
            }
        } catch (RuntimeException e) {
            // the table is made with the database's first use
        }
        return rows;
    }
}
