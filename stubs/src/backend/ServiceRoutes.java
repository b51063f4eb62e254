/*
 * Part of the BrireZa backend stand-in (see BackendServer): everything around parking. System
 * data and features, offers and redemption, the dashboard and the wallet (top-up amounts,
 * thresholds, last status, payment means), EasyTrip tags and tag orders, Q-Park vehicles and
 * sessions, toll tags with plans and orders (Norsavex), bikes and scooters with their trips,
 * geofencing zones and accessible-parking sensors.
 */
package backend;

import backend.BackendServer.Access;
import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.ServiceCodes;
import backend.State.Account;
import backend.State.Asset;
import backend.State.EasyTripTag;
import backend.State.QParkSession;
import backend.State.TollTag;
import backend.State.Trip;
import backend.State.Vehicle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.State.arr;
import static backend.State.bool;
import static backend.State.dbl;
import static backend.State.format;
import static backend.State.integer;
import static backend.State.obj;
import static backend.State.round2;
import static backend.State.str;

final class ServiceRoutes {

    private final State state;
    private final ParkingRoutes parking;

    ServiceRoutes(State state, ParkingRoutes parking) {
        this.state = state;
        this.parking = parking;
    }

    void register(BackendServer s) {
        // public data files
        s.route("GET", "BrireZa/SystemData.json", Access.OPEN, this::systemData);
        s.route("GET", "BrireZa/SystemDataOffer.json", Access.OPEN, this::offers);
        s.route("GET", "BrireZa/SystemDataGeoFencingZones.json", Access.OPEN,
                c -> obj("GeofencingZones", arr(state.seed, "GeofencingZones")));
        s.route("GET", "BrireZa/Features/Anonymous", Access.OPEN, c -> obj("Features", arr(state.seed, "Features")));
        s.rootRoute("GET", "/norsavex/feeds/norsavexData.json", Access.OPEN, c -> state.seed.getAsJsonObject("Norsavex"));
        // offers, dashboard, wallet
        s.route("POST", "BrireZa/Offers/Redeem", Access.SESSION, this::redeem);
        s.route("GET", "BrireZa/MobileDashboard", Access.SESSION, this::dashboard);
        s.route("GET", "BrireZa/TopUpAmount", Access.SESSION, c -> obj("TopUpAmountList", arr(state.seed, "TopUpAmounts")));
        s.route("GET", "BrireZa/TopUpThreshold", Access.SESSION, c -> obj("TopUpThresholdList", arr(state.seed, "TopUpThresholds")));
        s.route("PUT", "BrireZa/Accounts/{user_id}", Access.ACCOUNT, this::updateTopUp);
        s.route("GET", "BrireZa/Accounts/LastTopupStatus", Access.ACCOUNT, this::lastTopUp);
        s.route("GET", "Core/Users/{user_id}/PaymentMeans", Access.ACCOUNT, this::paymentMeans);
        s.route("DELETE", "Core/Users/{user_id}/PaymentMeans", Access.ACCOUNT, this::deletePaymentMeans);
        // EasyTrip tags and Q-Park
        s.route("GET", "BrireZa/EasyTrip/Tag", Access.ACCOUNT, this::easyTripTags);
        s.route("POST", "BrireZa/EasyTrip/Tag", Access.ACCOUNT, this::addEasyTripTag);
        s.route("DELETE", "BrireZa/EasyTrip/Tag", Access.ACCOUNT, this::deleteEasyTripTag);
        s.route("POST", "BrireZa/EasyTrip/TagOrder", Access.SESSION, this::orderEasyTripTag);
        s.route("POST", "BrireZa/QPark/Vehicles", Access.ACCOUNT, this::addQParkVehicle);
        s.route("DELETE", "BrireZa/QPark/Vehicles", Access.ACCOUNT, this::deleteQParkVehicle);
        s.route("GET", "BrireZa/QPark/ParkingSessions/ActiveSessions", Access.SESSION, this::qparkSessions);
        // toll tags
        s.route("GET", "BrireZa/Norsavex/Accounts/TollTags", Access.ACCOUNT, this::tollTags);
        s.route("POST", "BrireZa/Norsavex/orders", Access.ACCOUNT, this::orderTollTags);
        s.route("PUT", "BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}", Access.ACCOUNT, this::updateTollTag);
        s.route("DELETE", "BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}", Access.ACCOUNT, this::deleteTollTag);
        // bikes and scooters
        s.route("GET", "BrireZa/BikeShare/NearbyFreeAssets", Access.SESSION, this::nearbyAssets);
        s.route("POST", "BrireZa/DeepIntegration/Unlock", Access.SESSION, this::unlock);
        s.route("GET", "BrireZa/DeepIntegration/ActiveTrip", Access.SESSION, this::activeTrip);
        s.route("PUT", "BrireZa/DeepIntegration/Pitstop", Access.SESSION, c -> setTripStatus(c, "Active", "Paused"));
        s.route("PUT", "BrireZa/DeepIntegration/Resume", Access.SESSION, c -> setTripStatus(c, "Paused", "Active"));
        s.route("PUT", "BrireZa/DeepIntegration/Lock", Access.SESSION, this::lock);
        s.route("PUT", "BrireZa/DeepIntegration/Photo", Access.SESSION, this::photo);
        s.route("GET", "BrireZa/Sensors/AccessibleParkingSensors", Access.SESSION, this::sensors);
    }

