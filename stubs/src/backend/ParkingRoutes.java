/*
 * Part of the BrireZa backend stand-in (see BackendServer): on-street parking. Zones, parking
 * options and tariffs, ticket quotes and purchases (registered, unregistered and park-now), active
 * tickets, multi-day passes, paged history, vehicles and number-plate look-up.
 */
package backend;

import backend.BackendServer.Access;
import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.ServiceCodes;
import backend.State.Account;
import backend.State.Quote;
import backend.State.Ticket;
import backend.State.Trip;
import backend.State.Vehicle;
import backend.State.ZoneRef;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.State.arr;
import static backend.State.bool;
import static backend.State.dbl;
import static backend.State.format;
import static backend.State.integer;
import static backend.State.obj;
import static backend.State.round2;
import static backend.State.str;

final class ParkingRoutes {

    private final State state;

    ParkingRoutes(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.route("GET", "BrireZa/ParkingOptions", Access.SESSION, this::parkingOptions);
        s.route("GET", "BrireZa/NearbyZones", Access.SESSION, this::nearbyZones);
        s.route("GET", "BrireZa/Tickets", Access.SESSION, this::quoteRegistered);
        s.route("POST", "BrireZa/Tickets", Access.SESSION, this::buyRegistered);
        s.route("DELETE", "BrireZa/Tickets", Access.SESSION, this::cancelTicket);
        s.route("GET", "BrireZa/UnregisteredTickets", Access.SESSION, this::quoteUnregistered);
        s.route("POST", "BrireZa/parknow", Access.SESSION, this::buyParkNow);
        s.route("GET", "BrireZa/Tickets/ActiveTickets", Access.SESSION, this::activeTickets);
        s.route("PUT", "BrireZa/Tickets/changeVehicle", Access.SESSION, this::changeVehicle);
        s.route("GET", "BrireZa/Accounts/MultiDayPasses", Access.SESSION, this::passes);
        s.route("GET", "BrireZa/Accounts/Purchases", Access.SESSION, this::history);
        s.route("GET", "BrireZa/Vehicles/Registrations", Access.SESSION, this::plateLookup);
        s.route("GET", "BrireZa/Vehicles", Access.SESSION, this::vehicles);
        s.route("POST", "BrireZa/Vehicles", Access.ACCOUNT, this::createVehicle);
        s.route("DELETE", "BrireZa/Vehicles/{vehicle_id}", Access.ACCOUNT, this::deleteVehicle);
        s.route("GET", "BrireZa/ParkingAccounts/VehiclesOspSubscriptions", Access.SESSION, this::offStreetVehicles);
    }

    // ---- zones ----

    private JsonElement parkingOptions(Call c) throws ApiError {
        ZoneRef z = knownZone(c.requiredQuery("ZoneName"));
        return obj("ParkingOptions", str(z.pricing(), "ParkingOptions", "None"));
    }

