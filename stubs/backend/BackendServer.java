// Stand-in replacement for the app's REST backend (the real one is not available): an in-memory
// HTTP server for runs and tests on this machine. It answers the routes of the generated Gendr
// ("/_ah/api/gendr/v0.1/") and GendrMatches ("/_ah/api/gendrMatches/v0.1/") clients and the
// profile images under "/static/userProfileImage". All data lives in memory behind one lock. New
// matches and messages are pushed to the users' push tokens through the push server stand-in.
package backend;

import com.appspot.gendr_dev.gendr.model.AdditionalUserImageDTO;
import com.appspot.gendr_dev.gendr.model.AgeRange;
import com.appspot.gendr_dev.gendr.model.AuthenticateUserByEmailRequest;
import com.appspot.gendr_dev.gendr.model.AuthenticatedUserResponse;
import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appspot.gendr_dev.gendr.model.BraintreeClientTokenResponse;
import com.appspot.gendr_dev.gendr.model.ChangePasswordRequest;
import com.appspot.gendr_dev.gendr.model.EmailUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.FacebookUserRegisterEndpointRequest;
import com.appspot.gendr_dev.gendr.model.GetRatingFeedCollectionEndpointResponse;
import com.appspot.gendr_dev.gendr.model.RateUsersRequest;
import com.appspot.gendr_dev.gendr.model.RatingDTO;
import com.appspot.gendr_dev.gendr.model.RegistrationUserResponse;
import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMatchesResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMessagesResponse;
import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.appspot.gendr_dev.gendrMatches.model.MessageDTO;
import com.braintreepayments.api.dropin.DropInActivity;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import gcmserver.GcmServer;

public final class BackendServer {

    /** Exactly 33 characters: the app reads the customer id with message.substring(33). */
    static final String PAYMENT_REQUIRED_PREFIX = "GENDR_PAYMENT_REQUIRED_CUSTOMER: ";

    private static final String GENDR = "/_ah/api/gendr/v0.1/";
    private static final String MATCHES = "/_ah/api/gendrMatches/v0.1/";
    private static final String IMAGES = "/static/userProfileImage";
    private static final String JSON_TYPE = "application/json; charset=UTF-8";
    private static final JsonFactory JSON = GsonFactory.getDefaultInstance();

    private static final class User {
        final long id;
        String email, password, facebookToken, firstName, lastName, bio, pushToken;
        DateTime birthDay;
        boolean paid, canBeDiscovered = true, wantsEmails = true;
        List<String> ownGenders, favoredGenders;
        Integer fromAge, toAge;
        int maxDistance;
        Double latitude, longitude;
        byte[] mainImage;
        final Map<String, byte[]> extraImages = new LinkedHashMap<String, byte[]>();

        User(long id) {
            this.id = id;
        }
    }

    private static final class Match {
        String id;
        long a, b;
        DateTime time;
        final List<Message> messages = new ArrayList<Message>();
    }

    private static final class Message {
        String id, content;
        long sender;
        DateTime time;
    }

    private static final class Report {
        long reporter, reported;
        String reason;
    }

    /** An error answered as Google's JSON error body. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String reason;

        ApiError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    private static final class Request {
        String method, path, token;
        Map<String, List<String>> query = new HashMap<String, List<String>>();
        byte[] body;
    }

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private long nextUserId = 1000;
    private final TreeMap<Long, User> users = new TreeMap<Long, User>();
    private final Map<String, Long> emailIndex = new HashMap<String, Long>();
    private final Map<String, Long> facebookIndex = new HashMap<String, Long>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<String, String> activeResetCodes = new HashMap<String, String>();
    private final Map<String, String> sentResetCodes = new HashMap<String, String>();
    private final Map<Long, Map<Long, String>> ratings = new HashMap<Long, Map<Long, String>>();
    private final Map<String, Match> matches = new LinkedHashMap<String, Match>();
    private final List<Report> reports = new ArrayList<Report>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on " + s.getBaseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last password reset code "sent" to this email, or null. */
    public String getSentResetCode(String email) {
        synchronized (lock) {
            return sentResetCodes.get(email);
        }
    }