    // ---- public data ----

    private JsonElement systemData(Call c) {
        JsonArray authorities = new JsonArray();
        for (JsonElement e : arr(state.seed, "ParkingAuthorities")) {
            JsonObject a = State.without(e.getAsJsonObject(), "ZoneList");
            JsonArray zones = new JsonArray();
            state.zones().stream().filter(z -> z.authority() == e).forEach(z -> zones.add(parking.zoneJson(z)));
            a.add("ZoneList", zones);
            authorities.add(a);
        }
        JsonObject mobility = state.seed.getAsJsonObject("MicroMobility");
        return obj("ParkingAuthorityList", authorities,
                "AccessibleParkingLocations", arr(state.seed, "AccessibleParkingLocations"),
                "AppSettings", obj("MinPayableAmountWithCard", dbl(state.settings, "MinPayableAmountWithCard", 0)),
                "MicroMobility", obj("GeneratedIn", state.nowText(), "Message", "OK", "MoreInfo", "",
                        "OperatorInfos", arr(mobility, "OperatorInfos"), "ScreenMessage", "",
                        "ServiceCode", ServiceCodes.OK, "StatusCode", 200, "VehicleGroups", arr(mobility, "VehicleGroups")));
    }

    /** The current offers (FetchOffersWorker: "any current offers"): one that ended or has not started is left out. */
    private JsonElement offers(Call c) {
        JsonArray list = new JsonArray();
        LocalDate today = state.now().toLocalDate();
        for (JsonElement e : arr(state.seed, "Offers")) {
            JsonObject r = e.getAsJsonObject().getAsJsonObject("Redemption");
            if (today.isBefore(LocalDate.parse(str(r, "StartDate", "2000-01-01")))
                    || today.isAfter(LocalDate.parse(str(r, "EndDate", "2999-12-31")))) {
                continue;
            }
            list.add(State.without(e.getAsJsonObject(), "Redemption"));
        }
        return obj("Offers", list, "StatusCode", 200, "ServiceCode", ServiceCodes.OK, "ScreenMessage", "",
                "Message", "OK", "MoreInfo", "", "GeneratedIn", state.nowText());
    }

    // ---- offers ----

    /** Query offerId -> RedeemOfferResponse with a coupon code or a QR payload. */
    private JsonElement redeem(Call c) throws ApiError {
        int id = c.intQuery("offerId");
        JsonObject offer = state.seedItem("Offers", "Id", id);
        if (offer == null) {
            throw new ApiError(404, ServiceCodes.OFFER_DOES_NOT_EXIST, "This offer does not exist.");
        }
        Account a = c.account();
        JsonObject r = offer.getAsJsonObject("Redemption");
        int refusal = refusal(a, id, r);
        if (refusal != 0) {
            throw switch (refusal) {
                case ServiceCodes.OFFER_DISABLED -> new ApiError(409, refusal, "This offer is not available at the moment.");
                case ServiceCodes.OFFER_NOT_STARTED -> new ApiError(409, refusal, "This offer starts on " + str(r, "StartDate", "") + ".");
                case ServiceCodes.OFFER_EXPIRED -> new ApiError(410, refusal, "This offer has ended.");
                case ServiceCodes.REDEEM_LIMIT_REACHED -> new ApiError(409, refusal, "You have already used this offer.");
                default -> new ApiError(409, refusal, "All the codes of this offer have been claimed.");
            };
        }
        String type = str(r, "Type", "Coupon");
        String code;
        if ("Coupon".equals(type)) {
            int issued = state.couponsIssued.getOrDefault(id, 0);
            code = arr(r, "Codes").get(issued).getAsString();
            state.couponsIssued.put(id, issued + 1);
        } else {
            code = "QR-" + id + "-" + a.userId + "-" + state.digits(8);
        }
        a.redemptions.merge(id, 1, Integer::sum);
        a.freeMinutes += integer(r, "FreeMinutes", 0);
        return obj("Code", code, "Type", type, "StatusCode", 200, "ServiceCode", ServiceCodes.OK, "Message", "OK",
                "ScreenMessage", "Enjoy your offer.", "MoreInfo", "", "GeneratedIn", state.nowText());
    }