    /** Zones whose nearest corner or inside lies within maxDistance metres, nearest first. */
    private JsonElement nearbyZones(Call c) throws ApiError {
        double lat = c.doubleQuery("latitude");
        double lon = c.doubleQuery("longitude");
        int max = c.intQuery("maxDistance");
        List<JsonObject> found = new ArrayList<>();
        for (ZoneRef z : state.zones()) {
            double d = distanceTo(z, lat, lon);
            if (d <= max) {
                JsonObject o = zoneJson(z);
                o.addProperty("Distance", Math.round(d));
                found.add(o);
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
        return obj("ZoneList", State.array(found));
    }

    /** A zone as the app's Zone model reads it, without the server-side prices. */
    JsonObject zoneJson(ZoneRef z) {
        JsonObject o = State.without(z.zone(), "Pricing");
        JsonArray multiDay = new JsonArray();
        for (JsonElement e : arr(z.pricing(), "MultiDay")) {
            JsonObject m = e.getAsJsonObject();
            multiDay.add(obj("Name", str(m, "Name", ""), "MaxAdvDays", integer(m, "MaxAdvDays", 0)));
        }
        o.add("MultidayTickets", multiDay);
        if (o.has("Tariff")) {
            o.getAsJsonObject("Tariff").addProperty("CurrentDate", state.now().toLocalDate().toString());
        }
        o.addProperty("authorityName", str(z.authority(), "Name", ""));
        return o;
    }

    private static double distanceTo(ZoneRef z, double lat, double lon) {
        double best = Double.MAX_VALUE;
        for (JsonElement p : arr(z.zone(), "Polygons")) {
            JsonObject area = p.getAsJsonObject().getAsJsonObject("PolygonArea");
            List<double[]> ring = new ArrayList<>();
            for (JsonElement pt : arr(area, "Coordinates")) {
                JsonArray a = pt.getAsJsonArray();
                ring.add(new double[]{a.get(1).getAsDouble(), a.get(0).getAsDouble()});
                best = Math.min(best, State.metres(lat, lon, a.get(0).getAsDouble(), a.get(1).getAsDouble()));
            }
            if (State.inside(lon, lat, ring)) {
                return 0;
            }
        }
        return best;
    }

    private ZoneRef knownZone(String name) throws ApiError {
        ZoneRef z = state.zone(name);
        if (z == null) {
            throw new ApiError(400, ServiceCodes.UNKNOWN_ZONE, "We don't know the zone \"" + name + "\". Please check the zone name.");
        }
        return z;
    }

    // ---- prices ----

    /**
     * Prices a ticket. An hourly ticket takes its length in minutes ("90" or "1:30"); without
     * one, ParkNow runs to the zone's maximum stay. A multi-day ticket is named by type and starts
     * on the day of the start time given (within MaxAdvDays), or now.
     */
    Quote price(String zoneName, String option, String typeName, String durationAsked, String startAsked) throws ApiError {
        ZoneRef z = knownZone(zoneName);
        JsonObject pricing = z.pricing();
        JsonObject zone = z.zone();
        String offered = str(pricing, "ParkingOptions", "None");
        if (offered.contains("None")) {
            throw new ApiError(400, ServiceCodes.OPTION_NOT_OFFERED, "Parking can't be paid in the " + z.name() + " zone.");
        }
        String chosen = null;
        for (String o : offered.split(",")) {
            if (option == null || option.isBlank() || o.trim().equalsIgnoreCase(option.trim())) {
                chosen = o.trim();
                break;
            }
        }
        if (chosen == null) {
            throw new ApiError(400, ServiceCodes.OPTION_NOT_OFFERED, "The " + z.name() + " zone does not offer " + option + ".");
        }
        JsonObject multi = null;
        if (typeName != null && !typeName.isBlank() && !typeName.equalsIgnoreCase("Hourly")) {
            for (JsonElement e : arr(pricing, "MultiDay")) {
                if (str(e.getAsJsonObject(), "Name", "").equalsIgnoreCase(typeName.trim())) {
                    multi = e.getAsJsonObject();
                }
            }
            if (multi == null) {
                throw new ApiError(400, ServiceCodes.TICKET_TYPE_NOT_OFFERED, "The " + z.name() + " zone does not sell " + typeName + " tickets.");
            }
        }
        ZonedDateTime now = state.now();
        ZonedDateTime start = startAsked == null || startAsked.isBlank() ? now : parseStart(startAsked);
        if (start.isBefore(now)) {
            start = now;
        }
        Quote q = new Quote();
        q.durationAsked = durationAsked;
        q.startAsked = startAsked;
        q.zoneId = z.id();
        q.zoneName = z.name();
        q.authorityName = str(z.authority(), "Name", "");
        q.parkingOption = chosen;
        if (multi != null) {
            LocalDate day = start.toLocalDate();
            if (ChronoUnit.DAYS.between(now.toLocalDate(), day) > integer(multi, "MaxAdvDays", 0)) {
                throw new ApiError(400, ServiceCodes.DURATION_NOT_ALLOWED,
                        "A " + str(multi, "Name", "") + " can start at most " + integer(multi, "MaxAdvDays", 0) + " days ahead.");
            }
            q.multiDay = true;
            q.typeName = str(multi, "Name", "");
            q.renewable = bool(multi, "Renewable", false);
            q.duration = integer(multi, "Days", 1);
            q.durationType = "Day";
            q.start = day.equals(now.toLocalDate()) ? now : day.atStartOfDay(state.zone);
            q.end = day.plusDays(q.duration).atStartOfDay(state.zone);
            q.minutes = (int) Duration.between(q.start, q.end).toMinutes();
            q.price = dbl(multi, "Price", 0);
            return q;
        }
        if (!bool(zone, "AllowHourlyParking", true)) {
            throw new ApiError(400, ServiceCodes.TICKET_TYPE_NOT_OFFERED, "The " + z.name() + " zone only sells passes.");
        }
        if (start.isAfter(now.plusMinutes(1)) && !bool(zone, "AllowFlexiTicketTime", true)) {
            throw new ApiError(400, ServiceCodes.DURATION_NOT_ALLOWED, "Tickets in the " + z.name() + " zone start straight away.");
        }
        JsonObject tariff = zone.getAsJsonObject("Tariff");
        int minStay = integer(tariff, "MinStay", 0);
        int maxStay = integer(tariff, "MaxStay", 24 * 60);
        int minutes = minutes(durationAsked);
        if (minutes <= 0) {
            if (!"ParkNow".equalsIgnoreCase(chosen)) {
                throw new ApiError(400, ServiceCodes.DURATION_NOT_ALLOWED, "Please choose how long you want to park.");
            }
            minutes = maxStay;
        }
        if (minutes < minStay || minutes > maxStay) {
            throw new ApiError(400, ServiceCodes.DURATION_NOT_ALLOWED,
                    "In the " + z.name() + " zone you can park from " + minStay + " to " + maxStay + " minutes.");
        }
        q.typeName = null; // an hourly ticket has no type name: the app reads untyped tickets as on-street stays
        q.duration = minutes;
        q.durationType = "Minute";
        q.minutes = minutes;
        q.start = start;
        q.end = start.plusMinutes(minutes);
        q.price = hourlyPrice(z, minutes);
        return q;
    }

    /** Hourly rate by the minute, capped per started day where the zone caps parking. */
    private static double hourlyPrice(ZoneRef z, int minutes) {
        JsonObject pricing = z.pricing();
        double price = round2(dbl(pricing, "HourlyRate", 0) * minutes / 60.0);
        double cap = dbl(pricing, "DailyCap", 0);
        if (cap > 0 && bool(z.zone().getAsJsonObject("Tariff"), "CappedParking", false)) {
            price = Math.min(price, round2(cap * Math.ceil(minutes / 1440.0)));
        }
        return price;
    }

    private static int minutes(String text) throws ApiError {
        if (text == null || text.isBlank()) {
            return 0;
        }
        String t = text.trim();
        try {
            if (t.contains(":")) {
                String[] hm = t.split(":");
                return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            }
            return Integer.parseInt(t);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw ApiError.invalid("The duration must be a number of minutes.");
        }
    }

    /** A start time in UTC, with or without an offset, or as the app sends it ("MM/dd/yyyy HH:mm", UTC). */
    private ZonedDateTime parseStart(String text) throws ApiError {
        try {
            return OffsetDateTime.parse(text.trim()).atZoneSameInstant(state.zone).withNano(0);
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(text.trim()).atOffset(ZoneOffset.UTC).atZoneSameInstant(state.zone).withNano(0);
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm"))
                            .atOffset(ZoneOffset.UTC).atZoneSameInstant(state.zone);
                } catch (DateTimeParseException e3) {
                    throw ApiError.invalid("The start time must look like 2025-01-31T09:00:00Z or 01/31/2025 09:00.");
                }
            }
        }
    }