    public Long userIdByEmail(String email) {
        synchronized (lock) {
            return emailIndex.get(email);
        }
    }

    /** What GET user/preferences/{userId} answers, or null if there is no such user. */
    public UserPreferencesResponse preferencesOf(long userId) {
        synchronized (lock) {
            User u = users.get(userId);
            return u == null ? null : preferences(u);
        }
    }

    public boolean isPaid(long userId) {
        synchronized (lock) {
            User u = users.get(userId);
            return u != null && u.paid;
        }
    }

    public boolean hasSession(String token) {
        synchronized (lock) {
            return sessions.containsKey(token);
        }
    }

    public String pushTokenOf(long userId) {
        synchronized (lock) {
            User u = users.get(userId);
            return u == null ? null : u.pushToken;
        }
    }

    /** Reasons of the abuse reports against this user, oldest first. */
    public List<String> reportsAgainst(long userId) {
        synchronized (lock) {
            List<String> out = new ArrayList<String>();
            for (Report r : reports) {
                if (r.reported == userId) {
                    out.add(r.reason);
                }
            }
            return out;
        }
    }

    /** {latitude, longitude}, or null when unknown. */
    public double[] locationOf(long userId) {
        synchronized (lock) {
            User u = users.get(userId);
            return u == null || u.latitude == null ? null : new double[] {u.latitude, u.longitude};
        }
    }

