// Stand-in for the app's backend, on this machine: flights of FCO and CIA laid out over the days
// around today from the seed timetable, their search and details, flight and baggage tracking,
// transits and the notification log that tracking produces.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class Flights {

    static final class F {
        long id;
        JsonObject j;
        String apt, ad, carrier, number, rout;
        LocalDateTime sched, expected;
        List<Long> group = new ArrayList<>();
    }

    static final class Log {
        final String device, type, resource, notification;

        Log(String device, String type, String resource, String notification) {
            this.device = device;
            this.type = type;
            this.resource = resource;
            this.notification = notification;
        }
    }

    private final BackendServer s;
    final Map<Long, F> byId = new LinkedHashMap<>();
    final Map<String, JsonObject> airports = new HashMap<>();
    final Map<String, Set<Long>> tracked = new HashMap<>();
    final Map<String, Set<Long>> baggage = new HashMap<>();
    final Map<String, Set<List<Long>>> transits = new HashMap<>();
    final List<Log> logs = new ArrayList<>();

    Flights(BackendServer s) {
        this.s = s;
        for (JsonElement e : J.arr(s.seed, "airports")) {
            JsonObject a = e.getAsJsonObject();
            airports.put(J.s(a, "iata"), a);
        }
        Map<String, JsonObject> carriers = new HashMap<>();
        for (JsonElement e : J.arr(s.seed, "carriers")) carriers.put(J.s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        JsonArray days = J.arr(s.seed, "flightDays");
        long next = 1001;
        LocalDate today = s.startedAt.toLocalDate();
        for (int day = days.get(0).getAsInt(); day <= days.get(1).getAsInt(); day++) {
            for (JsonElement e : J.arr(s.seed, "flights")) {
                JsonObject t = e.getAsJsonObject();
                List<F> group = new ArrayList<>();
                F root = make(t, today.plusDays(day), day, J.s(t, "carrier"), J.s(t, "number"), carriers, null);
                group.add(root);
                for (JsonElement cs : J.arr(t, "codeShares")) {
                    String[] cn = cs.getAsString().split(" ");
                    group.add(make(t, today.plusDays(day), day, cn[0], cn[1], carriers, root.carrier + root.number));
                }
                root.j.addProperty("flightOperativeSharingRoot", group.size() > 1);
                for (F f : group) {
                    f.id = next++;
                    f.j.addProperty("id", f.id);
                    byId.put(f.id, f);
                }
                for (F f : group) for (F g : group) if (g != f) f.group.add(g.id);
            }
        }
    }

    private F make(JsonObject t, LocalDate date, int day, String carrier, String number, Map<String, JsonObject> carriers, String operatedAs) {
        LocalDateTime now = s.startedAt;
        F f = new F();
        f.apt = J.s(t, "apt");
        f.ad = J.s(t, "ad");
        f.carrier = carrier;
        f.number = number;
        f.rout = J.s(t, "rout");
        f.sched = LocalDateTime.of(date, LocalTime.parse(J.s(t, "time"), J.HHMM));
        f.expected = f.sched.plusMinutes(J.i(t, "delay", 0));
        boolean departure = f.ad.equals("P");
        boolean cancelled = J.arr(t, "cancelledOn").contains(new com.google.gson.JsonPrimitive(day));
        String diverted = J.arr(t, "divertedOn").contains(new com.google.gson.JsonPrimitive(day)) ? J.s(t, "divertedTo") : null;
        String state, effective = null, gate = null, nas = null, bagEst = null, bagEff = null;
        if (cancelled) {
            state = "CANCELLED";
        } else if (departure) {
            if (!now.isBefore(f.expected.plusMinutes(5))) {
                state = "DEPARTED";
                effective = f.expected.plusMinutes(5).format(J.FLIGHT);
            } else if (!now.isBefore(f.expected.minusMinutes(40))) {
                state = "BOARDING";
            } else {
                state = "SCHEDULED";
            }
            if (!now.isBefore(f.expected.minusMinutes(120))) gate = J.s(t, "gate");
        } else {
            if (!now.isBefore(f.expected)) {
                state = "LANDED";
                effective = f.expected.format(J.FLIGHT);
            } else if (!now.isBefore(f.expected.minusMinutes(30))) {
                state = "ARRIVAL";
            } else {
                state = "SCHEDULED";
            }
            if (!now.isBefore(f.expected.minusMinutes(30))) {
                nas = J.s(t, "belt");
                bagEst = f.expected.plusMinutes(20).format(J.HH_MM);
            }
            // Baggage times go out as the app shows them (HH:mm): it puts them into its texts as they come.
            if (!now.isBefore(f.expected.plusMinutes(25))) bagEff = f.expected.plusMinutes(25).format(J.HH_MM);
        }
        JsonObject c = carriers.getOrDefault(carrier, new JsonObject());
        f.j = J.o("id", 0, "apt", f.apt, "ad", f.ad, "nature", "PAX", "carrier", carrier, "number", number,
                "carrierName", J.s(c, "name"), "carrierPhoneNumber", J.s(c, "phone"), "code", carrier + number,
                "scheduledTime", f.sched.format(J.FLIGHT), "expectedTime", f.expected.format(J.FLIGHT), "effectiveTime", effective,
                "terminal", J.s(t, "terminal"), "gate", gate, "nas", nas,
                "boardingArea", departure ? J.s(t, "boardingArea") : null, "checkIn", departure ? J.s(t, "checkIn") : null,
                "gateAssignmentHour", departure ? f.expected.minusMinutes(120).format(J.HHMM) : null,
                "gateOpeningHour", departure ? f.expected.minusMinutes(45).format(J.HHMM) : null,
                "state", state, "divertedFlight", diverted, "scheduled", true, "isScheduled", "true", "isTracked", false,
                "flightOperativeSharing", operatedAs, "flightOperativeSharingRoot", false,
                "bagHandler", departure ? null : J.s(t, "bagHandler"), "bagEstimatedDate", bagEst, "bagEffectiveDate", bagEff,
                "version", 1, "airportApt", airport(f.apt), "airportRout", airport(f.rout));
        return f;
    }

    private JsonObject airport(String iata) {
        JsonObject a = airports.get(iata);
        return a == null ? J.o("iata", iata) : J.o("id", J.i(a, "id", 0), "locality", J.s(a, "locality"), "name", J.s(a, "name"), "iata", iata, "icao", J.s(a, "icao"));
    }

    JsonObject json(F f, String device) {
        JsonObject j = J.copy(f.j);
        j.addProperty("isTracked", device != null && tracked.getOrDefault(device, Collections.emptySet()).contains(f.id));
        return j;
    }

    F find(String id) {
        try {
            return byId.get(Long.parseLong(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    void routes() {
        for (String search : new String[]{"findByScheduledDateAndApt", "findByScheduledDateAndAptAndAd", "findByScheduledDateAndAdAndAptAndCarrierAndNumber"}) {
            s.on("GET", "flight/flights/search/" + search, this::search);
        }
        s.on("GET", "flight/flights/{id}/details", this::details);
        s.on("POST", "flight-tracking/flight-trackings", r -> track(r.json(), tracked, "flight"));
        s.on("POST", "baggage-tracking/baggage-trackings", r -> track(r.json(), baggage, "baggage"));
        s.on("DELETE", "flight-tracking/flight-trackings/deleteByDeviceUserAndFlight", r -> untrack(r, tracked, "flight"));
        s.on("DELETE", "baggage-tracking/baggage-trackings/deleteByDeviceUserAndFlight", r -> untrack(r, baggage, "baggage"));
        s.on("POST", "flight-tracking/flight-transits/device-user/{id}/flight/{main}/transit-flight/{flight}", this::transit);
        s.on("GET", "flight/flights/search/tracked-flights/findByDeviceUser", r -> Resp.ok(J.a(trackedOf(r.q("deviceUser"), false))));
        s.on("GET", "flight/flights/search/tracked-flights/findFirstByDeviceUser", r -> Resp.ok(J.a(trackedOf(r.q("deviceUser"), true))));
        s.on("GET", "notification-factory/notification/log/locale/{l}/resource-type/{type}/resourceIds/{ids}/deviceUser/{dev}", this::logList);
        s.on("DELETE", "notification-factory/notification/log/message-type/{type}/resourceIds/{ids}/deviceUser/{dev}", this::logDelete);
    }

    /** All three search paths: every query value given narrows the day's flights. */
    private Resp search(Req r) {
        String date = r.q("scheduledDate"), apt = r.q("apt"), ad = r.q("ad"), locality = r.q("airportRoutLocalityLike"),
                iata = r.q("airportRoutIata"), text = r.q("flightNumber"), carrier = r.q("carrier"), number = r.q("number"),
                time = r.q("scheduledTime");
        List<F> out = new ArrayList<>();
        for (F f : byId.values()) {
            if (date != null && !f.sched.toLocalDate().format(J.DAY).equals(date.trim())) continue;
            if (apt != null && !f.apt.equalsIgnoreCase(apt.trim())) continue;
            if (ad != null && !f.ad.equalsIgnoreCase(ad.trim())) continue;
            JsonObject rout = J.obj(f.j, "airportRout");
            if (!J.blank(locality) && !(J.has(J.s(rout, "locality"), locality.trim()) || J.has(J.s(rout, "name"), locality.trim()))) continue;
            if (!J.blank(iata) && !iata.trim().equalsIgnoreCase(f.rout)) continue;
            if (!J.blank(text) && !matchesNumber(f, text)) continue;
            if (!J.blank(carrier) && !carrier.trim().equalsIgnoreCase(f.carrier)) continue;
            if (!J.blank(number) && !noZeros(number).equalsIgnoreCase(noZeros(f.number))) continue;
            if (!J.blank(time) && !notBefore(f, time.trim())) continue;
            out.add(f);
        }
        out.sort(Comparator.comparing((F f) -> f.sched).thenComparing(f -> f.carrier + f.number));
        return Resp.ok(J.a(out.stream().map(f -> json(f, null)).collect(Collectors.toList())));
    }

    private static boolean matchesNumber(F f, String text) {
        String t = text.replaceAll("\\s", "").toUpperCase();
        String code = (f.carrier + f.number).toUpperCase();
        return code.contains(t) || noZeros(t).equals(noZeros(f.number)) || code.equals(t.replaceAll("^([A-Z0-9]{2})0+", "$1"));
    }

    private static String noZeros(String n) {
        String t = n.trim().replaceFirst("^0+(?=.)", "");
        return t;
    }

    private static boolean notBefore(F f, String time) {
        try {
            if (time.length() > 5) return !f.sched.isBefore(LocalDateTime.parse(time, J.FLIGHT));
            LocalTime t = LocalTime.parse(time.replace(":", ""), J.HHMM);
            return !f.sched.toLocalTime().isBefore(t);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("scheduledTime must be yyyy-MM-dd HHmm or HHmm: " + time);
        }
    }

    private Resp details(Req r) {
        F f = find(r.v("id"));
        if (f == null) return Resp.error(404, "flight not found");
        String dev = r.q("deviceUser");
        boolean transit = transits.getOrDefault(dev, Collections.emptySet()).stream().anyMatch(p -> p.contains(f.id));
        JsonObject weather = J.obj(s.seed, "weather");
        JsonObject aptW = J.obj(weather, f.apt), routW = J.obj(weather, f.rout);
        JsonObject meteo = J.o("apt", aptW == null ? null : J.o("temperature", J.s(aptW, "temp"), "icon", J.s(aptW, "icon")),
                "rout", routW == null ? null : J.o("temperature", J.s(routW, "temp"), "icon", J.s(routW, "icon")));
        String dev0 = dev == null ? "" : dev;
        JsonObject poiRef = J.o("gatePoi", s.places.refPoi(f.apt, "GATE", J.s(f.j, "gate"), dev0),
                "checkInPoi", s.places.refPoi(f.apt, "CHECK-IN", J.s(f.j, "checkIn"), dev0),
                "nasPoi", s.places.refPoi(f.apt, "RITIRO BAGAGLI", J.s(f.j, "nas"), dev0));
        List<JsonObject> shared = new ArrayList<>();
        for (long id : f.group) {
            F g = byId.get(id);
            shared.add(J.o("carrier", g.carrier, "number", g.number, "carrierName", J.s(g.j, "carrierName")));
        }
        return Resp.ok(J.o("flight", json(f, dev), "isPartOfTransit", transit, "meteo", meteo, "poiRef", poiRef, "sharedFlights", shared));
    }

    private Resp track(JsonObject body, Map<String, Set<Long>> into, String type) {
        String dev = J.s(body, "deviceUser");
        F f = find(J.s(body, "flight", ""));
        if (J.blank(dev)) return Resp.error(400, "deviceUser is required");
        if (f == null) return Resp.error(404, "flight not found");
        into.computeIfAbsent(dev, k -> new LinkedHashSet<>()).add(f.id);
        for (String n : events(f, type)) {
            boolean known = logs.stream().anyMatch(l -> l.device.equals(dev) && l.type.equals(type) && l.resource.equals(String.valueOf(f.id)) && l.notification.equals(n));
            if (!known) logs.add(new Log(dev, type, String.valueOf(f.id), n));
        }
        return Resp.none(204);
    }

    private Resp untrack(Req r, Map<String, Set<Long>> from, String type) {
        String dev = r.q("deviceUser");
        F f = find(String.valueOf(r.q("flight")));
        if (f == null || !from.getOrDefault(dev, Collections.emptySet()).contains(f.id)) return Resp.error(404, "not tracked");
        from.get(dev).remove(f.id);
        logs.removeIf(l -> l.device.equals(dev) && l.type.equals(type) && l.resource.equals(String.valueOf(f.id)));
        if (type.equals("flight")) transits.getOrDefault(dev, new LinkedHashSet<>()).removeIf(p -> p.contains(f.id));
        return Resp.none(204);
    }

    private Resp transit(Req r) {
        F main = find(r.v("main")), f = find(r.v("flight"));
        if (main == null || f == null) return Resp.error(404, "flight not found");
        // As the app's own check (validFlighToLink): a departure 1 to 12 whole hours after the linked flight.
        long hours = ChronoUnit.HOURS.between(main.sched, f.sched);
        if (!f.ad.equals("P") || hours <= 0 || hours > 12) return Resp.error(404, "this flight cannot be linked to " + main.carrier + main.number);
        String dev = r.v("id");
        transits.computeIfAbsent(dev, k -> new LinkedHashSet<>()).add(Arrays.asList(main.id, f.id));
        return track(J.o("deviceUser", dev, "flight", String.valueOf(f.id)), tracked, "flight");
    }

    /** The device's tracked flights by time; the first-only variant keeps the next two not yet over. */
    List<JsonObject> trackedOf(String dev, boolean firstOnly) {
        List<F> fs = new ArrayList<>();
        for (long id : tracked.getOrDefault(dev, Collections.emptySet())) fs.add(byId.get(id));
        fs.sort(Comparator.comparing(f -> f.sched));
        if (firstOnly) {
            fs.removeIf(f -> f.expected.isBefore(s.startedAt.minusHours(1)));
            if (fs.size() > 2) fs = fs.subList(0, 2);
        }
        return fs.stream().map(f -> json(f, dev)).collect(Collectors.toList());
    }

    /** The notifications a flight's present data gives rise to, as the notification types the app knows. */
    private static List<String> events(F f, String type) {
        List<String> n = new ArrayList<>();
        JsonObject j = f.j;
        String state = J.s(j, "state");
        if (type.equals("baggage")) {
            if (J.s(j, "bagEstimatedDate") != null) n.add("estimatedBaggageDeliverySet");
            if (J.s(j, "bagEffectiveDate") != null) n.add("effectiveBaggageDeliverySet");
            return n;
        }
        if ("CANCELLED".equals(state)) n.add("hasBeenCancelled");
        if (f.expected.isAfter(f.sched)) n.add("hasBeenDelayed");
        if (J.s(j, "divertedFlight") != null) n.add("hasBeenDiverted");
        if (f.ad.equals("P")) {
            if (J.s(j, "checkIn") != null) n.add("checkInHasBeenSet");
            if (J.s(j, "gate") != null) n.add("gateHasBeenSet");
            else if (!"CANCELLED".equals(state)) n.add("gateAssignmentHourHasBeenSet");
            if ("BOARDING".equals(state)) n.add("isBoarding");
            if ("DEPARTED".equals(state)) n.add("isDeparted");
        } else {
            if (J.s(j, "nas") != null) n.add("nasHasBeenSet");
            if ("ARRIVAL".equals(state)) n.add("isArriving");
            if ("LANDED".equals(state)) n.add("isLanded");
        }
        return n;
    }

    private Resp logList(Req r) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.v("ids").split(",")));
        String dev = r.v("dev"), type = r.v("type");
        List<JsonObject> out = new ArrayList<>();
        for (Log l : logs) {
            if (l.device.equals(dev) && l.type.equalsIgnoreCase(type) && ids.contains(l.resource)) {
                out.add(J.o("notificationType", l.notification, "resourceContent", json(byId.get(Long.parseLong(l.resource)), dev)));
            }
        }
        return Resp.ok(J.o("notificationList", out));
    }

    private Resp logDelete(Req r) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.v("ids").split(",")));
        String dev = r.v("dev"), type = r.v("type");
        logs.removeIf(l -> l.device.equals(dev) && l.notification.equals(type) && ids.contains(l.resource));
        return Resp.none(204);
    }

    /** The my-area counter entry for the device's notifications of one resource type. */
    JsonObject counter(String dev, String type, String name) {
        Set<String> ids = new LinkedHashSet<>();
        int count = 0;
        for (Log l : logs) {
            if (l.device.equals(dev) && l.type.equals(type)) {
                ids.add(l.resource);
                count++;
            }
        }
        return J.o("resourceType", name, "resourceCount", count, "resourceIds", ids);
    }
}