    // ---- quotes and purchases ----

    /** Registered quote: Duration, ZoneName, SmsReminderOption, NumberPlate, ParkingOption, ticketTypeName, ticketStartDateTimeUtc. */
    private JsonElement quoteRegistered(Call c) throws ApiError {
        Quote q = price(c.query("ZoneName"), c.query("ParkingOption"), c.query("ticketTypeName"),
                c.query("Duration"), c.query("ticketStartDateTimeUtc"));
        String plate = State.plate(c.query("NumberPlate"));
        c.session.quotes.put(q.zoneId + "/" + plate, q);
        Account a = c.account();
        Vehicle v = a.vehicleByPlate(plate);
        return registeredJson(q, null, a, v == null ? 0 : v.id, Boolean.TRUE.equals(c.boolQuery("SmsReminderOption")), false);
    }

    /** Unregistered quote: the same keys, with SmsReminder for the reminder flag. */
    private JsonElement quoteUnregistered(Call c) throws ApiError {
        Quote q = price(c.query("ZoneName"), c.query("ParkingOption"), c.query("ticketTypeName"),
                c.query("Duration"), c.query("ticketStartDateTimeUtc"));
        String plate = State.plate(c.query("NumberPlate"));
        c.session.quotes.put(q.zoneId + "/" + plate, q);
        Account a = c.account();
        return obj("StartTime", format(q.start), "EndTime", format(q.end), "Duration", q.duration,
                "SmsReminder", Boolean.TRUE.equals(c.boolQuery("SmsReminder")), "QuotePrice", q.price, "ZoneName", q.zoneName,
                "FreeMinutesApplied", false, "ParkingOptions", q.parkingOption, "PhoneNumber", a.phone,
                "NumberPlate", plate, "PromoMinutes", 0);
    }

