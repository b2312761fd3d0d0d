// Stand-in for the app's backend, on this machine: device users and their push and app-version
// registrations, user accounts, billing data, parking availability, reservations and purchases,
// e-commerce payments and the my-area counters. All that the app writes stays in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class Accounts {

    private final BackendServer s;
    /** deviceUserId to {androidId, os, locale, token, appVersion}. */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, String> deviceByAndroidId = new HashMap<>();
    /** user id to the profile plus "password". */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> billing = new HashMap<>();
    final Map<Long, JsonObject> reservations = new LinkedHashMap<>();
    final Map<Long, JsonObject> purchases = new LinkedHashMap<>();
    final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    /** The discount codes and ACI cards (as [promocode, acicode]) that searches quoted, by car park and period. */
    private final Map<String, Set<List<String>>> quoted = new HashMap<>();
    private long nextDevice = 700001, nextUser = 20001, nextReservation = 5001, nextQr = 810001, nextTransaction = 1;

    Accounts(BackendServer s) {
        this.s = s;
        for (JsonElement e : J.arr(s.seed, "users")) {
            JsonObject u = J.copy(e.getAsJsonObject());
            users.put(J.s(u, "id"), u);
            nextUser = Math.max(nextUser, Long.parseLong(J.s(u, "id")) + 1);
            if (J.obj(u, "billing") != null) billing.put(J.s(u, "id"), J.obj(u, "billing"));
            u.remove("billing");
        }
    }

    void routes() {
        s.on("POST", "user/deviceUser", this::createDevice);
        s.on("POST", "user/deviceUser/{dev}/opSystem/{os}/locale/{locale}", this::pushRegistration);
        s.on("POST", "user/deviceUser/{dev}/opSystem/{os}/appVersion/{version}/locale/{locale}", this::versionRegistration);
        s.on("GET", "user/appVersions/checkAppVersion/{version}/os/{os}", this::versionCheck);
        s.on("POST", "user/liferayUser", this::register);
        s.on("PUT", "user/liferayUser", this::updateUser);
        s.on("GET", "user/liferayUser/{id}", this::getUser);
        s.on("POST", "user/liferayUser/login", this::login);
        s.on("PUT", "user/liferayUser/changePassword", this::changePassword);
        s.on("POST", "user/liferayUser/forgotPassword", this::forgotPassword);
        s.on("POST", "user/delete-user", this::deleteUser);
        s.on("GET", "user/billing/{userId}", this::getBilling);
        s.on("POST", "user/billing/{userId}", this::saveBilling);
        s.on("GET", "user/myarea/deviceUser/{id}/items", this::counters);
        s.on("GET", "infoblu-parkit/parking/airport/{airport}/vehicleType/{vehicle}/availableParking", this::availableParking);
        s.on("POST", "infoblu-parkit/parking/reservation", r -> reservation(r, null));
        s.on("PUT", "infoblu-parkit/parking/reservation", r -> reservation(r, r.q("reservationID")));
        s.on("DELETE", "infoblu-parkit/parking/reservation", this::cancelReservation);
        s.on("GET", "infoblu-parkit/parking/reservation", this::listReservations);
        s.on("GET", "infoblu-parkit/parking/reservation/{id}", this::getReservation);
        s.on("POST", "infoblu-parkit/parking/purchase", this::purchase);
        s.on("POST", "infoblu-parkit/parking/purchase/{bkc}/{dev}", this::confirmPurchase);
        s.on("GET", "infoblu-parkit/parking/purchase", this::listPurchases);
        s.on("POST", "e-commerce/pre/payment/{dev}", this::prePayment);
        s.on("POST", "e-commerce/post/payment/{dev}", this::postPayment);
        s.on("GET", "e-commerce/history/payment/{userId}", this::paymentHistory);
    }

    // ---------------------------------------------------------------- devices and versions

    private Resp createDevice(Req r) {
        String android = J.s(r.json(), "deviceUserId");
        // A device that sends no id of its own gets a new device user each time.
        String id = J.blank(android) ? String.valueOf(nextDevice++) : deviceByAndroidId.computeIfAbsent(android, k -> String.valueOf(nextDevice++));
        devices.computeIfAbsent(id, k -> J.o("androidId", android));
        return Resp.ok(J.o("DeviceUserID", id));
    }

    private JsonObject device(String id) {
        return devices.computeIfAbsent(id, k -> new JsonObject());
    }

    private Resp pushRegistration(Req r) {
        JsonObject d = device(r.v("dev"));
        d.addProperty("os", r.v("os"));
        d.addProperty("locale", r.v("locale"));
        d.addProperty("token", r.body.trim());
        return Resp.text(J.o("deviceUser", r.v("dev"), "registered", true).toString());
    }

    private Resp versionRegistration(Req r) {
        JsonObject d = device(r.v("dev"));
        d.addProperty("os", r.v("os"));
        d.addProperty("appVersion", r.v("version"));
        d.addProperty("locale", r.v("locale"));
        return Resp.text(J.o("deviceUser", r.v("dev"), "appVersion", r.v("version")).toString());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Resp versionCheck(Req r) {
        String current = s.currentAppVersion;
        boolean update = compareVersions(r.v("version"), current) < 0;
        return Resp.text(J.o("updateRequired", update, "currentVersion", current, "os", r.v("os")).toString());
    }

    // ---------------------------------------------------------------- users

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) if (email.trim().equalsIgnoreCase(J.s(u, "emailAddress"))) return u;
        return null;
    }

    /** The user named by "Basic base64(email:password)", or null when absent or wrong. */
    JsonObject basicUser(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(authorization.substring(6).trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        // OkHttp's Credentials.basic encodes in ISO-8859-1, curl in UTF-8: either is accepted.
        for (java.nio.charset.Charset cs : new java.nio.charset.Charset[]{StandardCharsets.ISO_8859_1, StandardCharsets.UTF_8}) {
            String pair = new String(raw, cs);
            int colon = pair.indexOf(':');
            JsonObject u = colon < 0 ? null : userByEmail(pair.substring(0, colon));
            if (u != null && pair.substring(colon + 1).equals(J.s(u, "password"))) return u;
        }
        return null;
    }

    private static TrueResponse no(String msg) {
        return new TrueResponse("-1", msg, "-1");
    }

    private static final class TrueResponse {
        final String id, msg, code;

        TrueResponse(String id, String msg, String code) {
            this.id = id;
            this.msg = msg;
            this.code = code;
        }

        Resp resp() {
            return Resp.ok(J.o("id", id, "msg", msg, "code", code));
        }
    }

    /** The email of a LoginModel body, or of a registration's userCredential. */
    private static String loginEmail(JsonObject b) {
        if (!J.blank(J.s(b, "emailAddress"))) return J.s(b, "emailAddress").trim();
        JsonObject c = J.obj(b, "userCredential");
        return c == null ? null : J.s(c, "emailAddress");
    }

    private static String loginPassword(JsonObject b) {
        if (J.s(b, "password") != null) return J.s(b, "password");
        JsonObject c = J.obj(b, "userCredential");
        return c == null ? null : J.s(c, "password");
    }

    private static final String[] PROFILE = {"firstName", "lastName", "emailAddress", "phone", "address", "zipCode", "city", "district",
            "country", "language", "birthdate", "licenseplate", "userImage", "businessName"};

    private Resp register(Req r) {
        JsonObject b = r.json();
        String email = loginEmail(b), pw = loginPassword(b);
        if (J.blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || J.blank(pw) || J.blank(J.s(b, "firstName")) || J.blank(J.s(b, "lastName"))) {
            return no("firstName, lastName, a valid email and a password are required").resp();
        }
        if (userByEmail(email) != null) return no("A user with this email already exists").resp();
        String id = String.valueOf(nextUser++);
        JsonObject u = J.o("id", id, "firstName", J.s(b, "firstName"), "lastName", J.s(b, "lastName"), "emailAddress", email, "password", pw,
                "newsletter", J.b(b, "newsletter"), "language", J.s(b, "language", "EN"));
        users.put(id, u);
        return new TrueResponse(id, "User created", "0").resp();
    }

    private Resp updateUser(Req r) {
        JsonObject b = r.json();
        JsonObject u = userByEmail(J.s(b, "emailAddress"));
        if (u == null) return no("No user with this email").resp();
        for (String k : PROFILE) if (b.has(k) && !k.equals("emailAddress")) u.add(k, b.get(k));
        if (b.has("newsletter")) u.addProperty("newsletter", J.b(b, "newsletter"));
        return new TrueResponse(J.s(u, "id"), "User updated", "0").resp();
    }

    private Resp getUser(Req r) {
        JsonObject u = users.get(r.v("id"));
        if (u == null) return Resp.error(404, "user not found");
        JsonObject out = new JsonObject();
        for (String k : PROFILE) out.add(k, u.has(k) ? u.get(k) : null);
        out.addProperty("newsletter", J.b(u, "newsletter"));
        return Resp.ok(out);
    }

    private Resp login(Req r) {
        JsonObject b = r.json();
        JsonObject u = userByEmail(loginEmail(b));
        String pw = loginPassword(b);
        if (u == null || pw == null || !pw.equals(J.s(u, "password"))) return no("Wrong email or password").resp();
        return new TrueResponse(J.s(u, "id"), "Login successful", "0").resp();
    }

    private Resp changePassword(Req r) {
        JsonObject b = r.json();
        String email = loginEmail(b), pw = loginPassword(b);
        if (email != null && !email.equalsIgnoreCase(J.s(r.user, "emailAddress"))) return Resp.error(403, "not your account");
        if (J.blank(pw)) return no("The new password is empty").resp();
        r.user.addProperty("password", pw);
        return new TrueResponse(J.s(r.user, "id"), "Password changed", "0").resp();
    }

    private Resp forgotPassword(Req r) {
        String email = loginEmail(r.json());
        JsonObject u = userByEmail(email);
        if (u == null) return no("No account is registered with " + email).resp();
        return new TrueResponse(J.s(u, "id"), "An email with the instructions to reset the password has been sent to " + J.s(u, "emailAddress"), "0").resp();
    }

    private Resp deleteUser(Req r) {
        JsonObject b = r.json();
        String id = J.s(b, "userID"), name = J.s(b, "userName");
        if (!J.s(r.user, "id").equals(id) || (name != null && !name.equalsIgnoreCase(J.s(r.user, "emailAddress")))) {
            return Resp.ok(J.o("body", false, "message", "The account does not match the credentials"));
        }
        users.remove(id);
        billing.remove(id);
        return Resp.ok(J.o("body", true, "message", "User deleted"));
    }

    private static final String[] INVC = {"fn", "ln", "em", "ph", "addr", "loc", "prv", "cap", "cty", "pty", "bd", "cmpn", "vat", "cf"};

    private Resp getBilling(Req r) {
        if (!r.v("userId").equals(J.s(r.user, "id"))) return Resp.error(403, "not your account");
        JsonObject stored = billing.get(r.v("userId"));
        JsonObject invc = new JsonObject();
        for (String k : INVC) invc.addProperty(k, J.s(stored, k, k.equals("pty") ? "F" : ""));
        return Resp.ok(J.o("invc", invc));
    }

    private Resp saveBilling(Req r) {
        if (!r.v("userId").equals(J.s(r.user, "id"))) return Resp.error(403, "not your account");
        JsonObject invc = J.obj(r.json(), "invc");
        if (invc == null) return Resp.ok(J.o("message", "MISSING_INVC"));
        JsonObject kept = new JsonObject();
        for (String k : INVC) if (J.s(invc, k) != null) kept.addProperty(k, J.s(invc, k));
        billing.put(r.v("userId"), kept);
        return Resp.ok(J.o("message", "SAVE_DONE"));
    }

    // ---------------------------------------------------------------- my area

    private Resp counters(Req r) {
        String dev = r.v("id"), user = r.q("user");
        List<JsonObject> out = new ArrayList<>();
        List<String> news = s.info.newsIds();
        out.add(J.o("resourceType", "news", "resourceCount", news.size(), "resourceIds", news));
        out.add(s.flights.counter(dev, "flight", "flightNotifications"));
        out.add(s.flights.counter(dev, "baggage", "baggageNotifications"));
        List<String> tracked = new ArrayList<>();
        for (long id : s.flights.tracked.getOrDefault(dev, java.util.Collections.<Long>emptySet())) tracked.add(String.valueOf(id));
        out.add(J.o("resourceType", "flights", "resourceCount", tracked.size(), "resourceIds", tracked));
        List<String> shops = s.places.likedIds("SHOP", dev), promos = s.places.likedIds("PROMO", dev);
        out.add(J.o("resourceType", "shops", "resourceCount", shops.size(), "resourceIds", shops));
        out.add(J.o("resourceType", "promo", "resourceCount", promos.size(), "resourceIds", promos));
        List<String> res = new ArrayList<>();
        for (JsonObject v : reservations.values()) if (dev.equals(J.s(v, "deviceuser"))) res.add(J.s(v, "reservationid"));
        out.add(J.o("resourceType", "parkingReservations", "resourceCount", res.size(), "resourceIds", res));
        if (user != null && users.containsKey(user)) {
            List<String> bought = new ArrayList<>(), services = new ArrayList<>();
            for (JsonObject p : purchases.values()) if (user.equals(J.s(p, "userId"))) bought.add(J.s(p, "reservationid"));
            for (JsonObject t : transactions.values()) if (user.equals(J.s(t, "userId"))) services.add(J.s(t, "bkCode"));
            out.add(J.o("resourceType", "parkingPurchases", "resourceCount", bought.size(), "resourceIds", bought));
            out.add(J.o("resourceType", "ecommerceService", "resourceCount", services.size(), "resourceIds", services));
        }
        return Resp.ok(J.a(out));
    }

    // ---------------------------------------------------------------- parking

    private static LocalDateTime parkingTime(String v) {
        try {
            return v == null ? null : LocalDateTime.parse(v.trim(), J.PARKING);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private JsonObject facility(Object idpark) {
        for (JsonElement e : J.arr(s.seed, "parking")) if (String.valueOf(idpark).equals(J.s(e.getAsJsonObject(), "idpark"))) return e.getAsJsonObject();
        return null;
    }

    private int taken(JsonObject f, LocalDateTime from, LocalDateTime to, Long except) {
        int n = 0;
        List<JsonObject> all = new ArrayList<>(reservations.values());
        all.addAll(purchases.values());
        for (JsonObject v : all) {
            if (!J.s(f, "idpark").equals(J.s(v, "facilitylist")) || "4".equals(J.s(v, "purchasePendingComplete"))) continue;
            if (except != null && except.toString().equals(J.s(v, "reservationid"))) continue;
            if (parkingTime(J.s(v, "starttime")).isBefore(to) && parkingTime(J.s(v, "endtime")).isAfter(from)) n++;
        }
        return n;
    }

    private JsonObject promo(String code) {
        for (JsonElement e : J.arr(s.seed, "parkingPromos")) if (J.s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    /** The tariff of a facility for a period: {baserate, bolrate, onlinetariff, ...} in cents. */
    private JsonObject tariff(JsonObject f, LocalDateTime from, LocalDateTime to, String promocode, String acicode) {
        long days = Math.max(1, (ChronoUnit.MINUTES.between(from, to) + 1439) / 1440);
        int base = (int) (J.i(f, "daily", 0) * days);
        int bolD = J.i(f, "boldiscount", 0), onD = J.i(f, "onlinediscount", 0);
        JsonObject p = J.blank(promocode) ? null : promo(promocode);
        int extra = (p == null ? 0 : J.i(p, "percent", 0))
                + (!J.blank(acicode) && J.arr(J.obj(s.seed, "aci"), "cards").contains(new JsonPrimitive(acicode.trim())) ? J.i(J.obj(s.seed, "aci"), "percent", 0) : 0);
        return J.o("idpark", J.i(f, "idpark", 0), "descriptionweb", J.s(f, "descriptionweb"), "tarifflist", J.s(f, "tarifflist"),
                "description", J.s(f, "description"), "airport", J.s(f, "airport"), "promoid", p == null ? null : J.s(p, "promoid"),
                "promodescription", p == null ? null : J.s(p, "description"), "bookingtype", J.s(f, "bookingtype"),
                "baserate", base, "boldiscount", bolD + extra, "bolrate", base * (100 - bolD - extra) / 100,
                "onlinediscount", onD + extra, "onlinetariff", base * (100 - onD - extra) / 100);
    }

    private static JsonObject error(List<String> messages) {
        return J.o("errorcode", messages.isEmpty() ? "OK" : "KO", "errormessages", messages);
    }

    private Resp availableParking(Req r) {
        LocalDateTime from = parkingTime(r.q("starttime")), to = parkingTime(r.q("endtime"));
        List<String> errors = new ArrayList<>();
        List<JsonObject> tariffs = new ArrayList<>();
        if (from == null || to == null) errors.add("starttime and endtime must be dd-MM-yyyy HH:mm");
        else if (!to.isAfter(from)) errors.add("The end of the stay must come after its start");
        else if (!J.blank(r.q("promocode")) && promo(r.q("promocode")) == null) errors.add("The discount code " + r.q("promocode") + " is not valid");
        if (errors.isEmpty()) {
            for (JsonElement e : J.arr(s.seed, "parking")) {
                JsonObject f = e.getAsJsonObject();
                if (!r.v("airport").equalsIgnoreCase(J.s(f, "airport")) || !J.arr(f, "vehicles").contains(new JsonPrimitive(r.v("vehicle").toUpperCase()))) continue;
                if (!J.blank(r.q("telepass")) && !J.b(f, "telepass")) continue;
                JsonObject t = tariff(f, from, to, r.q("promocode"), r.q("acicode"));
                quoted.computeIfAbsent(J.s(f, "idpark") + from + to, k -> new HashSet<>()).add(Arrays.asList(r.q("promocode"), r.q("acicode")));
                t.addProperty("availableplaces", String.valueOf(Math.max(0, J.i(f, "places", 0) - taken(f, from, to, null))));
                tariffs.add(t);
            }
        }
        return Resp.ok(J.o("tarifflist", J.o("tariffs", tariffs), "error", error(errors)));
    }

    private static final String[] BOOKING = {"reservtime", "starttime", "endtime", "facilitylist", "paymode", "firstname", "surname", "email", "phone",
            "commercial", "sendmail", "sendsms", "airportCode", "vehicle", "deviceuser", "lang", "telepass", "premium", "promocode", "promoid", "licenceplate"};

    /** Checks a booking's query and fills in what the stand-in works out itself; messages on failure. */
    private List<String> booking(Req r, JsonObject into, Long except, boolean online) {
        List<String> errors = new ArrayList<>();
        for (String k : BOOKING) if (r.q(k) != null) into.addProperty(k, r.q(k));
        JsonObject f = facility(r.q("facilitylist"));
        LocalDateTime from = parkingTime(r.q("starttime")), to = parkingTime(r.q("endtime"));
        if (f == null) errors.add("Unknown car park " + r.q("facilitylist"));
        if (from == null || to == null || !to.isAfter(from)) errors.add("The period of the stay is not valid");
        for (String k : new String[]{"firstname", "surname", "email", "deviceuser"}) if (J.blank(r.q(k))) errors.add(k + " is required");
        if (!errors.isEmpty()) return errors;
        if (J.i(f, "places", 0) - taken(f, from, to, except) <= 0) errors.add("No places left in " + J.s(f, "descriptionweb") + " for this period");
        // The price is the one a search quoted for this car park and period, with its code and ACI card.
        JsonObject t = tariff(f, from, to, r.q("promocode"), null);
        for (List<String> c : quoted.getOrDefault(J.s(f, "idpark") + from + to, Collections.emptySet())) {
            JsonObject q = tariff(f, from, to, c.get(0), c.get(1));
            if (String.valueOf(J.i(q, online ? "onlinetariff" : "bolrate", 0)).equals(r.q("amountcalculated"))) t = q;
        }
        into.addProperty("descriptionweb", J.s(f, "descriptionweb"));
        into.addProperty("description", J.s(f, "description"));
        into.addProperty("airport", J.s(f, "airport"));
        into.addProperty("amountcalculated", J.i(t, online ? "onlinetariff" : "bolrate", 0));
        into.addProperty("amountpaid", online ? 0 : J.i(into, "amountpaid", 0));
        if (J.blank(J.s(into, "reservtime"))) into.addProperty("reservtime", LocalDateTime.now().format(J.PARKING));
        return errors;
    }

    private String qrBase64(String code) {
        return Base64.getEncoder().encodeToString(J.codePng(code));
    }

    private JsonObject reservationReply(JsonObject v) {
        return J.o("reservationid", J.i(v, "reservationid", 0), "qrcode", J.i(v, "qrcode", 0),
                "qrcodeimage", J.blank(J.s(v, "telepass")) ? "data:image/png;base64," + qrBase64(J.s(v, "qrcode")) : null,
                "reservtime", J.s(v, "reservtime"), "starttime", J.s(v, "starttime"), "endtime", J.s(v, "endtime"),
                "descriptionweb", J.s(v, "descriptionweb"), "description", J.s(v, "description"), "airport", J.s(v, "airport"),
                "amountpaid", J.i(v, "amountpaid", 0), "amountcalculated", J.i(v, "amountcalculated", 0), "paymode", J.s(v, "paymode"));
    }

    private Resp reservation(Req r, String id) {
        JsonObject v;
        Long key = null;
        if (id != null) {
            key = Long.valueOf(id.trim());
            JsonObject old = reservations.get(key);
            if (old == null || !J.s(old, "deviceuser").equals(r.q("deviceuser"))) {
                return Resp.ok(J.o("error", error(Arrays.asList("Reservation " + id + " not found")), "reservation", null));
            }
            v = J.copy(old);
        } else {
            v = new JsonObject();
        }
        List<String> errors = booking(r, v, key, false);
        if (!errors.isEmpty()) return Resp.ok(J.o("error", error(errors), "reservation", null));
        if (key == null) {
            key = nextReservation++;
            v.addProperty("reservationid", key);
            v.addProperty("qrcode", nextQr++);
        }
        v.addProperty("userId", J.s(r.user, "id"));
        reservations.put(key, v);
        return Resp.ok(J.o("error", error(Collections.emptyList()), "reservation", reservationReply(v)));
    }

    private Resp cancelReservation(Req r) {
        JsonObject v = r.q("reservationID") == null ? null : reservations.get(Long.valueOf(r.q("reservationID").trim()));
        if (v == null || !J.s(v, "deviceuser").equals(r.q("deviceUser"))) {
            return Resp.ok(J.o("error", error(Arrays.asList("Reservation " + r.q("reservationID") + " not found")), "reservation", null));
        }
        reservations.remove(Long.valueOf(J.s(v, "reservationid")));
        return Resp.ok(J.o("error", error(Collections.emptyList()), "reservation", reservationReply(v)));
    }

    private JsonObject reservationItem(JsonObject v) {
        return J.o("reservationid", Long.valueOf(J.s(v, "reservationid")), "startTime", J.s(v, "starttime"), "endTime", J.s(v, "endtime"),
                "description", J.s(v, "description"), "descriptionWeb", J.s(v, "descriptionweb"), "airport", J.s(v, "airport"),
                "QRCode", J.blank(J.s(v, "telepass")) ? qrBase64(J.s(v, "qrcode")) : null, "reservTime", J.s(v, "reservtime"),
                "vehicleType", J.s(v, "vehicle"), "premium", J.s(v, "premium"), "telepass", J.s(v, "telepass"),
                "purchasePendingComplete", J.s(v, "purchasePendingComplete"), "amountCalculated", J.i(v, "amountcalculated", 0));
    }

    private Resp listReservations(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : reservations.values()) if (J.s(v, "deviceuser").equals(r.q("deviceUser"))) out.add(reservationItem(v));
        return Resp.ok(J.o("reservation", out));
    }

    private Resp getReservation(Req r) {
        JsonObject v;
        try {
            v = reservations.get(Long.valueOf(r.v("id").trim()));
        } catch (NumberFormatException e) {
            v = null;
        }
        if (v == null || !J.s(v, "deviceuser").equals(r.q("deviceUser"))) return Resp.error(404, "reservation not found");
        return Resp.ok(J.o("reservation", reservationItem(v), "error", J.o("errorcode", "OK"),
                "user", J.o("email", J.s(v, "email"), "firstName", J.s(v, "firstname"), "surname", J.s(v, "surname"), "phone", J.s(v, "phone"))));
    }

    private Resp purchase(Req r) {
        JsonObject v = new JsonObject();
        List<String> errors = booking(r, v, null, true);
        if (!J.s(r.user, "id").equals(r.q("userId"))) errors.add("userId does not match the credentials");
        boolean invoice = "true".equals(r.q("requestInvoice"));
        if (invoice) {
            for (String k : new String[]{"em", "ph", "addr", "loc"}) if (J.blank(r.q(k))) errors.add("The invoice needs " + k);
            if ("G".equals(r.q("pty")) ? J.blank(r.q("cmpn")) : J.blank(r.q("fn")) || J.blank(r.q("ln"))) errors.add("The invoice needs a name");
        }
        if (!errors.isEmpty()) return Resp.ok(J.o("error", error(errors), "reservationID", 0, "reservationid", null, "qrcode", null, "bkCode", null));
        long id = nextReservation++;
        v.addProperty("reservationid", id);
        v.addProperty("qrcode", nextQr++);
        v.addProperty("userId", r.q("userId"));
        v.addProperty("bkCode", "PRK" + id);
        v.addProperty("purchasePendingComplete", "2");
        v.addProperty("requestInvoice", invoice);
        for (String k : INVC) if (invoice && r.q(k) != null) v.addProperty("invoice_" + k, r.q(k));
        purchases.put(id, v);
        return Resp.ok(J.o("error", error(Collections.emptyList()), "reservationID", id, "reservationid", String.valueOf(id), "qrcode", J.s(v, "qrcode"), "bkCode", J.s(v, "bkCode")));
    }

    JsonObject purchaseByBkc(String bkc) {
        for (JsonObject p : purchases.values()) if (bkc.equals(J.s(p, "bkCode"))) return p;
        return null;
    }

    JsonObject transactionByBkc(String bkc) {
        return transactions.get(bkc);
    }

    /** What the payment page told the browser, kept for the confirmation that follows. */
    void recordPayment(String bkc, boolean parking, boolean paid) {
        JsonObject target = parking ? purchaseByBkc(bkc) : transactions.get(bkc);
        if (target != null) target.addProperty("paid", paid);
    }

    private static Resp paymentReply(String returnCode, String bkc, String msg, String errCode, String errDescription) {
        return Resp.ok(J.o("msg", msg, "errCode", errCode, "returnCode", returnCode, "bkCode", bkc, "errDescription", errDescription));
    }

    private Resp confirmPurchase(Req r) {
        JsonObject p = purchaseByBkc(r.v("bkc"));
        if (p == null) return paymentReply("1", r.v("bkc"), "KO", "BKC_NOT_FOUND", "No purchase has this booking code");
        if (!J.b(p, "paid") && !s.paymentsComplete) {
            p.addProperty("purchasePendingComplete", "4");
            return paymentReply("2", r.v("bkc"), "KO", "NOT_PAID", "The payment was not completed");
        }
        p.addProperty("purchasePendingComplete", "3");
        p.addProperty("confirmedBy", r.v("dev"));
        return paymentReply("0", r.v("bkc"), "OK", "0", "");
    }

    private Resp listPurchases(Req r) {
        if (!J.s(r.user, "id").equals(r.q("userId"))) return Resp.error(403, "not your account");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : purchases.values()) {
            if (!J.s(p, "userId").equals(r.q("userId"))) continue;
            out.add(J.o("description", J.s(p, "description"), "descriptionweb", J.s(p, "descriptionweb"), "starttime", J.s(p, "starttime"),
                    "endtime", J.s(p, "endtime"), "reservtime", J.s(p, "reservtime"), "amountCalculated", J.i(p, "amountcalculated", 0),
                    "QRCode", "3".equals(J.s(p, "purchasePendingComplete")) ? qrBase64(J.s(p, "qrcode")) : null, "vehicleType", J.s(p, "vehicle"),
                    "reservationid", J.i(p, "reservationid", 0), "purchasePendingComplete", J.s(p, "purchasePendingComplete")));
        }
        return Resp.ok(J.a(out));
    }

    // ---------------------------------------------------------------- e-commerce

    private Resp prePayment(Req r) {
        JsonObject b = r.json();
        String uid = J.s(b, "uid");
        if (!J.s(r.user, "id").equals(uid)) return Resp.error(403, "uid does not match the credentials");
        List<JsonObject> products = new ArrayList<>();
        int total = 0;
        for (JsonElement e : J.arr(J.obj(s.seed, "ecommerce"), "cart")) {
            JsonObject c = e.getAsJsonObject();
            int qty = J.i(c, "qty", 1), unit = J.i(c, "unitAmount", 0);
            products.add(J.o("id", products.size() + 1, "codeSapProduct", J.s(c, "codeSapProduct"), "descrProduct", J.s(c, "descrProduct"),
                    "descrProductShort", J.s(c, "descrProductShort"), "unitAmount", unit, "totAmount", unit * qty, "qty", qty));
            total += unit * qty;
        }
        long n = nextTransaction++;
        String bkc = "ECO" + (100000 + n);
        JsonObject invc = J.obj(b, "invc") == null ? new JsonObject() : J.obj(b, "invc");
        JsonObject t = J.o("id", n, "bkCode", bkc, "userId", uid, "deviceId", r.v("dev"), "statoTransazione", "W", "locale", J.s(users.get(uid), "language", "EN"),
                "importoTransazione", String.valueOf(total), "codiceTransazione", 900000000L + n, "creazioneTransazione",
                LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "errDescription", "", "returnCode", 0,
                "products", products, "invc", invc);
        transactions.put(bkc, t);
        return paymentReply("0", bkc, "OK", "0", "");
    }

    private Resp postPayment(Req r) {
        JsonObject b = r.json();
        JsonObject t = transactions.get(J.s(b, "bkc", ""));
        if (t == null || !J.s(r.user, "id").equals(J.s(t, "userId"))) return paymentReply("1", J.s(b, "bkc"), "KO", "BKC_NOT_FOUND", "No payment has this booking code");
        if (J.s(b, "l") != null) t.addProperty("locale", J.s(b, "l"));
        if (!J.b(t, "paid") && !s.paymentsComplete) {
            t.addProperty("statoTransazione", "E");
            t.addProperty("returnCode", 2);
            t.addProperty("errDescription", "The payment was not completed");
            return paymentReply("2", J.s(t, "bkCode"), "KO", "NOT_PAID", "The payment was not completed");
        }
        t.addProperty("statoTransazione", "O");
        return paymentReply("0", J.s(t, "bkCode"), "OK", "0", "");
    }

    private static long digits(String v, long def) {
        String d = v == null ? "" : v.replaceAll("\\D", "");
        return d.isEmpty() || d.length() > 18 ? def : Long.parseLong(d);
    }

    private Resp paymentHistory(Req r) {
        if (!r.v("userId").equals(J.s(r.user, "id"))) return Resp.error(403, "not your account");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : transactions.values()) {
            if (!r.v("userId").equals(J.s(t, "userId"))) continue;
            JsonObject i = J.obj(t, "invc");
            JsonObject bill = J.o("ragioneSociale", J.s(i, "cmpn"), "tipoPersona", J.s(i, "pty"), "nome", J.s(i, "fn"), "cognome", J.s(i, "ln"),
                    "codiceFiscale", J.s(i, "cf"), "indirizzo", J.s(i, "addr"), "citta", J.s(i, "loc"), "cap", (int) digits(J.s(i, "cap"), 0),
                    "nazione", J.s(i, "cty"), "piva", J.s(i, "vat"), "provincia", J.s(i, "prv"), "dataNascita", J.s(i, "bd"), "eMail", J.s(i, "em"),
                    "telefono", digits(J.s(i, "ph"), 0));
            JsonObject tx = J.without(t, "products", "invc", "paid");
            tx.addProperty("userId", Integer.parseInt(J.s(t, "userId")));
            out.add(J.o("billing", Arrays.asList(bill), "products", J.arr(t, "products"), "transaction", tx));
        }
        return Resp.ok(J.a(out));
    }
}