    /** Why an account can't redeem an offer now, or 0 when it can. */
    private int refusal(Account a, int id, JsonObject r) {
        LocalDate today = state.now().toLocalDate();
        if (!bool(r, "Enabled", false)) {
            return ServiceCodes.OFFER_DISABLED;
        }
        if (today.isBefore(LocalDate.parse(str(r, "StartDate", "2000-01-01")))) {
            return ServiceCodes.OFFER_NOT_STARTED;
        }
        if (today.isAfter(LocalDate.parse(str(r, "EndDate", "2999-12-31")))) {
            return ServiceCodes.OFFER_EXPIRED;
        }
        if (a.redemptions.getOrDefault(id, 0) >= integer(r, "LimitPerAccount", 1)) {
            return ServiceCodes.REDEEM_LIMIT_REACHED;
        }
        if ("Coupon".equals(str(r, "Type", "Coupon")) && state.couponsIssued.getOrDefault(id, 0) >= arr(r, "Codes").size()) {
            return ServiceCodes.NO_CODES_LEFT;
        }
        return 0;
    }

    // ---- dashboard and wallet ----

    private JsonElement dashboard(Call c) {
        Account a = c.account();
        Set<String> offStreet = new TreeSet<>();
        a.vehicles.forEach(v -> offStreet.addAll(v.offStreet));
        JsonArray offers = new JsonArray();
        for (JsonElement e : arr(state.seed, "Offers")) {
            JsonObject o = e.getAsJsonObject();
            int id = integer(o, "Id", 0);
            if (refusal(a, id, o.getAsJsonObject("Redemption")) == 0) {
                offers.add(obj("Id", id));
            }
        }
        JsonArray features = new JsonArray();
        for (JsonElement e : arr(state.seed, "Features")) {
            JsonObject f = e.getAsJsonObject();
            features.add(obj("Name", str(f, "Name", ""), "Enabled", bool(f, "Enabled", false)));
        }
        JsonArray subs = new JsonArray();
        offStreet.forEach(subs::add);
        JsonObject option = state.seedItem("SmsReminderOptions", "SmsReminderOptionId", a.smsReminderOptionId);
        return obj("GpgAccountId", a.gpgAccountId, "SmsReminderOption", State.compact(str(option, "Description", "")),
                "ActiveOffStreetParkingSubscriptions", subs, "ActiveTickets", State.array(parking.activeTicketsOf(a)),
                "Offers", offers, "IsCorporateAccount", bool(state.settings, "IsCorporateAccount", false), "Features", features);
    }

    /** UpdateTopUpAndThresholdModel {TopUpAmount, TopUpThreshold}; tops up at once if below the threshold. */
    private JsonElement updateTopUp(Call c) throws ApiError {
        Account a = IdentityRoutes.own(c);
        JsonObject b = c.json();
        int amount = integer(b, "TopUpAmount", a.topUpAmount);
        int threshold = integer(b, "TopUpThreshold", a.topUpThreshold);
        IdentityRoutes.checkAmount(state, "TopUpAmounts", amount);
        IdentityRoutes.checkAmount(state, "TopUpThresholds", threshold);
        a.topUpAmount = amount;
        a.topUpThreshold = threshold;
        state.charge(a, 0, false);
        return null;
    }

    /** Query AccountId (the user id or the payment account id) -> TopUpStatus. */
    private JsonElement lastTopUp(Call c) throws ApiError {
        Account a = c.account();
        int id = c.intQuery("AccountId");
        if (id != a.userId && (a.gpgAccountId == 0 || id != a.gpgAccountId)) {
            throw new ApiError(403, ServiceCodes.NOT_YOUR_ACCOUNT, "This is not your account.");
        }
        return obj("LastTopupStatus", a.lastTopUpStatus);
    }