    /**
     * TicketRequest with the Pz-RequestId header. A Duration of 0 buys the ticket last quoted in
     * this session for the zone and plate. Wallet payments come from the balance (topped up from
     * the registered card where there is one), else fail with 140018 so that the app pays by
     * card; card payments carry the gateway's references in CardPayment.
     */
    private JsonElement buyRegistered(Call c) throws ApiError {
        Account a = c.account();
        String key = a.userId + "/" + requestId(c);
        if (state.requestAnswers.containsKey(key)) {
            return state.requestAnswers.get(key);
        }
        JsonObject b = c.json();
        Vehicle v = a.vehicle(integer(b, "VehicleId", 0));
        if (v == null) {
            throw ApiError.notFound("This vehicle is not on your account.");
        }
        if (!State.plate(str(b, "NumberPlate", v.plate)).equals(v.plate)) {
            throw ApiError.invalid("The number plate does not match the vehicle.");
        }
        String zoneName = str(b, "ZoneName", null);
        String option = str(b, "ParkingOption", null);
        String typeName = str(b, "TicketTypeName", null);
        int duration = integer(b, "Duration", 0);
        ZoneRef z = knownZone(zoneName);
        Quote earlier = c.session.quotes.get(z.id() + "/" + v.plate);
        Quote q;
        if (duration <= 0 && earlier != null && (typeName == null || typeName.equalsIgnoreCase(earlier.typeName))) {
            q = price(zoneName, option, earlier.typeName, earlier.durationAsked, earlier.startAsked);
        } else {
            q = price(zoneName, option, typeName, duration > 0 ? String.valueOf(duration) : null, str(b, "TicketStartTime", null));
        }
        boolean free = false;
        if (bool(b, "ApplyFreeParking", false) && a.freeMinutes > 0 && !q.multiDay) {
            int used = Math.min(a.freeMinutes, q.minutes);
            q.price = hourlyPrice(z, q.minutes - used);
            a.freeMinutes -= used;
            free = true;
        }
        String payment = str(b, "PaymentMethod", "Wallet");
        if ("Card".equalsIgnoreCase(payment)) {
            JsonObject card = b.has("CardPayment") && b.get("CardPayment").isJsonObject() ? b.getAsJsonObject("CardPayment") : null;
            spendCardPayment(str(card, "BankTransRef", ""), str(card, "HostTransId", ""));
        } else if (!state.charge(a, q.price, false)) {
            throw new ApiError(400, ServiceCodes.PAY_BY_CARD, String.format(Locale.ROOT,
                    "Your balance of €%.2f does not cover €%.2f. Please pay by card.", a.balance, q.price));
        }
        boolean sms = bool(b, "SmsReminder", false);
        Ticket t = extendable(a, v, q);
        if (t != null) {
            // A stay from the end of the vehicle's running ticket in the same zone extends that ticket: its end
            // moves on and the answer is the whole ticket under its own id (the app keeps tickets by id).
            t.quote.end = t.quote.end.plusMinutes(q.minutes);
            t.quote.duration += q.duration;
            t.quote.minutes += q.minutes;
            t.quote.price = round2(t.quote.price + q.price);
            t.freeMinutesApplied |= free;
            q = t.quote;
        } else {
            t = newTicket(a, q, v.id, v.plate, v.label, null, sms, payment);
            t.freeMinutesApplied = free;
        }
        JsonObject answer = registeredJson(q, t, a, v.id, sms, free);
        state.requestAnswers.put(key, answer);
        return answer;
    }

