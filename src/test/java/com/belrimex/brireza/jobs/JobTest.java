package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import org.robolectric.shadows.ShadowWebView;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.splash.SplashActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import app.injection.AppComponent;
import app.parking.UserPrefs;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster;
import com.belrimex.brireza.models.CreateAccountModel;
import com.belrimex.brireza.models.Device;
import com.belrimex.brireza.models.DeviceInformation;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.view.BrireZaField;
import java.util.UUID;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.net.HttpURLConnection;
import java.io.OutputStream;
import java.io.InputStream;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Response;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs a job as a user would: the app (Application from the manifest) against the backend stand-in,
 * which each test class starts in-process on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("brireza.api.url", backend.baseUrl());
        System.setProperty("brireza.assets.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    protected static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Creates, starts and resumes the screen, as Android does for the intent. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** The latest intent the app started a screen with, taken off Robolectric's list (fails when there is none). */
    protected static Intent nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the app started no screen", next);
        return next;
    }

    /** The latest screen the app asked Android to start, then starts it. */
    protected static Activity followStarted() throws ClassNotFoundException {
        Intent next = nextStarted();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The app from its launcher: the splash screen fetches the features and starts main (onboarding may start after it). */
    protected static MainActivity startMain() {
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent next = nextStarted();
        while (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = nextStarted();
        }
        return launch(MainActivity.class, next);
    }

    /**
     * A first run from the launcher up to phone verification: the splash starts the shell and onboarding
     * on top; on onboarding's last page the user taps "Sign up", then turns analytics down on the privacy
     * screen. Phone verification is the next screen started; the shell's intent is returned.
     */
    protected static Intent firstRunToSignUp() throws Exception {
        launch(SplashActivity.class);
        assertTrue(waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity onboarding = followStarted();
        Intent shell = nextStarted();
        androidx.viewpager.widget.ViewPager pager = onboarding.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        View signUp = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.button_sign_up);
            signUp = button.isShown() ? button : signUp;
        }
        assertNotNull("no page shows the sign-up button", signUp);
        tapShown(signUp);
        tapShown(followStarted().findViewById(R.id.reject));
        return shell;
    }

    /**
     * The card-payment page (the gateway stand-in in the app's web sheet) answers for the card entered:
     * the page loads, and its script hands the app the page's token.
     */
    protected static void enterCardOnPaymentPage(AppCompatActivity screen) {
        assertTrue("the card page opens", waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment")).getView() != null));
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BelrimexWebFragment");
        WebView page = sheet.requireView().findViewById(R.id.webview);
        ShadowWebView web = shadowOf(page);
        web.getWebViewClient().onPageFinished(page, web.getLastLoadDataWithBaseURL().baseUrl);
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("name=\"token\" value=\"([^\"]+)\"").matcher(web.getLastLoadDataWithBaseURL().data);
        assertTrue("the card page sent no token back", token.find());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + token.group(1) + "\"");
    }

    /** Taps the bottom bar's Account tab (shown) and waits for the tab's menu to show. */
    protected static void openAccountTab(MainActivity main) {
        openTab(main, R.id.accountFragment);
        assertTrue(waitUntil(() -> main.findViewById(R.id.menuLayout) != null && main.findViewById(R.id.menuLayout).isShown()));
    }

    /** The screen shown in MainActivity's navigation host. */
    protected static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * From the launcher, for an account holder whose device is registered (J2: the device session
     * carries the account): the Account tab, drawn for the account ("Account details" shows).
     */
    protected static MainActivity accountHolderOnAccountTab() {
        MainActivity main = startMain();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the shell opens on its own (onboarding) are not part of the job
        }
        View account = openTab(main, R.id.accountFragment);
        assertTrue("the tab shows the account", waitUntil(() -> account.findViewById(R.id.accountDetails).isShown()));
        return main;
    }

    /** Taps the bottom navigation's item [id] (shown) and returns the view of the tab it opens. */
    protected static View openTab(MainActivity main, int id) {
        View item = main.findViewById(R.id.home_bottom_navigation).findViewById(id);
        assertTrue("the bottom navigation shows (" + main.findViewById(R.id.home_bottom_navigation).getVisibility() + ")",
                waitUntil(item::isShown));
        tapShown(item);
        assertTrue("tab " + id, waitUntil(() -> current(main) != null && current(main).getView() != null
                && main.navController().getCurrentDestination().getId() == id));
        return current(main).requireView();
    }

    /** From the travel hub: the "Car Parks" tile, then the car park screen's operator tab [tab] (1: EasyTrip), each tapped while shown. */
    protected static void openCarParkTab(MainActivity main, int tab) {
        assertTrue(waitUntil(() -> tile(main.findViewById(R.id.rv_travel), "Car Parks") != null));
        tapShown(tile(main.findViewById(R.id.rv_travel), "Car Parks"));
        assertTrue(waitUntil(() -> main.findViewById(R.id.tab_layout) != null
                && ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() == 2));
        tapShown(((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).view);
    }

    /** The dialog fragment tagged [tag] anywhere under [fragments], or null. */
    protected static DialogFragment dialog(androidx.fragment.app.FragmentManager fragments, String tag) {
        if (fragments.findFragmentByTag(tag) instanceof DialogFragment) {
            return (DialogFragment) fragments.findFragmentByTag(tag);
        }
        for (Fragment child : fragments.getFragments()) {
            DialogFragment found = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view under [root] reading [value], or null. */
    protected static View shownText(View root, String value) {
        return first(root, view -> view.isShown() && view instanceof TextView && value.equals(((TextView) view).getText().toString()));
    }

    /** Taps a control, which must be shown, as a user does. */
    protected static void tapShown(View control) {
        assertNotNull("no such control", control);
        assertTrue("not shown: " + control, control.isShown());
        control.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The J4 path from the travel hub to the duration step: the hub's map loads the zones of the system
     * data; the parking panel's "Park now" (shown) opens the start screen with the vehicle carousel; with location
     * off there is no nearby zone to offer, so the zone search opens with the known zones, finds [query]'s
     * one zone, and the pre-paid option (buy a ticket ahead) is chosen.
     */
    protected static void choosePrePaidZone(MainActivity main, String query) {
        choosePrePaidZone(main, query, null);
    }

    /**
     * As above, for the vehicle with [plate] (null: the carousel's first): the user swipes the carousel
     * to it, and for a vehicle other than the default one confirms it on the vehicle choice screen.
     */
    protected static void choosePrePaidZone(MainActivity main, String query, String plate) {
        MapFragment map = (MapFragment) current(main).getChildFragmentManager().findFragmentById(R.id.mapFragment);
        assertTrue("the zones are loaded", waitUntil(() -> map.getMapViewModel().getAllZones().getValue() != null));
        View parkNow = main.binding.getCtaButton();
        assertTrue("the travel hub shows Park now", waitUntil(parkNow::isShown));
        parkNow.performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingStartFragment));
        ViewPager2 cars = current(main).requireView().findViewById(R.id.hotSpotLabel);
        assertTrue(waitUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0));
        if (plate != null) {
            assertTrue("the carousel holds " + plate, waitUntil(() -> carousel(cars).contains(plate)));
            cars.setCurrentItem(carousel(cars).indexOf(plate), false);
        }
        View start = current(main).requireView().findViewById(R.id.startButton);
        assertTrue(waitUntil(start::isShown));
        start.performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ZoneSearchFragment || current(main) instanceof ParkingDefaultVehicleFragment));
        if (current(main) instanceof ParkingDefaultVehicleFragment) {
            View confirm = current(main).requireView().findViewById(R.id.btn_continue_first);
            assertTrue(waitUntil(() -> confirm.isShown() && confirm.hasOnClickListeners()));
            confirm.performClick();
        }
        assertTrue(waitUntil(() -> current(main) instanceof ZoneSearchFragment));
        View search = current(main).requireView();
        ((TextView) search.findViewById(R.id.searchInput)).setText(query);
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        assertTrue("the zone is found", waitUntil(() -> results.getAdapter().getItemCount() == 1));
        row(results, 0).performClick();
        assertTrue(search.findViewById(R.id.button).isShown());
        search.findViewById(R.id.button).performClick();
        assertTrue(waitUntil(() -> current(main) instanceof ParkingOptionsFragment));
        View options = current(main).requireView();
        assertTrue(waitUntil(() -> options.findViewById(R.id.btn_options_secondary).isShown()));
        options.findViewById(R.id.btn_options_secondary).performClick();
    }

    /** The plates of the start screen's carousel, page by page (other pages as null). */
    private static java.util.List<String> carousel(ViewPager2 cars) {
        java.util.List<String> plates = new java.util.ArrayList<>();
        for (Object item : ((androidx.recyclerview.widget.ListAdapter<?, ?>) cars.getAdapter()).getCurrentList()) {
            plates.add(item instanceof com.belrimex.brireza.models.Vehicle ? ((com.belrimex.brireza.models.Vehicle) item).getVehiclePlate() : null);
        }
        return plates;
    }

    /** On the duration screen, once it shows: sets the stay to [hours] and [minutes]. */
    protected static void setStay(MainActivity main, int hours, int minutes) {
        assertTrue(waitUntil(() -> find(current(main).requireView(), BrireZaStayAdjuster.class) != null));
        BrireZaStayAdjuster stay = find(current(main).requireView(), BrireZaStayAdjuster.class);
        app.parking3.PurchaseViewModel purchase = durationScreen(main).getParkingViewModel();
        kotlinx.coroutines.Job before = purchase.getPendingJob();
        stay.getAdjusterHours().setAmount(hours);
        stay.getAdjusterMinutes().setAmount(minutes);
        // The adjusters hand the stay on only after their delays (250 ms, then 500 ms); until then the pay
        // button still buys the earlier quote, and that later quote's loading would overwrite what a payment
        // shows meanwhile. So the stay counts as set once its own quote is in.
        assertTrue("the stay is quoted", waitUntil(() -> purchase.getPendingJob() != before && purchase.getPendingJob().isCompleted()));
    }

    /** The duration page inside the duration container the navigation host shows. */
    protected static app.parking3.ParkingDurationFragment durationScreen(MainActivity main) {
        for (Fragment f : current(main).getChildFragmentManager().getFragments()) {
            if (f instanceof app.parking3.ParkingDurationFragment) {
                return (app.parking3.ParkingDurationFragment) f;
            }
        }
        throw new AssertionError("no duration page");
    }

    /** The screen shown in the travel hub's own navigation host (once it has a view), or null. */
    protected static Fragment screen(MainActivity main) {
        Fragment travel = current(main);
        if (travel == null || travel.getView() == null) {
            return null;
        }
        Fragment host = travel.getChildFragmentManager().findFragmentById(R.id.nav_host_container);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown != null && shown.getView() != null ? shown : null;
    }

    /** The service tile (a row of [list]) whose text is [name], or null. */
    protected static View tile(RecyclerView list, String name) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts shown under [root], one after the other. */
    protected static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The text view under [root] showing exactly [value], or null. */
    protected static TextView text(View root, String value) {
        return (TextView) first(root, view -> view instanceof TextView && value.equals(((TextView) view).getText().toString()));
    }

    /** The first view of [type] under [root], or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        return type.cast(first(root, type::isInstance));
    }

    /** The first view under [root], depth first and [root] itself first, that [match] accepts, or null. */
    private static View first(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, and waits for background work (network, database), until done or 30 s. */
    protected static boolean waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    protected static void click(Activity screen, int viewId) {
        View view = screen.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static AppComponent component() {
        return ((BrireZaApplication) app()).getAppComponent();
    }

    /** Runs one call of the app's own API client (app/network3) and returns the answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <T> Response<T> call(Function1<Continuation<Object>, Object> request) throws InterruptedException {
        return (Response<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> request.invoke((Continuation) continuation));
    }

    /** An account as the sign-up job (J2) creates it, through the app's own API client. */
    protected static void createAccount(CreateAccountModel model) throws InterruptedException {
        Response<kotlin.Unit> answer = call(c -> component().deviceApi().createAccount(model, c));
        assertTrue("account created: " + answer.code(), answer.isSuccessful());
    }

    /**
     * The phone's device verification (J2's code screen): the app's calls, then the prefs that
     * VerifyDeviceContinuation writes, and its motorist session (SessionManager2.launchRegistration).
     */
    protected static void verifyDevice(String phone) throws InterruptedException {
        String deviceId = UUID.randomUUID().toString();
        Response<kotlin.Unit> sent = call(c -> component().deviceApi().registerDevice(new DeviceInformation(phone, deviceId, "android", null), c));
        assertTrue("code sent: " + sent.code(), sent.isSuccessful());
        String code = backend.lastMessageTo(phone).replaceAll("\\D", "");
        Response<Device> verified = call(c -> component().deviceApi().updateDevice(new DeviceInformation(phone, deviceId, "android", code), c));
        assertTrue("device verified: " + verified.code(), verified.isSuccessful());
        UserPrefs.INSTANCE.getPreferences().edit()
                .putString("phoneNumber", phone)
                .putString("deviceUniqueId", verified.body().getDeviceUniqueId())
                .putString("devicePassword", verified.body().getDevicePassword())
                .apply();
        registerSession();
    }

    /** The verified device's motorist session, as the app's code screen makes it (SessionManager2.launchRegistration). */
    protected static void registerSession() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ((BrireZaApplication) app()).getSessionManager().launchRegistration(c));
    }

    /** Logs in on the app's login screen (J10). */
    protected static void logIn(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((BrireZaField) login.findViewById(R.id.text_field_email)).setText(email);
        ((BrireZaField) login.findViewById(R.id.text_field_password)).setText(password);
        // The activity binds the log-in action to button_signup (LoginClickListener 1); button_login asks for a reset.
        click(login, R.id.button_signup);
        assertTrue("logged in", waitUntil(() -> UserPrefs.INSTANCE.getUserId() != -1));
    }

    /**
     * The row at a position of the list, on a screen tall enough to show every row. The list keeps
     * its place on the screen (laid out at 0, 0 it lay over the views above it, such as a title).
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Starting state covered by the registration job: this device verified its phone number and the
     * account was created with a vehicle; the prefs set are those the app's device verification writes.
     */
    protected static void registeredDeviceWithAccount(String phone, String plate, String email, String password) throws Exception {
        String anonymous = sessionOf(null);
        JsonObject device = new JsonObject();
        device.addProperty("PhoneNumber", phone);
        device.addProperty("DeviceUniqueId", email.substring(0, email.indexOf('@')) + "-device");
        device.addProperty("PlatformId", "android");
        call("POST", "Core/Devices/", anonymous, device);
        String text = backend.lastMessageTo(phone);
        device.addProperty("VerificationCode", text.substring(text.length() - 6));
        JsonObject verified = call("PUT", "Core/Devices/0", anonymous, device);
        JsonObject account = new JsonObject();
        account.addProperty("Email", email);
        account.addProperty("Password", password);
        account.addProperty("PhoneNumber", phone);
        account.addProperty("VehicleNumberPlate", plate);
        call("POST", "BrireZa/ParkingAccounts/AccountCreationRequest", anonymous, account);
        UserPrefs.INSTANCE.getPreferences().edit()
                .putString("phoneNumber", phone)
                .putString("deviceUniqueId", verified.get("DeviceUniqueId").getAsString())
                .putString("devicePassword", verified.get("DevicePassword").getAsString())
                .commit();
    }

    /** An account session of the test's own, to read what the backend now holds. */
    /**
     * Starting state covered by the sign-up job (J2): the device was verified for [phone] and an account
     * with the vehicle [plate] and a card for top-ups was created. Done through the API calls the sign-up
     * screens make; the prefs are the ones VerifyDeviceContinuation writes.
     */
    protected static void signedUpDevice(String phone, String deviceId, String email, String password, String plate, int gpgAccountId) throws Exception {
        String session = post("Core/Sessions", "{}", null, true).get("token").getAsString();
        post("Core/Devices/", "{\"PhoneNumber\":\"" + phone + "\",\"DeviceUniqueId\":\"" + deviceId
                + "\",\"PlatformId\":\"android\"}", session, false);
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\d{6}").matcher(backend.lastMessageTo(phone));
        assertTrue(code.find());
        JsonObject device = call("PUT", "Core/Devices/0", "{\"PhoneNumber\":\"" + phone + "\",\"DeviceUniqueId\":\"" + deviceId
                + "\",\"VerificationCode\":\"" + code.group() + "\"}", session, false);
        post("BrireZa/ParkingAccounts/AccountCreationRequest", "{\"Email\":\"" + email + "\",\"Password\":\"" + password + "\","
                + "\"PhoneNumber\":\"" + phone + "\",\"VehicleNumberPlate\":\"" + plate + "\",\"VehicleLabel\":\"Corolla\","
                + "\"GpgAccountId\":" + gpgAccountId + ",\"TopUpAmount\":20,\"TopUpThreshold\":5}", session, false);
        UserPrefs.INSTANCE.getPreferences().edit()
                .putString("phoneNumber", phone)
                .putString("deviceUniqueId", deviceId)
                .putString("devicePassword", device.get("DevicePassword").getAsString())
                .putBoolean("hasSeenOnBoarding", true)
                .commit();
    }

    protected static String accountSession(String email, String password) throws Exception {
        return sessionOf(call("POST", "Core/Users/Authentications", null, credentials(email, password)).get("AccessToken").getAsString());
    }

    /** The backend's answer (HTTP status) to an email log-in with [password]. */
    protected static int loginStatus(String email, String password) throws Exception {
        return open("POST", "Core/Users/Authentications", null, credentials(email, password)).getResponseCode();
    }

    private static JsonObject credentials(String email, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("Key", "Email");
        login.addProperty("Value", email);
        login.addProperty("Password", password);
        return login;
    }

    /** An account made through the backend's sign-up call (no device), from its JSON. */
    protected static void signUp(String account) throws Exception {
        String session = post("Core/Sessions", "{}", null, true).get("token").getAsString();
        post("BrireZa/ParkingAccounts/AccountCreationRequest", account, session, false);
    }

    protected static String sessionOf(String accessToken) throws Exception {
        JsonObject env = new JsonObject();
        if (accessToken != null) {
            env.addProperty("AccessToken", accessToken);
        }
        HttpURLConnection c = open("POST", "Core/Sessions", null, env);
        c.getInputStream().close();
        return c.getHeaderField("Pz-Authorisation");
    }

    /** One request to the backend stand-in, with the app's headers; fails unless it answers 2xx. */
    protected static JsonObject call(String method, String path, String session, JsonObject body) throws Exception {
        HttpURLConnection c = open(method, path, session, body);
        assertTrue(method + " " + path + " answered " + c.getResponseCode(), c.getResponseCode() < 300);
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    protected static HttpURLConnection open(String method, String path, String session, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        if (session != null) {
            c.setRequestProperty("Pz-Authorisation", session);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** A POST to the backend stand-in with the app's headers (and a fresh Pz-RequestId). */
    protected static JsonObject post(String path, String body, String session, boolean app) throws Exception {
        return call("POST", path, body, session, app);
    }

    /**
     * A request to the backend stand-in with the app's headers and a fresh Pz-RequestId; fails unless it
     * answers 2xx. The answer's Pz-Authorisation header, if any, is added to it as "token".
     */
    protected static JsonObject call(String method, String path, String body, String session, boolean app) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Pz-ApplicationName", "brireza");
        c.setRequestProperty("Pz-ApplicationKey", "YOUR_APPLICATION_KEY");
        if (session != null) {
            c.setRequestProperty("Pz-Authorisation", session);
        }
        c.setRequestProperty("Pz-RequestId", java.util.UUID.randomUUID().toString());
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        assertTrue(method + " " + path + " answered " + status, status < 300);
        String text;
        try (InputStream in = c.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject o = text.isBlank() || !JsonParser.parseString(text).isJsonObject()
                ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (c.getHeaderField("Pz-Authorisation") != null) {
            o.addProperty("token", c.getHeaderField("Pz-Authorisation"));
        }
        return o;
    }
}