    private JsonElement paymentMeans(Call c) throws ApiError {
        Account a = IdentityRoutes.own(c);
        boolean card = a.gpgAccountId > 0;
        // The card details are those the payment gateway holds for the account's card (its card page).
        org.json.JSONObject held = card ? standin.payment.PaymentGateway.card(String.valueOf(a.gpgAccountId)) : null;
        return obj("CVV2", null, "CardExpiry", held == null ? null : held.optString("CardExpiry"),
                "CardHolderName", card ? (a.firstName + " " + a.lastName).trim() : null,
                "CardNumber", held == null ? null : held.optString("CardNumber"), "PaymentProviderId", card ? "1" : null,
                "Account", a.gpgAccountId, "CardType", held == null ? null : held.optString("CardType"),
                "TopUpAmount", a.topUpAmount, "TopUpThreshold", a.topUpThreshold,
                "Balance", a.balance, "PaymentType", state.canTopUp(a) ? "Wallet" : "Card",
                "Masterpass", obj("CardId", null, "AccessToken", null));
    }

    /** Removes the stored card named by ?account=; the account then pays by card each time. */
    private JsonElement deletePaymentMeans(Call c) throws ApiError {
        Account a = IdentityRoutes.own(c);
        String account = c.requiredQuery("account").trim();
        if (a.gpgAccountId == 0 || !account.equals(String.valueOf(a.gpgAccountId))) {
            throw ApiError.notFound("This card is not on your account.");
        }
        a.gpgAccountId = 0;
        return null;
    }

    // ---- EasyTrip tags ----