    /** The vehicle's running hourly ticket in the quote's zone that ends (to the minute) where the quote starts. */
    private Ticket extendable(Account a, Vehicle v, Quote q) {
        if (q.multiDay) {
            return null;
        }
        ZonedDateTime now = state.now();
        return a.tickets.stream().filter(t -> t.live(now) && !t.quote.multiDay && t.vehicleId == v.id
                && t.quote.zoneId == q.zoneId && t.quote.end.truncatedTo(ChronoUnit.MINUTES).equals(q.start.truncatedTo(ChronoUnit.MINUTES)))
                .findFirst().orElse(null);
    }

    /** TicketUnregisteredRequest with the Pz-RequestId header: a card-paid ticket without an account. */
    private JsonElement buyParkNow(Call c) throws ApiError {
        Account a = c.account();
        String key = a.userId + "/" + requestId(c);
        if (state.requestAnswers.containsKey(key)) {
            return state.requestAnswers.get(key);
        }
        JsonObject b = c.json();
        if (!bool(b, "IsTermAndConditionOpted", false)) {
            throw ApiError.invalid("Please accept the terms and conditions.");
        }
        String phone = State.phone(str(b, "PhoneNumber", ""));
        String plate = State.plate(str(b, "NumberPlate", ""));
        if (phone.isEmpty() || plate.isEmpty()) {
            throw ApiError.invalid("Please enter your mobile number and number plate.");
        }
        JsonObject d = b.has("Duration") && b.get("Duration").isJsonObject() ? b.getAsJsonObject("Duration") : new JsonObject();
        int value = integer(d, "Value", 0);
        int minutes = switch (str(d, "Unit", "Minute").toLowerCase(Locale.ROOT)) {
            case "hour", "hours" -> value * 60;
            case "day", "days" -> value * 1440;
            default -> value;
        };
        Quote q = price(str(b, "ZoneName", null), str(b, "ParkingOption", null), str(b, "TicketTypeName", null),
                minutes > 0 ? String.valueOf(minutes) : null, str(b, "TicketStartDateTimeUtc", null));
        if (Math.abs(dbl(b, "CalcualtedCost", -1) - q.price) > 0.005) {
            throw new ApiError(409, ServiceCodes.PRICE_CHANGED,
                    String.format(Locale.ROOT, "The price of this ticket is €%.2f. Please check it and pay again.", q.price));
        }
        if (str(b, "LastFourDigits", "").isBlank()) {
            throw ApiError.invalid("The card payment is missing.");
        }
        spendCardPayment(str(b, "GpgPaymentReferenceNumber", ""), str(b, "GpgHostTransactionId", ""));
        boolean sms = bool(b, "IsSmsReminderOpted", false);
        newTicket(a, q, 0, plate, plate, phone, sms, "Card");
        if (a.phone == null) {
            a.phone = phone;
        }
        JsonObject answer = obj("StartDateTime", format(q.start), "ExpirtyDateTime", format(q.end),
                "Duration", obj("Unit", "Minute", "Value", q.minutes), "SmsReminder", sms, "QuotePrice", q.price,
                "ZoneName", q.zoneName, "FreeMinutesApplied", false, "ParkingOptions", q.parkingOption,
                "PhoneNumber", phone, "NumberPlate", plate);
        state.requestAnswers.put(key, answer);
        return answer;
    }

