/*
 * Part of the BrireZa backend stand-in (see BackendServer): the in-memory state (devices,
 * sessions, accounts, vehicles, tickets, trips, tags ...), the seed data it starts from, and the
 * small JSON and time helpers the routes share. Every handler runs while holding this object's
 * lock, so nothing here synchronises on its own.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class State {

    /** The wall-clock format the app parses (yyyy-MM-dd'T'HH:mm:ss, London time). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final JsonObject seed;
    final JsonObject settings;
    final ZoneId zone;
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Grant> grants = new HashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<Integer, Motorist> motorists = new LinkedHashMap<>();
    /** Answers already given to a Pz-RequestId, keyed by account and id. */
    final Map<String, JsonObject> requestAnswers = new HashMap<>();
    /** Card payment references already spent on a ticket. */
    final Set<String> usedCardPayments = new HashSet<>();
    /** Last SMS or e-mail text per recipient. */
    final Map<String, String> messages = new HashMap<>();
    final Map<String, Asset> assets = new LinkedHashMap<>();
    final List<Trip> trips = new ArrayList<>();
    final Map<Integer, String> sensors = new LinkedHashMap<>();
    final List<QParkSession> qparkSessions = new ArrayList<>();
    /** Tags in circulation: tag number -> account id holding it, 0 when free, -1 held elsewhere. */
    final Map<String, Integer> easyTripTags = new LinkedHashMap<>();
    /**
     * Calls refused for their session (401 from BackendServer.authorise) that no re-registration has
     * answered yet: the app's authenticators renew the session once after each such refusal.
     */
    int refusals;
    /** Coupon codes already handed out, per offer id. */
    final Map<Integer, Integer> couponsIssued = new HashMap<>();

    State(JsonObject seed) {
        this.seed = seed;
        this.settings = seed.getAsJsonObject("Settings");
        this.zone = ZoneId.of(str(settings, "TimeZone", "Europe/London"));
        for (JsonElement e : arr(seed, "FreeAssets")) {
            JsonObject a = e.getAsJsonObject();
            assets.put(str(a, "Id", ""), new Asset(a));
        }
        for (JsonElement e : arr(seed, "AccessibleParkingSensors")) {
            JsonObject s = e.getAsJsonObject();
            sensors.put(integer(s, "LocationId", 0), str(s, "Availability", "Unknown"));
        }
        for (JsonElement e : arr(seed, "EasyTripTags")) {
            JsonObject t = e.getAsJsonObject();
            easyTripTags.put(str(t, "TagNumber", ""), bool(t, "Registered", false) ? -1 : 0);
        }
        ZonedDateTime now = now();
        for (JsonElement e : arr(seed, "QParkEntries")) {
            JsonObject q = e.getAsJsonObject();
            enterCarPark(str(q, "NumberPlate", ""), integer(q, "CarParkZoneId", 0), now.minusMinutes(integer(q, "MinutesAgo", 0)));
        }
    }

    // ---- entities ----

    enum Kind { DEVICE, MOTORIST, ACCOUNT }

    static final class Session {
        final String token;
        final Kind kind;
        final int accountId;
        final Integer motoristId;
        Instant lastUsed = Instant.now();
        String platform;
        String clientVersion;
        /** The last quote per zone and plate, which a purchase without a duration takes. */
        final Map<String, Quote> quotes = new HashMap<>();
        /** The account created over this session (sign-up), null when none was. */
        Integer signedUpAccount;

        Session(String token, Kind kind, int accountId, Integer motoristId) {
            this.token = token;
            this.kind = kind;
            this.accountId = accountId;
            this.motoristId = motoristId;
        }
    }

    /** A one-time access token from login or getDeviceAccessToken, exchanged for a session. */
    record Grant(String token, Integer accountId, Integer motoristId, Instant expires) {
    }

    static final class Account {
        final int userId;
        /** Null for the guest account behind an anonymous or phone-only session. */
        String userName;
        String password;
        String firstName;
        String lastName;
        String county;
        String phone;
        List<String> emails = new ArrayList<>();
        int securityQuestionId;
        String securityAnswer;
        int gpgAccountId;
        int topUpAmount;
        int topUpThreshold;
        double balance;
        String lastTopUpStatus = "";
        int smsReminderOptionId = 1;
        String channel;
        boolean optInMarketing;
        int freeMinutes;
        final List<Vehicle> vehicles = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final Map<Integer, Integer> redemptions = new HashMap<>();
        final List<EasyTripTag> tags = new ArrayList<>();
        final List<TollTag> tollTags = new ArrayList<>();

        Account(int userId) {
            this.userId = userId;
        }

        boolean registered() {
            return userName != null;
        }

        Vehicle vehicle(int id) {
            return vehicles.stream().filter(v -> v.id == id).findFirst().orElse(null);
        }

        Vehicle vehicleByPlate(String plate) {
            String p = plate(plate);
            return vehicles.stream().filter(v -> v.plate.equals(p)).findFirst().orElse(null);
        }
    }

    static final class Vehicle {
        final int id;
        String plate;
        String label;
        String colour;
        int validationStatus;
        /** Off-street subscriptions: QPark, EasyTrip. */
        final Set<String> offStreet = new TreeSet<>();

        Vehicle(int id, String plate, String label, String colour, int validationStatus) {
            this.id = id;
            this.plate = plate;
            this.label = label;
            this.colour = colour;
            this.validationStatus = validationStatus;
        }
    }

    /** A priced ticket, before (quote) or after purchase. */
    static final class Quote {
        /** The duration and start as asked, so that a purchase can price the same ticket again. */
        String durationAsked;
        String startAsked;
        int zoneId;
        String zoneName;
        String authorityName;
        String parkingOption;
        String typeName;
        boolean multiDay;
        boolean renewable;
        int duration;
        String durationType;
        int minutes;
        ZonedDateTime start;
        ZonedDateTime end;
        double price;
    }

    static final class Ticket {
        int id;
        long transactionId;
        Quote quote;
        int vehicleId;
        String plate;
        String label;
        String phone;
        boolean sms;
        boolean freeMinutesApplied;
        String payment;
        ZonedDateTime purchased;
        boolean cancelled;
        /** The channel the cancellation came through (MobileApp ...). */
        String cancelledVia;

        boolean live(ZonedDateTime now) {
            return !cancelled && quote.end.isAfter(now);
        }
    }

    static final class Motorist {
        final int id;
        final String phone;
        String label;
        String status = "Pending";
        int primaryVehicleId;
        int smsReminderOptionId = 1;
        /** The registered account the number belongs to, if any. */
        Integer accountId;
        /** The guest account that a phone-only motorist's sessions act for. */
        Integer guestAccountId;

        Motorist(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class Device {
        final int id;
        final String uniqueId;
        String phone;
        String platform;
        String password;
        String code;
        boolean verified;
        /** The session the device was verified over. */
        String verifiedOver;
        /**
         * The account signed up over the same session as this device's last verification: the
         * device's motorist sessions carry that account's session (the sign-up ends logged in).
         */
        Integer handOver;
        /**
         * The device's motorist session has carried handOver since it was set. Re-registrations after
         * that carry it only as the renewal of a refused session (a refusal is pending, and is taken);
         * one that no refusal asked for is the app letting go of the account (its log-out tells the
         * backend nothing else), and the device carries no account from then on.
         */
        boolean handedOn;

        Device(int id, String uniqueId) {
            this.id = id;
            this.uniqueId = uniqueId;
        }
    }

    static final class Asset {
        final JsonObject data;
        double latitude;
        double longitude;
        String stationId;
        boolean inUse;

        Asset(JsonObject data) {
            this.data = data;
            this.latitude = dbl(data, "Latitude", 0);
            this.longitude = dbl(data, "Longitude", 0);
            this.stationId = str(data, "StationId", null);
        }
    }

    static final class Trip {
        String reservationId;
        int accountId;
        Asset asset;
        String pricingPlan;
        ZonedDateTime start;
        double startLatitude;
        double startLongitude;
        String status = "Active";
        ZonedDateTime end;
        Double fee;
        String photo;
    }

    static final class EasyTripTag {
        String tagNumber;
        String plate;
        String orderReference;
        boolean active;
        JsonObject orderAddress;
    }

    static final class TollTag {
        int tagId;
        String serialNumber;
        String plate;
        String label;
        int planId;
        String planName;
        Integer vehicleClass;
        ZonedDateTime ordered;
        JsonObject deliveryAddress;
    }

    static final class QParkSession {
        final String plate;
        final int carParkZoneId;
        final String locationName;
        final ZonedDateTime start;
        final String qrCode;

        QParkSession(String plate, int carParkZoneId, String locationName, ZonedDateTime start, String qrCode) {
            this.plate = plate;
            this.carParkZoneId = carParkZoneId;
            this.locationName = locationName;
            this.start = start;
            this.qrCode = qrCode;
        }
    }

    // ---- identity and sessions ----

    int nextId() {
        return ++lastId;
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    Session newSession(Kind kind, int accountId, Integer motoristId) {
        Session s = new Session(token(), kind, accountId, motoristId);
        sessions.put(s.token, s);
        return s;
    }

    /** The session for a token, or null when unknown or idle for longer than the setting. */
    Session liveSession(String token) {
        Session s = sessions.get(token);
        if (s == null) {
            return null;
        }
        Instant now = Instant.now();
        if (Duration.between(s.lastUsed, now).toMinutes() >= integer(settings, "SessionIdleMinutes", 120)) {
            sessions.remove(token);
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    void endSessionsOf(int accountId, Session keep) {
        sessions.values().removeIf(s -> s.accountId == accountId && s != keep);
    }

    /** Ends the account's sign-ins (account sessions); its motorists' device sessions go on. */
    void endAccountSessionsOf(int accountId) {
        sessions.values().removeIf(s -> s.accountId == accountId && s.kind == Kind.ACCOUNT);
    }

    Grant grant(Integer accountId, Integer motoristId) {
        Grant g = new Grant(token(), accountId, motoristId,
                Instant.now().plus(Duration.ofMinutes(integer(settings, "AccessTokenMinutes", 10))));
        grants.put(g.token(), g);
        return g;
    }

    /** Takes a one-time access token; null when unknown, spent or expired. */
    Grant takeGrant(String token) {
        Grant g = grants.remove(token);
        return g == null || g.expires().isBefore(Instant.now()) ? null : g;
    }

    Account newAccount() {
        Account a = new Account(nextId());
        accounts.put(a.userId, a);
        return a;
    }

    Account accountByUserName(String name) {
        for (Account a : accounts.values()) {
            if (a.registered() && (a.userName.equalsIgnoreCase(name)
                    || a.emails.stream().anyMatch(e -> e.equalsIgnoreCase(name)))) {
                return a;
            }
        }
        return null;
    }

    Motorist motoristByPhone(String phone) {
        String p = phone(phone);
        return motorists.values().stream().filter(m -> m.phone.equals(p)).findFirst().orElse(null);
    }

    Motorist newMotorist(String phone) {
        Motorist m = new Motorist(nextId(), phone(phone));
        motorists.put(m.id, m);
        return m;
    }

    /** The account a motorist's sessions act for: its registered account, else its own guest. */
    Account accountOf(Motorist m) {
        if (m.accountId != null && accounts.containsKey(m.accountId)) {
            return accounts.get(m.accountId);
        }
        if (m.guestAccountId == null || !accounts.containsKey(m.guestAccountId)) {
            Account guest = newAccount();
            guest.phone = m.phone;
            guest.smsReminderOptionId = m.smsReminderOptionId;
            m.guestAccountId = guest.userId;
        }
        return accounts.get(m.guestAccountId);
    }

    /** "Sends" a text: prints it and keeps it, as no SMS or mail gateway exists here. */
    void send(String recipient, String text) {
        messages.put(recipient, text);
        System.out.println("[message to " + recipient + "] " + text);
    }

    // ---- money ----

    /**
     * Takes an amount from the wallet. When it does not cover it and the account has a card
     * registered with the payment gateway (GpgAccountId) and a top-up amount, the wallet is
     * topped up from that card first. Returns false, charging nothing, when it still can't pay.
     */
    boolean charge(Account a, double amount, boolean allowDebt) {
        if (a.balance < amount && canTopUp(a)) {
            while (a.balance < amount) {
                topUp(a);
            }
        }
        if (a.balance < amount && !allowDebt) {
            return false;
        }
        a.balance = round2(a.balance - amount);
        if (canTopUp(a) && a.topUpThreshold > 0 && a.balance < a.topUpThreshold) {
            topUp(a);
        }
        return true;
    }

    boolean canTopUp(Account a) {
        return a.gpgAccountId > 0 && a.topUpAmount > 0;
    }

    private void topUp(Account a) {
        a.balance = round2(a.balance + a.topUpAmount);
        a.lastTopUpStatus = String.format(Locale.ROOT, "Topped up €%d.00 from your card on %s", a.topUpAmount,
                now().format(DateTimeFormatter.ofPattern("d MMM yyyy HH:mm", Locale.ENGLISH)));
    }

    // ---- seed look-ups ----

    /** A zone with the authority it belongs to. */
    record ZoneRef(JsonObject zone, JsonObject authority) {
        int id() {
            return integer(zone, "ZoneId", 0);
        }

        String name() {
            return str(zone, "Name", "");
        }

        JsonObject pricing() {
            return zone.getAsJsonObject("Pricing");
        }
    }

    List<ZoneRef> zones() {
        List<ZoneRef> all = new ArrayList<>();
        for (JsonElement a : arr(seed, "ParkingAuthorities")) {
            for (JsonElement z : arr(a.getAsJsonObject(), "ZoneList")) {
                all.add(new ZoneRef(z.getAsJsonObject(), a.getAsJsonObject()));
            }
        }
        return all;
    }

    /** A zone by name, short name or id, ignoring case; null when there is none. */
    ZoneRef zone(String key) {
        if (key == null) {
            return null;
        }
        String k = key.trim();
        for (ZoneRef z : zones()) {
            if (z.name().equalsIgnoreCase(k) || str(z.zone(), "ShortName", "").equalsIgnoreCase(k)
                    || String.valueOf(z.id()).equals(k)) {
                return z;
            }
        }
        return null;
    }

    JsonObject carPark(int zoneId) {
        for (JsonElement a : arr(seed, "ParkingAuthorities")) {
            for (JsonElement c : arr(a.getAsJsonObject(), "BarrierCarParkList")) {
                if (integer(c.getAsJsonObject(), "ZoneId", -1) == zoneId) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject plateRecord(String plate) {
        String p = plate(plate);
        for (JsonElement e : arr(seed, "Plates")) {
            if (plate(str(e.getAsJsonObject(), "Registration", "")).equals(p)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject seedItem(String list, String idKey, int id) {
        for (JsonElement e : arr(seed, list)) {
            if (integer(e.getAsJsonObject(), idKey, -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    void enterCarPark(String plate, int carParkZoneId, ZonedDateTime at) {
        JsonObject park = carPark(carParkZoneId);
        String p = plate(plate);
        qparkSessions.removeIf(s -> s.plate.equals(p));
        qparkSessions.add(new QParkSession(p, carParkZoneId, park == null ? "Car park " + carParkZoneId : str(park, "Name", ""),
                at, "QP-" + carParkZoneId + "-" + p + "-" + digits(6)));
    }

    // ---- time ----

    ZonedDateTime now() {
        return ZonedDateTime.now(zone).withNano(0);
    }

    String nowText() {
        return format(now());
    }

    static String format(ZonedDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    // ---- small helpers ----

    /** A number plate as stored: upper case, without spaces or dashes. */
    static String plate(String p) {
        return p == null ? "" : p.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
    }

    /** A phone number as stored: digits and a leading plus only. */
    static String phone(String p) {
        return p == null ? "" : p.replaceAll("[^0-9+]", "");
    }

    /** Whitespace-free form of a reminder description, as the app compares them. */
    static String compact(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Ray-casting test of a point against a ring of [x, y] pairs. */
    static boolean inside(double x, double y, List<double[]> ring) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i);
            double[] b = ring.get(j);
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                in = !in;
            }
        }
        return in;
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static double dbl(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /** A copy of a seed object without its server-side keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) {
            c.remove(k);
        }
        return c;
    }

    /** Builds an object from key, value pairs; values may be JSON, String, Number, Boolean or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement e) {
            return e;
        } else if (v instanceof Number n) {
            return new JsonPrimitive(n);
        } else if (v instanceof Boolean b) {
            return new JsonPrimitive(b);
        }
        return new JsonPrimitive(v.toString());
    }
}