    private JsonElement easyTripTags(Call c) throws ApiError {
        int size = c.intQuery("pageSize");
        int page = c.intQuery("pageNumber");
        if (size < 1 || page < 1) {
            throw ApiError.invalid("Pages start at 1 and hold at least one item.");
        }
        List<EasyTripTag> tags = c.account().tags;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(tags.size(), page * size); i++) {
            EasyTripTag t = tags.get(i);
            list.add(obj("TagNumber", t.tagNumber, "VehicleReg", t.plate, "OrderReference", t.orderReference, "IsActiveTag", t.active));
        }
        return obj("TagList", list);
    }

    /** Query tagNumber with AddTagRequest {VehicleReg, OrderReference}: puts a tag on a vehicle. */
    private JsonElement addEasyTripTag(Call c) throws ApiError {
        String number = c.requiredQuery("tagNumber").trim().toUpperCase(Locale.ROOT);
        Account a = c.account();
        JsonObject b = c.json();
        Integer holder = state.easyTripTags.get(number);
        if (holder == null) {
            // A tag the service can't take is a conflict (409), as the app's add-tag form reads it.
            throw new ApiError(409, ServiceCodes.INVALID_INPUT, "We don't know the tag number " + number + ".");
        }
        if (holder != 0) {
            throw new ApiError(409, ServiceCodes.TAG_ALREADY_REGISTERED, "This tag is already registered.");
        }
        Vehicle v = a.vehicleByPlate(str(b, "VehicleReg", ""));
        if (v == null) {
            throw ApiError.notFound("This vehicle is not on your account.");
        }
        if (a.tags.stream().anyMatch(t -> t.active && t.plate.equals(v.plate))) {
            throw new ApiError(409, ServiceCodes.ALREADY_EXISTS, "This vehicle already has a tag.");
        }
        String reference = str(b, "OrderReference", null);
        EasyTripTag tag = a.tags.stream().filter(t -> t.tagNumber == null && t.orderReference != null
                && t.orderReference.equals(reference)).findFirst().orElse(null);
        if (tag == null) {
            tag = new EasyTripTag();
            tag.orderReference = reference;
            a.tags.add(tag);
        }
        tag.tagNumber = number;
        tag.plate = v.plate;
        tag.active = true;
        state.easyTripTags.put(number, a.userId);
        v.offStreet.add("EasyTrip");
        return null;
    }

    private JsonElement deleteEasyTripTag(Call c) throws ApiError {
        String number = c.requiredQuery("tagNumber").trim().toUpperCase(Locale.ROOT);
        Account a = c.account();
        EasyTripTag tag = a.tags.stream().filter(t -> number.equals(t.tagNumber)).findFirst().orElse(null);
        if (tag == null) {
            throw ApiError.notFound("This tag is not on your account.");
        }
        a.tags.remove(tag);
        state.easyTripTags.put(number, 0);
        Vehicle v = a.vehicleByPlate(tag.plate);
        if (v != null && a.tags.stream().noneMatch(t -> t.active && t.plate.equals(v.plate))) {
            v.offStreet.remove("EasyTrip");
        }
        return null;
    }

    /** OrderTagRequest: a tag posted to the address; it shows as an inactive tag with its order reference. */
    private JsonElement orderEasyTripTag(Call c) throws ApiError {
        JsonObject b = c.json();
        for (String k : new String[]{"Name", "Address1", "Town", "VehicleRegistration"}) {
            if (str(b, k, "").isBlank()) {
                throw ApiError.invalid("Please fill in " + k + ".");
            }
        }
        Account a = c.account();
        String plate = State.plate(str(b, "VehicleRegistration", ""));
        if (a.tags.stream().anyMatch(t -> plate.equals(t.plate) && (t.active || t.tagNumber == null))) {
            throw new ApiError(409, ServiceCodes.ALREADY_EXISTS, "This vehicle already has a tag or a tag on order.");
        }
        EasyTripTag tag = new EasyTripTag();
        tag.plate = plate;
        tag.orderReference = "ETO-" + state.nextId();
        tag.orderAddress = b.deepCopy();
        a.tags.add(tag);
        state.send(a.userName != null ? a.userName : str(b, "Name", ""),
                "Your tag order " + tag.orderReference + " for " + plate + " is on its way.");
        return null;
    }

    // ---- Q-Park ----

    private JsonElement addQParkVehicle(Call c) throws ApiError {
        Vehicle v = c.account().vehicleByPlate(c.requiredQuery("licencePlate"));
        if (v == null) {
            throw ApiError.notFound("This vehicle is not on your account.");
        }
        if (!v.offStreet.add("QPark")) {
            throw new ApiError(409, ServiceCodes.ALREADY_EXISTS, "This vehicle already uses Q-Park.");
        }
        return null;
    }

    private JsonElement deleteQParkVehicle(Call c) throws ApiError {
        Vehicle v = c.account().vehicleByPlate(c.requiredQuery("licencePlate"));
        if (v == null || !v.offStreet.remove("QPark")) {
            throw ApiError.notFound("This vehicle does not use Q-Park.");
        }
        return null;
    }

    /** Car-park sessions of the account's Q-Park vehicles. */
    private JsonElement qparkSessions(Call c) {
        Account a = c.account();
        JsonArray list = new JsonArray();
        for (QParkSession s : state.qparkSessions) {
            Vehicle v = a.vehicleByPlate(s.plate);
            if (v != null && v.offStreet.contains("QPark")) {
                list.add(obj("StartTime", format(s.start), "QrCode", s.qrCode, "LocationName", s.locationName));
            }
        }
        return obj("ActiveParkingSessions", list);
    }

    // ---- toll tags ----

    /** TollTags; a tag is Pending until its delivery time has passed. */
    private JsonElement tollTags(Call c) {
        ZonedDateTime now = state.now();
        long deliveryHours = integer(state.settings, "TollTagDeliveryHours", 48);
        JsonArray list = new JsonArray();
        for (TollTag t : c.account().tollTags) {
            list.add(obj("TagId", t.tagId, "LicensePlate", t.plate, "VehicleLabel", t.label, "TagSerialNumber", t.serialNumber,
                    "SubscriptionPlan", t.planName, "TagStatus", t.ordered.plusHours(deliveryHours).isAfter(now) ? "Pending" : "Active",
                    "VehicleClass", t.vehicleClass));
        }
        return obj("TollTags", list);
    }

    /** TagOrderRequest {Vehicles [...], DeliveryAddress {...}}: one tag per vehicle. */
    private JsonElement orderTollTags(Call c) throws ApiError {
        JsonObject b = c.json();
        Account a = c.account();
        JsonArray vehicles = arr(b, "Vehicles");
        JsonObject address = b.has("DeliveryAddress") && b.get("DeliveryAddress").isJsonObject() ? b.getAsJsonObject("DeliveryAddress") : null;
        if (vehicles.isEmpty()) {
            throw ApiError.invalid("Please add a vehicle to the order.");
        }
        for (String k : new String[]{"FirstName", "LastName", "AddressLine1", "EirCode"}) {
            if (str(address, k, "").isBlank()) {
                throw ApiError.invalid("Please complete the delivery address.");
            }
        }
        JsonObject feed = state.seed.getAsJsonObject("Norsavex");
        Map<String, JsonObject> plans = new HashMap<>();
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject();
            String plate = State.plate(str(v, "LicensePlate", ""));
            JsonObject plan = find(arr(feed, "SubscriptionPlans"), integer(v, "SubscriptionPlan", -1));
            if (plate.isEmpty() || plan == null) {
                throw ApiError.invalid("Each vehicle needs a number plate and one of the plans.");
            }
            if (v.has("VehicleClass") && !v.get("VehicleClass").isJsonNull() && find(arr(feed, "VehicleClasses"), integer(v, "VehicleClass", -1)) == null) {
                throw ApiError.invalid("Please choose one of the vehicle classes.");
            }
            if (a.tollTags.stream().anyMatch(t -> t.plate.equals(plate)) || plans.containsKey(plate)) {
                throw new ApiError(409, ServiceCodes.ALREADY_EXISTS, plate + " already has a toll tag.");
            }
            plans.put(plate, plan);
        }
        List<String> serials = new ArrayList<>();
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject();
            TollTag t = new TollTag();
            t.tagId = state.nextId();
            t.serialNumber = "NX" + state.digits(8);
            t.plate = State.plate(str(v, "LicensePlate", ""));
            t.label = str(v, "VehicleLabel", t.plate);
            t.planId = integer(v, "SubscriptionPlan", 0);
            t.planName = str(plans.get(t.plate), "Heading", "");
            t.vehicleClass = v.has("VehicleClass") && !v.get("VehicleClass").isJsonNull() ? v.get("VehicleClass").getAsInt() : null;
            t.ordered = state.now();
            t.deliveryAddress = address.deepCopy();
            a.tollTags.add(t);
            serials.add(t.serialNumber);
        }
        state.send(a.userName, "Your toll tags " + String.join(", ", serials) + " are on their way.");
        return null;
    }

    /** UpdateTagDetailsRequest {NewLicensePlate, VehicleLabel, VehicleClass}. */
    private JsonElement updateTollTag(Call c) throws ApiError {
        TollTag t = tollTag(c);
        JsonObject b = c.json();
        String plate = State.plate(str(b, "NewLicensePlate", t.plate));
        if (plate.isEmpty()) {
            throw ApiError.invalid("Please enter the number plate.");
        }
        t.plate = plate;
        t.label = str(b, "VehicleLabel", t.label);
        if (b.has("VehicleClass") && !b.get("VehicleClass").isJsonNull()) {
            t.vehicleClass = b.get("VehicleClass").getAsInt();
        }
        return null;
    }

    private JsonElement deleteTollTag(Call c) throws ApiError {
        c.account().tollTags.remove(tollTag(c));
        return null;
    }

    private TollTag tollTag(Call c) throws ApiError {
        String serial = c.path("tagSerialNumber");
        return c.account().tollTags.stream().filter(t -> t.serialNumber.equalsIgnoreCase(serial)).findFirst()
                .orElseThrow(() -> ApiError.notFound("This toll tag is not on your account."));
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (integer(e.getAsJsonObject(), "Id", -2) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- bikes and scooters ----

    /** Query latitude, longitude, maxDistance (metres) -> free assets and stations with their counts. */
    private JsonElement nearbyAssets(Call c) throws ApiError {
        double lat = c.doubleQuery("latitude");
        double lon = c.doubleQuery("longitude");
        int max = c.intQuery("maxDistance");
        JsonArray free = new JsonArray();
        for (Asset a : state.assets.values()) {
            if (!a.inUse && State.metres(lat, lon, a.latitude, a.longitude) <= max) {
                JsonObject o = State.without(a.data, "QrCode", "StationId");
                o.addProperty("Latitude", a.latitude);
                o.addProperty("Longitude", a.longitude);
                free.add(o);
            }
        }
        JsonArray stations = new JsonArray();
        for (JsonElement e : arr(state.seed, "Stations")) {
            JsonObject s = e.getAsJsonObject();
            if (State.metres(lat, lon, dbl(s, "Latitude", 0), dbl(s, "Longitude", 0)) > max) {
                continue;
            }
            int electric = 0;
            int mechanical = 0;
            for (Asset a : state.assets.values()) {
                if (!a.inUse && str(s, "Id", "").equals(a.stationId)) {
                    if (str(a.data, "PropulsionType", "").startsWith("electric")) {
                        electric++;
                    } else {
                        mechanical++;
                    }
                }
            }
            JsonObject o = s.deepCopy();
            o.addProperty("Bikes", electric + mechanical);
            o.addProperty("ElectricalBikes", electric);
            o.addProperty("MechanicalBikes", mechanical);
            o.addProperty("Spaces", Math.max(0, integer(s, "Capacity", 0) - electric - mechanical));
            stations.add(o);
        }
        return obj("FreeAssets", free, "GeneratedIn", state.nowText(), "Message", "OK", "MoreInfo", "",
                "ScreenMessage", "", "ServiceCode", ServiceCodes.OK, "StatusCode", 200, "Stations", stations);
    }

    /** UnlockRequest {AssetQrCode, Position} -> TripDetailsResponse. */
    private JsonElement unlock(Call c) throws ApiError {
        Account a = c.account();
        if (!a.registered()) {
            throw new ApiError(403, ServiceCodes.ACCOUNT_SESSION_NEEDED, "Please sign in to your account to ride.");
        }
        JsonObject b = c.json();
        String qr = str(b, "AssetQrCode", "").trim();
        Asset asset = state.assets.values().stream()
                .filter(x -> qr.equalsIgnoreCase(str(x.data, "QrCode", "")) || qr.equalsIgnoreCase(str(x.data, "Id", "")))
                .findFirst().orElseThrow(() -> ApiError.notFound("We don't know this vehicle. Please scan its code again."));
        if (tripOf(a) != null) {
            throw new ApiError(409, ServiceCodes.VEHICLE_IN_USE, "Please end your current trip first.");
        }
        if (asset.inUse) {
            throw new ApiError(409, ServiceCodes.VEHICLE_IN_USE, "This vehicle is already in use.");
        }
        if (a.balance < 0) {
            throw new ApiError(409, ServiceCodes.OUTSTANDING_FEES,
                    String.format(Locale.ROOT, "Please pay the €%.2f you owe before your next trip.", -a.balance));
        }
        JsonObject pos = position(b);
        Trip t = new Trip();
        t.reservationId = "R" + state.nextId();
        t.accountId = a.userId;
        t.asset = asset;
        t.pricingPlan = str(asset.data, "PricingPlanId", "");
        t.start = state.now();
        t.startLatitude = dbl(pos, "Latitude", asset.latitude);
        t.startLongitude = dbl(pos, "Longitude", asset.longitude);
        asset.inUse = true;
        state.trips.add(t);
        return obj("TripDetails", tripDetails(t));
    }

    private JsonElement activeTrip(Call c) throws ApiError {
        Trip t = tripOf(c.account());
        if (t == null) {
            throw ApiError.notFound("You have no trip running.");
        }
        return obj("ActiveTrip", obj("TripDetails", tripDetails(t), "Status", t.status));
    }

    private JsonElement setTripStatus(Call c, String from, String to) throws ApiError {
        Trip t = tripOf(c.account());
        if (t == null) {
            throw ApiError.notFound("You have no trip running.");
        }
        if (!t.status.equals(from)) {
            throw new ApiError(409, ServiceCodes.VEHICLE_IN_USE, "Your trip is already " + t.status.toLowerCase(Locale.ROOT) + ".");
        }
        t.status = to;
        return null;
    }

    /**
     * LockRequest {Position} -> CompletedTripResponse. The vehicle must be left inside its
     * operator's geofencing zone; the fee (unlock fee plus each started minute) comes from the
     * wallet, leaving a debt when it can't be covered.
     */
    private JsonElement lock(Call c) throws ApiError {
        Account a = c.account();
        Trip t = tripOf(a);
        if (t == null) {
            throw ApiError.notFound("You have no trip running.");
        }
        JsonObject pos = position(c.json());
        double lat = dbl(pos, "Latitude", t.asset.latitude);
        double lon = dbl(pos, "Longitude", t.asset.longitude);
        String operator = str(t.asset.data, "Operator", "");
        if (!allowedToPark(operator, lat, lon)) {
            throw new ApiError(409, ServiceCodes.OUTSIDE_PARKING_AREA, "You can't end your trip here. Please park inside the zone shown on the map.");
        }
        t.end = state.now();
        JsonObject plan = state.seed.getAsJsonObject("TripPricing").getAsJsonObject(t.pricingPlan);
        long minutes = Math.max(1, (Duration.between(t.start, t.end).getSeconds() + 59) / 60);
        t.fee = round2(dbl(plan, "UnlockFee", 0) + dbl(plan, "PerMinute", 0) * minutes);
        t.status = "Completed";
        state.charge(a, t.fee, true);
        t.asset.inUse = false;
        t.asset.latitude = lat;
        t.asset.longitude = lon;
        t.asset.stationId = null;
        for (JsonElement e : arr(state.seed, "Stations")) {
            JsonObject s = e.getAsJsonObject();
            if (operator.equals(str(s, "Operator", "")) && State.metres(lat, lon, dbl(s, "Latitude", 0), dbl(s, "Longitude", 0)) <= 30) {
                t.asset.stationId = str(s, "Id", null);
            }
        }
        return obj("CompletedTripDetails", obj("EndTime", format(t.end), "Fee", t.fee, "Photo", t.photo,
                "StartTime", format(t.start), "ReservationId", t.reservationId, "AssetId", str(t.asset.data, "Id", "")));
    }

    /** Multipart: a photo part and the ReservationId part of a finished trip. */
    private JsonElement photo(Call c) throws ApiError {
        Map<String, byte[]> parts = multipart(c);
        byte[] id = parts.remove("ReservationId");
        byte[] image = parts.values().stream().findFirst().orElse(null);
        if (id == null || image == null || image.length == 0) {
            throw ApiError.invalid("The photo or the reservation id is missing.");
        }
        String reservation = new String(id, StandardCharsets.UTF_8).trim();
        if (reservation.startsWith("\"")) {
            reservation = reservation.substring(1, reservation.length() - 1);
        }
        String wanted = reservation;
        Trip t = state.trips.stream().filter(x -> x.reservationId.equals(wanted) && x.accountId == c.account().userId)
                .findFirst().orElseThrow(() -> ApiError.notFound("This trip is not on your account."));
        t.photo = "photos/" + t.reservationId + ".jpg (" + image.length + " bytes)";
        return null;
    }

    private JsonElement sensors(Call c) {
        JsonArray list = new JsonArray();
        state.sensors.forEach((id, availability) -> list.add(obj("LocationId", id, "Availability", availability)));
        return obj("AccessibleParkingSensors", list);
    }

    private Trip tripOf(Account a) {
        return state.trips.stream().filter(t -> t.accountId == a.userId && t.end == null).findFirst().orElse(null);
    }

    private static JsonObject position(JsonObject body) {
        return body.has("Position") && body.get("Position").isJsonObject() ? body.getAsJsonObject("Position") : new JsonObject();
    }

    private static JsonObject tripDetails(Trip t) {
        return obj("StartTime", format(t.start), "AssetId", str(t.asset.data, "Id", ""), "PricingPlan", t.pricingPlan,
                "ReservationId", t.reservationId, "StartPosition", obj("Latitude", t.startLatitude, "Longitude", t.startLongitude));
    }

    /** Inside one of the operator's zones (GeoJSON pairs are longitude, latitude); anywhere when it has none. */
    private boolean allowedToPark(String operator, double lat, double lon) {
        boolean hasZones = false;
        for (JsonElement z : arr(state.seed, "GeofencingZones")) {
            JsonObject zone = z.getAsJsonObject();
            if (!operator.equals(str(zone, "Operator", ""))) {
                continue;
            }
            for (JsonElement f : arr(zone.getAsJsonObject("GeoJsonFeatureCollection"), "features")) {
                hasZones = true;
                for (JsonElement polygon : f.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("coordinates")) {
                    List<double[]> ring = new ArrayList<>();
                    for (JsonElement p : polygon.getAsJsonArray().get(0).getAsJsonArray()) {
                        ring.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
                    }
                    if (State.inside(lon, lat, ring)) {
                        return true;
                    }
                }
            }
        }
        return !hasZones;
    }

    static String operatorName(State state, Asset asset) {
        String id = str(asset.data, "Operator", "");
        for (JsonElement e : arr(state.seed.getAsJsonObject("MicroMobility"), "OperatorInfos")) {
            if (id.equals(str(e.getAsJsonObject(), "Operator", ""))) {
                return str(e.getAsJsonObject(), "OperatorName", id);
            }
        }
        return id;
    }

    /** The parts of a multipart/form-data body by name; a file part is under "". */
    private static Map<String, byte[]> multipart(Call c) throws ApiError {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.invalid("The photo must be sent as multipart/form-data.");
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = c.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            String name = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition") && line.contains("filename=")) {
                    name = "";
                    break;
                }
                int n = line.indexOf("name=\"");
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition") && n >= 0) {
                    name = line.substring(n + 6, line.indexOf('"', n + 6));
                }
            }
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            parts.put(name, content);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