    private static String requestId(Call c) throws ApiError {
        String id = c.header("Pz-RequestId");
        if (id == null || id.isBlank()) {
            throw ApiError.invalid("The Pz-RequestId header is missing.");
        }
        return id;
    }

    private void spendCardPayment(String reference, String hostId) throws ApiError {
        if (reference.isBlank() || hostId.isBlank()) {
            throw ApiError.invalid("The card payment reference is missing.");
        }
        if (!state.usedCardPayments.add(reference)) {
            throw new ApiError(409, ServiceCodes.CARD_PAYMENT_USED, "This card payment has already paid for a ticket.");
        }
    }

    private Ticket newTicket(Account a, Quote q, int vehicleId, String plate, String label, String phone, boolean sms, String payment) {
        Ticket t = new Ticket();
        t.id = state.nextId();
        t.transactionId = 7_000_000_000L + t.id;
        t.quote = q;
        t.vehicleId = vehicleId;
        t.plate = plate;
        t.label = label;
        t.phone = phone;
        t.sms = sms;
        t.payment = payment;
        t.purchased = state.now();
        a.tickets.add(t);
        return t;
    }

    /** TicketRegistered; a quote has ticket id 0 and status Quote. */
    private JsonObject registeredJson(Quote q, Ticket t, Account a, int vehicleId, boolean sms, boolean free) {
        String status = t == null ? "Quote" : q.start.isAfter(state.now()) ? "Pending" : "Active";
        return obj("TicketId", t == null ? 0 : t.id, "TicketStatus", status, "TicketStartTime", format(q.start),
                "TicketEndTime", format(q.end), "TicketInitiated", t == null ? null : format(t.purchased),
                "Duration", q.duration, "Balance", a.balance, "SmsReminder", sms, "ParkingCost", q.price,
                "ZoneName", q.zoneName, "VehicleId", vehicleId, "CurrentSmsReminderOption", a.smsReminderOptionId,
                "FreeMinutesApplied", free, "ParkingOption", q.parkingOption, "Links", new JsonArray(),
                "TicketTypeName", q.typeName, "Type", q.multiDay ? "MultiDay" : "Hourly");
    }

    // ---- tickets and passes ----

    private JsonElement activeTickets(Call c) {
        return obj("ActiveTickets", State.array(activeTicketsOf(c.account())));
    }

    /** DashboardTicket for each running or upcoming ticket, soonest end first. */
    List<JsonObject> activeTicketsOf(Account a) {
        ZonedDateTime now = state.now();
        return a.tickets.stream().filter(t -> t.live(now)).sorted(Comparator.comparing(t -> t.quote.end))
                .map(t -> obj("TicketId", t.id, "TimeStamp", format(t.purchased), "TicketStartTime", format(t.quote.start),
                        "TicketEndTime", format(t.quote.end), "TicketDuration", t.quote.duration,
                        "TicketDurationType", t.quote.durationType, "VehicleId", t.vehicleId, "VehicleLabel", t.label,
                        "VehicleLicensePlate", t.plate, "TicketPrice", t.quote.price, "ZoneName", t.quote.zoneName,
                        "ClientName", t.quote.authorityName, "TicketTypeName", t.quote.typeName))
                .toList();
    }