    /** Ratee id to "LIKE"/"DISLIKE" for the ratings this user gave. */
    public Map<Long, String> ratingsBy(long userId) {
        synchronized (lock) {
            Map<Long, String> r = ratings.get(userId);
            return r == null ? new TreeMap<Long, String>() : new TreeMap<Long, String>(r);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            Response resp;
            try {
                Request req = read(ex);
                synchronized (lock) {
                    resp = route(req);
                }
            } catch (ApiError e) {
                resp = error(e.code, e.reason, e.getMessage());
            } catch (RuntimeException e) {
                resp = error(500, "backendError", String.valueOf(e));
            }
            ex.getResponseHeaders().set("Content-Type", resp.type);
            if ("HEAD".equals(ex.getRequestMethod()) || resp.body.length == 0) {
                ex.sendResponseHeaders(resp.status, -1);
            } else {
                ex.sendResponseHeaders(resp.status, resp.body.length);
                OutputStream out = ex.getResponseBody();
                out.write(resp.body);
                out.close();
            }
        } finally {
            ex.close();
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getRawPath();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> values = r.query.get(k);
                if (values == null) {
                    values = new ArrayList<String>();
                    r.query.put(k, values);
                }
                values.add(v);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            r.token = auth.substring(7).trim();
        }
        InputStream in = ex.getRequestBody();
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        r.body = bytes.toByteArray();
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError(400, "badRequest", "Malformed URL encoding: " + s);
        }
    }

    private static byte[] toJson(Object o) {
        try {
            return JSON.toString(o).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Response ok(Object model) {
        return new Response(200, JSON_TYPE, toJson(model));
    }

    private static Response error(int code, String reason, String message) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("domain", "global");
        item.put("reason", reason);
        item.put("message", message);
        Map<String, Object> err = new LinkedHashMap<String, Object>();
        err.put("code", code);
        err.put("message", message);
        err.put("errors", Collections.singletonList(item));
        return new Response(code, JSON_TYPE, toJson(Collections.singletonMap("error", err)));
    }

    private static ApiError notFound(String message) {
        return new ApiError(404, "notFound", message);
    }

    private static ApiError badRequest(String message) {
        return new ApiError(400, "badRequest", message);
    }

    private static ApiError forbidden(String message) {
        return new ApiError(403, "forbidden", message);
    }

    private static <T> T body(Request r, Class<T> type) {
        T t;
        try {
            t = JSON.createJsonParser(new ByteArrayInputStream(r.body), StandardCharsets.UTF_8).parse(type);
        } catch (IOException | RuntimeException e) {
            throw badRequest("Malformed JSON body: " + e.getMessage());
        }
        if (t == null) {
            throw badRequest("Missing JSON body");
        }
        return t;
    }

    private static String q(Request r, String name) {
        List<String> v = r.query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static Long qLong(Request r, String name) {
        String v = q(r, name);
        try {
            return v == null ? null : Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw badRequest("Bad number for " + name + ": " + v);
        }
    }

    private static Integer qInt(Request r, String name) {
        String v = q(r, name);
        try {
            return v == null ? null : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw badRequest("Bad number for " + name + ": " + v);
        }
    }

    private static Double qDouble(Request r, String name) {
        String v = q(r, name);
        try {
            return v == null ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw badRequest("Bad number for " + name + ": " + v);
        }
    }

    private static Boolean qBool(Request r, String name) {
        String v = q(r, name);
        if (v == null) {
            return null;
        }
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
            return Boolean.valueOf(v);
        }
        throw badRequest("Bad boolean for " + name + ": " + v);
    }

    private static DateTime qDate(Request r, String name) {
        String v = q(r, name);
        try {
            return v == null ? null : DateTime.parseRfc3339(v.trim());
        } catch (RuntimeException e) {
            throw badRequest("Bad RFC3339 date for " + name + ": " + v);
        }
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw badRequest(name + " is required");
        }
        return value;
    }

    // ---------------------------------------------------------------- routing

    private Response route(Request r) {
        String p = r.path;
        if (!"HEAD".equals(r.method)) {
            if (p.startsWith(GENDR)) {
                Response resp = gendr(r, p.substring(GENDR.length()).split("/", -1));
                if (resp != null) {
                    return resp;
                }
            } else if (p.startsWith(MATCHES)) {
                Response resp = gendrMatches(r, p.substring(MATCHES.length()).split("/", -1));
                if (resp != null) {
                    return resp;
                }
            } else if (p.equals(IMAGES) || p.startsWith(IMAGES + "/")) {
                Response resp = images(r, p.length() == IMAGES.length()
                        ? new String[0] : p.substring(IMAGES.length() + 1).split("/", -1));
                if (resp != null) {
                    return resp;
                }
            }
        }
        throw notFound("No such route: " + r.method + " " + p);
    }

    private Response gendr(Request r, String[] s) {
        for (int i = 0; i < s.length; i++) {
            s[i] = decode(s[i].replace("+", "%2B"));
        }
        String m = r.method;
        String path = String.join("/", s);
        switch (m + " " + path) {
            case "POST credentials/email/new": return registerEmail(body(r, EmailUserRegisterEndpointRequest.class));
            case "POST credentials/facebook/new": return registerFacebook(body(r, FacebookUserRegisterEndpointRequest.class));
            case "POST credentials/email": return loginEmail(body(r, AuthenticateUserByEmailRequest.class));
            case "POST credentials/facebook": return loginFacebook(q(r, "shortLivedToken"));
            case "POST credentials/email/passwordResetConfirmationCode": return sendResetCode(q(r, "userEmail"));
            case "POST credentials/email/password": return changePassword(body(r, ChangePasswordRequest.class));
            case "DELETE session":
                caller(r);
                sessions.remove(r.token);
                return success();
            case "DELETE user":
                removeUser(caller(r).id);
                return success();
            case "GET payment/braintree/clienttoken":
                return ok(new BraintreeClientTokenResponse().setSuccess(true)
                        .setClientToken(UUID.randomUUID().toString()));
            case "POST payment/braintree/emailaccount": {
                Long id = qLong(r, "userID");
                return pay(id == null ? null : users.get(id), q(r, "paymentMethodNonce"));
            }
            case "POST payment/braintree/facebookaccount": {
                String token = q(r, "fbTOken");
                Long id = token == null ? null : facebookIndex.get(token);
                return pay(id == null ? null : users.get(id), q(r, "paymentMethodNonce"));
            }
            case "GET user/preferences": return ok(preferences(caller(r)));
            case "POST user/preferences": return updatePreferences(caller(r), r);
            case "POST user/birthdate": {
                User u = caller(r);
                DateTime d = qDate(r, "birthDate");
                if (d == null) {
                    throw badRequest("birthDate is required");
                }
                u.birthDay = d;
                return success();
            }
            case "POST user/getCanBeDiscovered": {
                User u = caller(r);
                Boolean b = qBool(r, "getCanBeDiscovered");
                if (b == null) {
                    throw badRequest("getCanBeDiscovered is required");
                }
                u.canBeDiscovered = b;
                return success();
            }
            case "POST user/location": {
                User u = caller(r);
                Double lat = qDouble(r, "latitude");
                Double lon = qDouble(r, "longitude");
                if (lat == null || lon == null) {
                    throw badRequest("latitude and longitude are required");
                }
                u.latitude = lat;
                u.longitude = lon;
                return success();
            }
            case "POST device/pushNotificationToken": {
                User u = caller(r);
                u.pushToken = required(q(r, "pushNotificationToken"), "pushNotificationToken");
                return success();
            }
            case "GET ratingFeedCollection": return feed(caller(r), r);
            case "POST rating": return rate(caller(r), body(r, RateUsersRequest.class));
            default:
                break;
        }
        if (s.length == 3 && m.equals("GET") && s[0].equals("user") && s[1].equals("preferences")) {
            caller(r);
            return ok(preferences(userFromPath(s[2])));
        }
        if (s.length == 2 && m.equals("POST") && s[0].equals("abuseReport")) {
            User me = caller(r);
            Report rep = new Report();
            rep.reporter = me.id;
            rep.reported = userFromPath(s[1]).id;
            rep.reason = q(r, "reason");
            reports.add(rep);
            return success();
        }
        return null;
    }

    private Response gendrMatches(Request r, String[] s) {
        for (int i = 0; i < s.length; i++) {
            s[i] = decode(s[i].replace("+", "%2B"));
        }
        if (s.length == 1 && s[0].equals("match") && r.method.equals("GET")) {
            return fetchMatches(caller(r), qInt(r, "limit"), qInt(r, "offset"));
        }
        if (s.length == 3 && s[0].equals("match") && s[2].equals("message")) {
            if (r.method.equals("GET")) {
                User me = caller(r);
                Match match = participantMatch(me, s[1]);
                DateTime since = qDate(r, "sinceDate");
                List<MessageDTO> out = new ArrayList<MessageDTO>();
                for (Message msg : match.messages) {
                    if (since == null || msg.time.getValue() >= since.getValue()) {
                        out.add(messageDto(match, msg));
                    }
                }
                return ok(new FetchMessagesResponse().setSuccess(true).setMessages(out));
            }
            if (r.method.equals("POST")) {
                User me = caller(r);
                Match match = participantMatch(me, s[1]);
                Message msg = new Message();
                msg.id = UUID.randomUUID().toString();
                msg.sender = me.id;
                msg.content = required(q(r, "content"), "content");
                msg.time = now();
                match.messages.add(msg);
                Map<String, String> data = new HashMap<String, String>();
                data.put("type", "message");
                data.put("matchId", match.id);
                GcmServer.send(users.get(match.a == me.id ? match.b : match.a).pushToken, data);
                return ok(new com.appspot.gendr_dev.gendrMatches.model.BaseResponse().setSuccess(true));
            }
        }
        return null;
    }

    private Response images(Request r, String[] s) {
        if (s.length == 0 && r.method.equals("POST")) {
            User me = caller(r);
            if (r.body.length == 0) {
                throw badRequest("Empty image");
            }
            String id;
            if ("true".equalsIgnoreCase(q(r, "main"))) {
                me.mainImage = r.body;
                id = String.valueOf(me.id);
            } else {
                id = UUID.randomUUID().toString();
                me.extraImages.put(id, r.body);
            }
            return ok(Collections.singletonList(id));
        }
        if ((s.length == 1 || s.length == 2) && r.method.equals("GET")) {
            User u = null;
            try {
                u = users.get(Long.valueOf(s[0]));
            } catch (NumberFormatException ignored) {
                // falls through to 404
            }
            byte[] bytes = u == null ? null : s.length == 1 ? u.mainImage : u.extraImages.get(s[1]);
            if (bytes == null) {
                throw notFound("No such image");
            }
            return new Response(200, "image/jpeg", bytes);
        }
        if (s.length == 1 && r.method.equals("DELETE")) {
            User me = caller(r);
            if (me.extraImages.remove(s[0]) == null) {
                throw notFound("No such image of this user: " + s[0]);
            }
            return ok(Collections.singletonMap("deleted", s[0]));
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private User caller(Request r) {
        Long id = r.token == null ? null : sessions.get(r.token);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new ApiError(401, "required", "Invalid or missing session");
        }
        return u;
    }

    private User userFromPath(String id) {
        User u = null;
        try {
            u = users.get(Long.valueOf(id));
        } catch (NumberFormatException ignored) {
            // 404 below
        }
        if (u == null) {
            throw notFound("No such user: " + id);
        }
        return u;
    }

    private User newUser(String firstName, String lastName, DateTime birthDay) {
        User u = new User(nextUserId++);
        u.firstName = firstName;
        u.lastName = lastName;
        u.birthDay = birthDay;
        users.put(u.id, u);
        return u;
    }

    private Response registerEmail(EmailUserRegisterEndpointRequest b) {
        String email = required(b.getEmail(), "email");
        required(b.getPlainPassword(), "plainPassword");
        if (emailIndex.containsKey(email)) {
            throw new ApiError(409, "conflict", "GENDR_CREDENTIALS_EMAIL_EXISTED_BEFORE: " + email);
        }
        User u = newUser(b.getFirstName(), b.getLastName(), b.getBirthDay());
        u.email = email;
        u.password = b.getPlainPassword();
        emailIndex.put(email, u.id);
        return ok(new RegistrationUserResponse().setSuccess(true).setUserID(u.id));
    }

    private Response registerFacebook(FacebookUserRegisterEndpointRequest b) {
        String token = required(b.getToken(), "token");
        if (facebookIndex.containsKey(token)) {
            throw new ApiError(409, "conflict", "GENDR_CREDENTIALS_FACEBOOK_EXISTED_BEFORE");
        }
        User u = newUser(b.getFirstName(), b.getLastName(), b.getBirthDay());
        u.facebookToken = token;
        facebookIndex.put(token, u.id);
        return ok(new RegistrationUserResponse().setSuccess(true).setUserID(u.id));
    }

    private Response loginEmail(AuthenticateUserByEmailRequest b) {
        Long id = b.getEmail() == null ? null : emailIndex.get(b.getEmail());
        User u = id == null ? null : users.get(id);
        if (u == null || !u.password.equals(b.getPassword())) {
            throw forbidden("Wrong email or password");
        }
        return login(u);
    }

    private Response loginFacebook(String token) {
        Long id = token == null ? null : facebookIndex.get(token);
        if (id == null) {
            throw notFound("No account for this Facebook token");
        }
        return login(users.get(id));
    }

    private Response login(User u) {
        if (!u.paid) {
            throw new ApiError(401, "required", PAYMENT_REQUIRED_PREFIX + u.id);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.id);
        return ok(new AuthenticatedUserResponse().setAuthToken(token).setUserId(u.id)
                .setFirstName(u.firstName).setLastName(u.lastName).setProfileImageUrl(mainUrl(u)));
    }

    private Response sendResetCode(String email) {
        if (email == null || !emailIndex.containsKey(email)) {
            throw notFound("No account with this email");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        activeResetCodes.put(email, code);
        sentResetCodes.put(email, code);
        System.out.println("Password reset code for " + email + ": " + code);
        return success();
    }

    private Response changePassword(ChangePasswordRequest b) {
        required(b.getNewPassword(), "newPassword");
        String email = b.getUserEmail();
        String code = email == null ? null : activeResetCodes.get(email);
        if (code == null || !code.equals(b.getResetPasswordConfirmationCode()) || !emailIndex.containsKey(email)) {
            throw forbidden("Wrong email or confirmation code");
        }
        activeResetCodes.remove(email);
        users.get(emailIndex.get(email)).password = b.getNewPassword();
        return success();
    }

    private void removeUser(long id) {
        User u = users.remove(id);
        if (u.email != null) {
            emailIndex.remove(u.email);
            activeResetCodes.remove(u.email);
        }
        if (u.facebookToken != null) {
            facebookIndex.remove(u.facebookToken);
        }
        sessions.values().removeIf(v -> v == id);
        ratings.remove(id);
        for (Map<Long, String> given : ratings.values()) {
            given.remove(id);
        }
        matches.values().removeIf(mt -> mt.a == id || mt.b == id);
    }

    private Response pay(User u, String nonce) {
        if (u == null) {
            throw notFound("No such account");
        }
        if (nonce == null || !DropInActivity.isPaidNonce(nonce)) {
            throw new ApiError(402, "paymentRequired", "Payment was declined");
        }
        u.paid = true;
        return success();
    }

    private static Response success() {
        return ok(new BaseResponse().setSuccess(true));
    }

    // ---------------------------------------------------------------- preferences

    private String mainUrl(User u) {
        return u.mainImage == null ? null : getBaseUrl() + IMAGES + "/" + u.id;
    }

    private static String fullName(User u) {
        String f = u.firstName == null ? "" : u.firstName;
        String l = u.lastName == null ? "" : u.lastName;
        return (f + " " + l).trim();
    }

    private static Integer age(User u) {
        if (u.birthDay == null) {
            return null;
        }
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(u.birthDay.getTimeZoneShift() * 60);
        LocalDate born = Instant.ofEpochMilli(u.birthDay.getValue()).atOffset(offset).toLocalDate();
        return Math.max(0, Period.between(born, LocalDate.now(offset)).getYears());
    }

    private UserPreferencesResponse preferences(User u) {
        List<AdditionalUserImageDTO> extras = new ArrayList<AdditionalUserImageDTO>();
        for (String id : u.extraImages.keySet()) {
            extras.add(new AdditionalUserImageDTO().setId(id).setUrl(getBaseUrl() + IMAGES + "/" + u.id + "/" + id));
        }
        return new UserPreferencesResponse()
                .setUserId(u.id)
                .setOwnGenders(u.ownGenders == null ? null : new ArrayList<String>(u.ownGenders))
                .setFavoredGenders(u.favoredGenders == null ? null : new ArrayList<String>(u.favoredGenders))
                .setFavoredAgeRange(u.fromAge == null || u.toAge == null ? null
                        : new AgeRange().setFromAge(u.fromAge).setToAge(u.toAge))
                .setMaxCandidateDistanceInMeters(u.maxDistance)
                .setBio(u.bio)
                .setFullName(fullName(u))
                .setCurrentAge(age(u))
                .setMainProfilePhotoUrl(mainUrl(u))
                .setAdditionalPhotoUrls(extras)
                .setCanBeDiscovered(u.canBeDiscovered)
                .setWantToGetNotificationEmails(u.wantsEmails);
    }

    private Response updatePreferences(User u, Request r) {
        Integer from = qInt(r, "fromAge");
        Integer to = qInt(r, "toAge");
        Integer distance = qInt(r, "maxDistanceForCandidatesInMeters");
        Boolean emails = qBool(r, "wantToGetNotificationEmails");
        if (distance != null && distance < 0) {
            throw badRequest("maxDistanceForCandidatesInMeters must not be negative");
        }
        if (r.query.containsKey("bio")) {
            u.bio = q(r, "bio");
        }
        if (from != null) {
            u.fromAge = from;
        }
        if (to != null) {
            u.toAge = to;
        }
        if (distance != null) {
            u.maxDistance = distance;
        }
        if (r.query.containsKey("ownGenders")) {
            u.ownGenders = new ArrayList<String>(r.query.get("ownGenders"));
        }
        if (r.query.containsKey("favoredGenders")) {
            u.favoredGenders = new ArrayList<String>(r.query.get("favoredGenders"));
        }
        if (r.query.containsKey("fullName")) {
            String name = q(r, "fullName").trim();
            int space = name.indexOf(' ');
            u.firstName = space < 0 ? name : name.substring(0, space);
            u.lastName = space < 0 ? "" : name.substring(space + 1).trim();
        }
        if (emails != null) {
            u.wantsEmails = emails;
        }
        return success();
    }

    // ---------------------------------------------------------------- feed and ratings

    private static double distance(User a, User b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private boolean isCandidate(User me, User c) {
        if (c.id == me.id || !c.paid || !c.canBeDiscovered) {
            return false;
        }
        if (me.favoredGenders == null || c.ownGenders == null
                || Collections.disjoint(me.favoredGenders, c.ownGenders)) {
            return false;
        }
        if (me.fromAge != null && me.toAge != null) {
            Integer age = age(c);
            if (age == null || age < me.fromAge || age > me.toAge) {
                return false;
            }
        }
        if (me.maxDistance > 0 && me.latitude != null && c.latitude != null
                && distance(me, c) > me.maxDistance) {
            return false;
        }
        Map<Long, String> given = ratings.get(me.id);
        return given == null || !given.containsKey(c.id);
    }

    private Response feed(User me, Request r) {
        Integer count = qInt(r, "count");
        int limit = count == null || count <= 0 ? 10 : count;
        Long maxId = qLong(r, "maxId");
        List<UserDTO> out = new ArrayList<UserDTO>();
        Map<Long, User> from = maxId == null ? users : users.tailMap(maxId, false);
        Long last = maxId;
        for (User c : from.values()) {
            if (out.size() >= limit) {
                break;
            }
            if (isCandidate(me, c)) {
                out.add(new UserDTO().setId(c.id).setFirstName(c.firstName).setAge(age(c))
                        .setProfileImageUrl(mainUrl(c)));
                last = c.id;
            }
        }
        String page = q(r, "paginationId");
        int n = 0;
        if (page != null && page.startsWith("page-")) {
            try {
                n = Integer.parseInt(page.substring(5));
            } catch (NumberFormatException ignored) {
                n = 0;
            }
        }
        return ok(new GetRatingFeedCollectionEndpointResponse().setCandidates(out).setCount(out.size())
                .setMaxId(last).setSinceId(qLong(r, "sinceId")).setPaginationId("page-" + (n + 1))
                .setUserId(me.id));
    }

    private Response rate(User me, RateUsersRequest b) {
        List<RatingDTO> list = b.getRatingDTOs();
        if (list == null) {
            throw badRequest("ratingDTOs is required");
        }
        for (RatingDTO d : list) {
            String att = d.getAttitude() == null ? null : d.getAttitude().toUpperCase(Locale.ROOT);
            if (!"LIKE".equals(att) && !"DISLIKE".equals(att)) {
                throw badRequest("attitude must be LIKE or DISLIKE");
            }
            if (d.getRateeId() == null || d.getRateeId() == me.id) {
                throw badRequest("Bad rateeId: " + d.getRateeId());
            }
            if (!users.containsKey(d.getRateeId())) {
                throw notFound("No such user: " + d.getRateeId());
            }
        }
        for (RatingDTO d : list) {
            long other = d.getRateeId();
            String att = d.getAttitude().toUpperCase(Locale.ROOT);
            Map<Long, String> given = ratings.get(me.id);
            if (given == null) {
                given = new HashMap<Long, String>();
                ratings.put(me.id, given);
            }
            given.put(other, att);
            Map<Long, String> back = ratings.get(other);
            if ("LIKE".equals(att) && back != null && "LIKE".equals(back.get(me.id)) && matchOf(me.id, other) == null) {
                Match mt = new Match();
                mt.id = UUID.randomUUID().toString();
                mt.a = me.id;
                mt.b = other;
                mt.time = now();
                matches.put(mt.id, mt);
                pushMatch(me, users.get(other), mt);
                pushMatch(users.get(other), me, mt);
            }
        }
        return success();
    }

    /** Tells the user of a new match with the other user, if the user has a push token. */
    private static void pushMatch(User to, User other, Match mt) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", "match");
        data.put("matcheeId", String.valueOf(other.id));
        data.put("matchId", mt.id);
        data.put("name", other.firstName);
        data.put("matchTime", mt.time.toStringRfc3339());
        GcmServer.send(to.pushToken, data);
    }

    private Match matchOf(long a, long b) {
        for (Match mt : matches.values()) {
            if ((mt.a == a && mt.b == b) || (mt.a == b && mt.b == a)) {
                return mt;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- matches and messages

    private static DateTime now() {
        return new DateTime(false, System.currentTimeMillis(), 0);
    }

    private Match participantMatch(User me, String matchId) {
        Match mt = matches.get(matchId);
        if (mt == null) {
            throw notFound("No such match: " + matchId);
        }
        if (mt.a != me.id && mt.b != me.id) {
            throw forbidden("Not a participant of this match");
        }
        return mt;
    }

    private Response fetchMatches(User me, Integer limit, Integer offset) {
        if ((limit != null && limit < 0) || (offset != null && offset < 0)) {
            throw badRequest("limit and offset must not be negative");
        }
        List<MatchDTO> out = new ArrayList<MatchDTO>();
        int skip = offset == null ? 0 : offset;
        for (Iterator<Match> it = matches.values().iterator(); it.hasNext() && (limit == null || out.size() < limit); ) {
            Match mt = it.next();
            if (mt.a != me.id && mt.b != me.id) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            User other = users.get(mt.a == me.id ? mt.b : mt.a);
            MatchDTO d = new MatchDTO().setMatchID(mt.id).setMatchTime(mt.time).setUserID(other.id)
                    .setMatcheeFirstName(other.firstName).setMatcheeLastName(other.lastName)
                    .setUserAge(age(other))
                    .setMatcheeGender(other.ownGenders == null || other.ownGenders.isEmpty() ? null : other.ownGenders.get(0))
                    .setMatcheeUserProfileImageUrl(mainUrl(other));
            if (!mt.messages.isEmpty()) {
                Message last = mt.messages.get(mt.messages.size() - 1);
                User sender = users.get(last.sender);
                d.setLastMessageContent(last.content).setLastMessageTime(last.time).setLastMessageUserID(last.sender)
                        .setLastMessageSenderFirstName(sender.firstName).setLastMessageSenderLastName(sender.lastName);
            }
            out.add(d);
        }
        return ok(new FetchMatchesResponse().setSuccess(true).setMatches(out));
    }

    private MessageDTO messageDto(Match mt, Message msg) {
        User sender = users.get(msg.sender);
        return new MessageDTO().setMessageID(msg.id).setMatchID(mt.id).setContent(msg.content)
                .setCreationTime(msg.time).setSenderID(msg.sender)
                .setSenderFirstName(sender.firstName).setSenderLastName(sender.lastName)
                .setSenderUserProfileImageUrl(mainUrl(sender));
    }
}
