/*
 * Stand-in for the BrireZa backend: the REST API behind the app's Retrofit interfaces in
 * app/network3 (BrireZaApi, BrireZaApi2, NorsavexApi, SessionApi). It answers every endpoint that
 * those interfaces declare, at their paths, methods, query keys, headers and bodies, in the JSON
 * shapes of the models in com/belrimex/brireza/models. All state (devices, sessions, accounts,
 * vehicles, tickets, passes, offers, tags, trips ...) lives in memory and is computed from the
 * requests; the fixed reference data (zones and tariffs, known plates, offers, assets, questions,
 * car parks ...) comes from the one data file seed.json beside this class.
 *
 * Start from a shell (prints the base URL, e.g. http://127.0.0.1:PORT/V2/):
 *   javac -cp gson-2.11.0.jar -d out stubs/src/backend/*.java && cp stubs/src/backend/seed.json out/backend/
 *   java -cp out:gson-2.11.0.jar backend.BackendServer [port] [path/to/seed.json]
 * Port 0 (the default) takes a free loopback port. From a test, in-process:
 *   BackendServer server = BackendServer.start(0);  ...  server.baseUrl();  ...  server.stop();
 *
 * Sessions: createSession answers the new token in the Pz-Authorisation response header, and
 * every other call sends it back in the Pz-Authorisation request header. Purchases take the
 * caller's Pz-RequestId header; a repeated id gets the first answer again and is not charged
 * twice. Errors answer in the app's Feature shape (StatusCode, ServiceCode, ScreenMessage,
 * Message); ServiceCodes lists the codes used. SMS and e-mail texts (verification codes,
 * temporary passwords) are printed and kept for tests: see lastMessageTo.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Path prefix of the API; the NorsavexApi feed path starts at the root instead. */
    public static final String PREFIX = "/V2/";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may call a route. */
    enum Access {
        /** No headers needed (the public data files). */
        OPEN,
        /** The fixed Pz-ApplicationName and Pz-ApplicationKey headers of the SessionApi calls. */
        APP,
        /** A live session token in Pz-Authorisation (anonymous, motorist or account). */
        SESSION,
        /** A live session of a registered account (the calls of BrireZaApi2). */
        ACCOUNT
    }

    interface Handler {
        /** Returns the JSON answer, or null for an empty 200. */
        JsonElement handle(Call call) throws ApiError;
    }

    record Route(String method, String[] segments, boolean atRoot, Access access, Handler handler) {
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final PrintStream log;

    private BackendServer(int port, State state, PrintStream log) throws IOException {
        this.state = state;
        this.log = log;
        ParkingRoutes parking = new ParkingRoutes(state);
        new IdentityRoutes(state).register(this);
        parking.register(this);
        new ServiceRoutes(state, parking).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.createContext(MobilityIcons.PATH, MobilityIcons::serve);
        http.start();
    }

    /** Starts on the given port (0 = any free one) with the seed from the class path. */
    public static BackendServer start(int port) {
        return start(port, null);
    }

    /**
     * Starts on the given port with the seed file given; when null, backend/seed.json from the
     * class path, else stubs/src/backend/seed.json under the working directory.
     */
    public static BackendServer start(int port, Path seedFile) {
        try {
            return new BackendServer(port, new State(readSeed(seedFile)), System.out);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit builders take, ending in /V2/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS or e-mail text the server "sent" to a phone number or e-mail address. */
    public String lastMessageTo(String recipient) {
        synchronized (state) {
            return state.messages.get(recipient);
        }
    }

    /** The security answer the account with this user name was signed up with; null when none. */
    public String securityAnswerOf(String userName) {
        synchronized (state) {
            State.Account a = state.accountByUserName(userName);
            return a == null ? null : a.securityAnswer;
        }
    }

    /** Ends every session the server issued (as when they expire): their tokens are answered 401 from then on. */
    public void endAllSessions() {
        synchronized (state) {
            state.sessions.clear();
        }
    }

    /** Simulates the number-plate camera of a Q-Park car park: the vehicle drives in. */
    public void vehicleEntersCarPark(String plate, int carParkZoneId) {
        synchronized (state) {
            state.enterCarPark(plate, carParkZoneId, state.now());
        }
    }

    /** Simulates the exit camera: the vehicle's Q-Park session ends. */
    public void vehicleLeavesCarPark(String plate) {
        synchronized (state) {
            state.qparkSessions.removeIf(s -> s.plate.equals(State.plate(plate)));
        }
    }

    /** Simulates an accessible-bay sensor report (Occupied, Unoccupied or Unknown). */
    public void sensorReports(int locationId, String availability) {
        synchronized (state) {
            state.sensors.put(locationId, availability);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        BackendServer server = start(port, seed);
        System.out.println("BrireZa backend stand-in listening on " + server.baseUrl());
        System.out.flush();
    }

    private static JsonObject readSeed(Path seedFile) throws IOException {
        if (seedFile != null) {
            return JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        // A build that compiles stubs/src without copying its data files: read it from the tree.
        Path inTree = Path.of("stubs", "src", "backend", "seed.json");
        if (Files.exists(inTree)) {
            return readSeed(inTree);
        }
        throw new IOException("backend/seed.json is neither on the class path nor at " + inTree.toAbsolutePath());
    }

    /** Declares a route under /V2/. The path is written as in the Retrofit annotation. */
    void route(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, segments(path), false, access, handler));
    }

    /** Declares a route whose Retrofit path begins with a slash, so it sits at the host root. */
    void rootRoute(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, segments(path), true, access, handler));
    }

    private static String[] segments(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = exchange.getRequestURI().getRawPath();
        int status;
        JsonElement answer;
        Call call = null;
        try {
            boolean atRoot = !rawPath.startsWith(PREFIX);
            String[] parts = segments(atRoot ? rawPath : rawPath.substring(PREFIX.length()));
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            }
            Route found = null;
            Map<String, String> pathParams = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> params = match(r, atRoot, parts);
                if (params != null) {
                    pathKnown = true;
                    if (r.method().equals(method)) {
                        found = r;
                        pathParams = params;
                        break;
                    }
                }
            }
            if (found == null) {
                throw pathKnown
                        ? new ApiError(405, ServiceCodes.INVALID_INPUT, "This address does not take " + method + ".")
                        : new ApiError(404, ServiceCodes.NOT_FOUND, "There is no such address: " + rawPath);
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            call = new Call(state, exchange, pathParams, body);
            synchronized (state) {
                authorise(call, found.access());
                answer = found.handler().handle(call);
            }
            status = 200;
        } catch (ApiError e) {
            status = e.status;
            answer = e.toJson(state);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            ApiError bad = new ApiError(400, ServiceCodes.INVALID_INPUT, "The request could not be read: " + e.getMessage());
            status = bad.status;
            answer = bad.toJson(state);
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            ApiError broken = new ApiError(500, ServiceCodes.INTERNAL_ERROR, "Something went wrong: " + e);
            status = broken.status;
            answer = broken.toJson(state);
        }
        if (call != null) {
            call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        }
        String requestId = exchange.getRequestHeaders().getFirst("Pz-RequestId");
        if (requestId != null) {
            exchange.getResponseHeaders().set("Pz-RequestId", requestId);
        }
        log.println(method + " " + exchange.getRequestURI() + " -> " + status);
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] out = GSON.toJson(answer).replace(MobilityIcons.SEED_BASE, "http://127.0.0.1:" + port() + MobilityIcons.PATH)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> match(Route r, boolean atRoot, String[] parts) {
        if (r.atRoot() != atRoot || r.segments().length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String seg = r.segments()[i];
            if (seg.startsWith("{") && seg.endsWith("}")) {
                params.put(seg.substring(1, seg.length() - 1), parts[i]);
            } else if (!seg.equalsIgnoreCase(parts[i])) {
                return null;
            }
        }
        return params;
    }

    private void authorise(Call call, Access access) throws ApiError {
        switch (access) {
            case OPEN -> {
            }
            case APP -> {
                String name = call.header("Pz-ApplicationName");
                String key = call.header("Pz-ApplicationKey");
                if (name == null || name.isBlank() || key == null || key.isBlank()) {
                    throw new ApiError(403, ServiceCodes.UNKNOWN_APPLICATION,
                            "This call needs the Pz-ApplicationName and Pz-ApplicationKey headers.");
                }
            }
            case SESSION, ACCOUNT -> {
                String token = call.header("Pz-Authorisation");
                if (token == null || token.isBlank()) {
                    state.refusals++;
                    throw new ApiError(401, ServiceCodes.SESSION_MISSING, "Please sign in again (no session token was sent).");
                }
                State.Session session = state.liveSession(token);
                if (session == null) {
                    state.refusals++;
                    throw new ApiError(401, ServiceCodes.SESSION_INVALID, "Your session has expired. Please sign in again.");
                }
                session.platform = call.headerOr("Pz-Platform", session.platform);
                session.clientVersion = call.headerOr("Pz-ClientVersion", session.clientVersion);
                call.session = session;
                if (access == Access.ACCOUNT && !call.account().registered()) {
                    throw new ApiError(403, ServiceCodes.ACCOUNT_SESSION_NEEDED, "Please sign in to your account first.");
                }
            }
        }
    }

    /** One request: its path values, query, headers, body and session. */
    static final class Call {
        final State state;
        final HttpExchange exchange;
        final Map<String, String> pathParams;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final Map<String, String> responseHeaders = new HashMap<>();
        State.Session session;

        Call(State state, HttpExchange exchange, Map<String, String> pathParams, byte[] body) {
            this.state = state;
            this.exchange = exchange;
            this.pathParams = pathParams;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.put(k.toLowerCase(Locale.ROOT), v);
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String headerOr(String name, String fallback) {
            String v = header(name);
            return v == null ? fallback : v;
        }

        /** A query value, or null when absent; keys match ignoring case. */
        String query(String key) {
            return query.get(key.toLowerCase(Locale.ROOT));
        }

        String requiredQuery(String key) throws ApiError {
            String v = query(key);
            if (v == null || v.isBlank()) {
                throw ApiError.invalid("The value " + key + " is missing.");
            }
            return v;
        }

        int intQuery(String key) throws ApiError {
            try {
                return Integer.parseInt(requiredQuery(key).trim());
            } catch (NumberFormatException e) {
                throw ApiError.invalid("The value " + key + " must be a whole number.");
            }
        }

        double doubleQuery(String key) throws ApiError {
            try {
                return Double.parseDouble(requiredQuery(key).trim());
            } catch (NumberFormatException e) {
                throw ApiError.invalid("The value " + key + " must be a number.");
            }
        }

        /** true, false, or null when absent. */
        Boolean boolQuery(String key) {
            String v = query(key);
            return v == null || v.isBlank() ? null : Boolean.parseBoolean(v.trim());
        }

        String path(String name) {
            return pathParams.get(name);
        }

        int intPath(String name) throws ApiError {
            try {
                return Integer.parseInt(path(name));
            } catch (NumberFormatException e) {
                throw ApiError.invalid("The id in the address must be a whole number.");
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty body reads as an empty object. */
        JsonObject json() throws ApiError {
            String t = text().trim();
            if (t.isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(t);
            if (!e.isJsonObject()) {
                throw ApiError.invalid("The body must be a JSON object.");
            }
            return e.getAsJsonObject();
        }

        /** The account that the session acts for (a guest account for anonymous sessions). */
        State.Account account() {
            return state.accounts.get(session.accountId);
        }

        void respondHeader(String name, String value) {
            responseHeaders.put(name, value);
        }
    }

    /** An error answer in the app's Feature shape. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final int serviceCode;
        final String screenMessage;

        ApiError(int status, int serviceCode, String screenMessage) {
            super(screenMessage);
            this.status = status;
            this.serviceCode = serviceCode;
            this.screenMessage = screenMessage;
        }

        static ApiError invalid(String message) {
            return new ApiError(400, ServiceCodes.INVALID_INPUT, message);
        }

        static ApiError notFound(String message) {
            return new ApiError(404, ServiceCodes.NOT_FOUND, message);
        }

        JsonObject toJson(State state) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", status);
            o.addProperty("ServiceCode", serviceCode);
            o.addProperty("ScreenMessage", screenMessage);
            o.addProperty("Message", ServiceCodes.describe(serviceCode));
            o.addProperty("MoreInfo", "");
            o.addProperty("GeneratedIn", state.nowText());
            return o;
        }
    }

    /**
     * ServiceCode values of the error answers. Where the app tests a code (Feature, the use cases,
     * RedeemOfferResponse.ServiceCode) the same number is used here.
     */
    static final class ServiceCodes {
        static final int OK = 1000;
        static final int UNKNOWN_APPLICATION = 2000;
        static final int SESSION_MISSING = 2001;
        static final int WRONG_CREDENTIALS = 2002;
        static final int SESSION_INVALID = 2004;
        static final int OFFER_DOES_NOT_EXIST = 2005;
        static final int ACCOUNT_SESSION_NEEDED = 2006;
        static final int NOT_YOUR_ACCOUNT = 2007;
        static final int DEVICE_NOT_VERIFIED = 10019;
        static final int WRONG_VERIFICATION_CODE = 10020;
        static final int PAY_BY_CARD = 140018;
        static final int CARD_PAYMENT_USED = 140019;
        static final int UNKNOWN_ZONE = 140031;
        static final int OPTION_NOT_OFFERED = 140032;
        static final int DURATION_NOT_ALLOWED = 140033;
        static final int TICKET_TYPE_NOT_OFFERED = 140034;
        static final int PRICE_CHANGED = 140035;
        static final int INTERNAL_ERROR = 160005;
        static final int USERNAME_TAKEN = 160010;
        static final int VEHICLE_ALREADY_ON_ACCOUNT = 160011;
        static final int NOT_FOUND = 160012;
        static final int ALREADY_EXISTS = 160013;
        static final int INVALID_INPUT = 160014;
        static final int WRONG_CURRENT_PASSWORD = 160015;
        static final int OUTSIDE_PARKING_AREA = 160016;
        static final int VEHICLE_IN_USE = 160017;
        static final int OUTSTANDING_FEES = 160020;
        static final int TAG_ALREADY_REGISTERED = 160021;
        static final int ACTIVE_PARKING = 160022;
        static final int TICKET_NOT_CHANGEABLE = 160023;
        static final int OFFER_DISABLED = 1100001;
        static final int OFFER_NOT_STARTED = 1100002;
        static final int OFFER_EXPIRED = 1100003;
        static final int REDEEM_LIMIT_REACHED = 1100004;
        static final int NO_CODES_LEFT = 1100005;

        static String describe(int code) {
            return switch (code) {
                case UNKNOWN_APPLICATION -> "UnknownApplication";
                case SESSION_MISSING -> "SessionTokenMissing";
                case WRONG_CREDENTIALS -> "InvalidCredentials";
                case SESSION_INVALID -> "InvalidSession";
                case OFFER_DOES_NOT_EXIST -> "OfferDoesNotExist";
                case ACCOUNT_SESSION_NEEDED -> "AccountSessionRequired";
                case NOT_YOUR_ACCOUNT -> "AccountMismatch";
                case DEVICE_NOT_VERIFIED -> "DeviceNotVerified";
                case WRONG_VERIFICATION_CODE -> "InvalidVerificationCode";
                case PAY_BY_CARD -> "InsufficientBalancePayByCard";
                case CARD_PAYMENT_USED -> "CardPaymentAlreadyUsed";
                case UNKNOWN_ZONE -> "UnknownZone";
                case OPTION_NOT_OFFERED -> "ParkingOptionNotAvailable";
                case DURATION_NOT_ALLOWED -> "DurationNotAllowed";
                case TICKET_TYPE_NOT_OFFERED -> "TicketTypeNotAvailable";
                case PRICE_CHANGED -> "PriceChanged";
                case INTERNAL_ERROR -> "InternalServerError";
                case USERNAME_TAKEN -> "UserNameTaken";
                case VEHICLE_ALREADY_ON_ACCOUNT -> "VehicleAlreadyOnAccount";
                case NOT_FOUND -> "NotFound";
                case ALREADY_EXISTS -> "AlreadyExists";
                case INVALID_INPUT -> "InvalidInput";
                case WRONG_CURRENT_PASSWORD -> "InvalidCurrentPassword";
                case OUTSIDE_PARKING_AREA -> "OutsideParkingArea";
                case VEHICLE_IN_USE -> "VehicleInUse";
                case OUTSTANDING_FEES -> "OutstandingFees";
                case TAG_ALREADY_REGISTERED -> "TagAlreadyRegistered";
                case ACTIVE_PARKING -> "ActiveParking";
                case TICKET_NOT_CHANGEABLE -> "TicketNotChangeable";
                case OFFER_DISABLED -> "OfferDisabled";
                case OFFER_NOT_STARTED -> "OfferNotStarted";
                case OFFER_EXPIRED -> "OfferExpired";
                case REDEEM_LIMIT_REACHED -> "RedeemLimitReached";
                case NO_CODES_LEFT -> "NoQRCodesLeft";
                default -> "Error";
            };
        }
    }
}