    /** Multi-day passes still to run; includePending=false leaves out those not yet started. */
    private JsonElement passes(Call c) {
        boolean pending = !Boolean.FALSE.equals(c.boolQuery("includePending"));
        ZonedDateTime now = state.now();
        JsonArray list = new JsonArray();
        for (Ticket t : c.account().tickets) {
            boolean notStarted = t.quote.start.isAfter(now);
            if (t.quote.multiDay && t.live(now) && (pending || !notStarted)) {
                list.add(obj("TransactionId", t.transactionId, "Status", notStarted ? "Pending" : "Active",
                        "IsRenewable", t.quote.renewable, "TicketTypeName", t.quote.typeName, "Id", t.id,
                        "ZoneName", t.quote.zoneName, "VehicleReg", t.plate, "PurchaseDate", format(t.purchased),
                        "ParkingStart", format(t.quote.start), "ParkingEnd", format(t.quote.end), "Amount", t.quote.price));
            }
        }
        return obj("ParkingTickets", list);
    }

    /** ParkingPassUpdateVehicleRequest {TicketId, NewVehicleId}. */
    private JsonElement changeVehicle(Call c) throws ApiError {
        JsonObject b = c.json();
        Account a = c.account();
        int ticketId = integer(b, "TicketId", 0);
        Ticket t = a.tickets.stream().filter(x -> x.id == ticketId).findFirst().orElse(null);
        if (t == null) {
            throw ApiError.notFound("This ticket is not on your account.");
        }
        if (!t.live(state.now())) {
            throw new ApiError(409, ServiceCodes.TICKET_NOT_CHANGEABLE, "This ticket has ended.");
        }
        Vehicle v = a.vehicle(integer(b, "NewVehicleId", 0));
        if (v == null) {
            throw ApiError.notFound("This vehicle is not on your account.");
        }
        t.vehicleId = v.id;
        t.plate = v.plate;
        t.label = v.label;
        return null;
    }

    /** Query transactionId, channel: cancels a ticket that has not started and refunds it. */
    private JsonElement cancelTicket(Call c) throws ApiError {
        long transactionId = Long.parseLong(c.requiredQuery("transactionId").trim());
        Account a = c.account();
        Ticket t = a.tickets.stream().filter(x -> x.transactionId == transactionId && !x.cancelled).findFirst().orElse(null);
        if (t == null) {
            throw ApiError.notFound("This ticket is not on your account.");
        }
        if (!t.quote.start.isAfter(state.now())) {
            throw new ApiError(409, ServiceCodes.TICKET_NOT_CHANGEABLE, "A ticket that has started can't be cancelled.");
        }
        t.cancelled = true;
        t.cancelledVia = c.query("channel");
        if ("Wallet".equalsIgnoreCase(t.payment)) {
            a.balance = round2(a.balance + t.quote.price);
        }
        return null;
    }

    /** Page (from 1) of tickets and trips, newest first. */
    private JsonElement history(Call c) throws ApiError {
        int page = c.intQuery("PageNumber");
        int size = c.intQuery("PageSize");
        if (page < 1 || size < 1) {
            throw ApiError.invalid("Pages start at 1 and hold at least one item.");
        }
        Account a = c.account();
        double vatRate = dbl(state.settings, "VatRate", 0);
        List<JsonObject> items = new ArrayList<>();
        List<ZonedDateTime> starts = new ArrayList<>();
        for (Ticket t : a.tickets) {
            items.add(obj("Type", "Parking", "ClientName", t.quote.authorityName, "TicketId", t.id,
                    "StartDate", format(t.quote.start), "EndDate", format(t.quote.end), "Cost", t.cancelled ? 0.0 : t.quote.price,
                    "Vat", t.cancelled ? 0.0 : vat(t.quote.price, vatRate), "Duration", t.quote.duration,
                    "DurationType", t.quote.durationType, "VehicleId", t.vehicleId, "VehicleLabel", t.label,
                    "VehicleLicensePlate", t.plate, "ZoneName", t.quote.zoneName, "TicketTypeName", t.quote.typeName,
                    "TripAssetName", null, "Description", t.cancelled ? "Cancelled (" + t.cancelledVia + ") and refunded" : t.payment + " payment"));
            starts.add(t.quote.start);
        }
        for (Trip trip : state.trips) {
            if (trip.accountId == a.userId && trip.end != null) {
                items.add(obj("Type", "Trip", "ClientName", ServiceRoutes.operatorName(state, trip.asset), "TicketId", null,
                        "StartDate", format(trip.start), "EndDate", format(trip.end), "Cost", trip.fee, "Vat", vat(trip.fee, vatRate),
                        "Duration", (int) Duration.between(trip.start, trip.end).toMinutes(), "DurationType", "Minute",
                        "VehicleId", null, "VehicleLabel", null, "VehicleLicensePlate", null, "ZoneName", null,
                        "TicketTypeName", null, "TripAssetName", str(trip.asset.data, "Id", ""),
                        "Description", "Trip " + trip.reservationId));
                starts.add(trip.start);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        order.sort(Comparator.comparing((Integer i) -> starts.get(i)).reversed());
        List<JsonObject> pageItems = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(order.size(), page * size); i++) {
            pageItems.add(items.get(order.get(i)));
        }
        return obj("Items", State.array(pageItems));
    }

    private static double vat(double gross, double rate) {
        return round2(gross - gross / (1 + rate));
    }

    // ---- vehicles ----

    /** Query LicencePlate -> VehicleDetails of a known plate; 404 with 160014 otherwise. */
    private JsonElement plateLookup(Call c) throws ApiError {
        JsonObject known = state.plateRecord(c.requiredQuery("LicencePlate"));
        if (known == null) {
            throw new ApiError(404, ServiceCodes.INVALID_INPUT, "We couldn't find this number plate. Please check it.");
        }
        JsonObject o = known.deepCopy();
        o.addProperty("Registration", State.plate(str(known, "Registration", "")));
        return o;
    }

    private JsonElement vehicles(Call c) {
        JsonArray list = new JsonArray();
        for (Vehicle v : c.account().vehicles) {
            list.add(obj("VehicleId", v.id, "NumberPlate", v.plate, "Label", v.label, "colour", v.colour));
        }
        return obj("VehicleList", list);
    }

    /** CreateVehicleModel {Label, NumberPlate, LicencePlateValidationStatus} -> VehicleResponse. */
    private JsonElement createVehicle(Call c) throws ApiError {
        JsonObject b = c.json();
        Account a = c.account();
        String plate = State.plate(str(b, "NumberPlate", ""));
        if (plate.length() < 2) {
            throw ApiError.invalid("Please enter the number plate.");
        }
        if (a.vehicleByPlate(plate) != null) {
            throw new ApiError(409, ServiceCodes.VEHICLE_ALREADY_ON_ACCOUNT, "This vehicle is already on your account.");
        }
        JsonObject known = state.plateRecord(plate);
        int status = integer(b, "LicencePlateValidationStatus", 1);
        if (known == null && status == 2) {
            throw new ApiError(404, ServiceCodes.INVALID_INPUT, "We couldn't find this number plate. Please check it.");
        }
        String label = str(b, "Label", "");
        Vehicle v = new Vehicle(state.nextId(), plate, label.isBlank() ? plate : label,
                known == null ? "" : str(known, "Colour", ""), known == null ? status : 2);
        a.vehicles.add(v);
        return obj("VehicleId", v.id, "NumberPlate", v.plate, "Label", v.label, "colour", v.colour);
    }

    private JsonElement deleteVehicle(Call c) throws ApiError {
        Account a = c.account();
        Vehicle v = a.vehicle(c.intPath("vehicle_id"));
        if (v == null) {
            throw ApiError.notFound("This vehicle is not on your account.");
        }
        a.vehicles.remove(v);
        return null;
    }

    /** Vehicles with their off-street subscriptions (QPark, EasyTrip). */
    private JsonElement offStreetVehicles(Call c) {
        JsonArray list = new JsonArray();
        for (Vehicle v : c.account().vehicles) {
            JsonArray subs = new JsonArray();
            v.offStreet.forEach(subs::add);
            list.add(obj("VehicleId", v.id, "LicensePlate", v.plate, "Label", v.label,
                    "OffStreetParkingSubscriptions", subs, "colour", v.colour));
        }
        return obj("Vehicles", list);
    }
}
