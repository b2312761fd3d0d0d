// Stand-in for the app's backend, on this machine: generic content (terms, FAQ, connection
// settings, cruise, transport pages), news, assistance, bus, train and travel-time timetables,
// weather, alert messages, the quick menu, banners and their URL mapping, the splash image,
// countries and districts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class Info {

    private final BackendServer s;

    Info(BackendServer s) {
        this.s = s;
    }

    void routes() {
        s.on("GET", "generic-content/list", this::contentList);
        s.on("GET", "generic-content/details/{id}", this::contentDetails);
        s.on("GET", "news/news", this::news);
        s.on("GET", "adr-assistance/{airport}/list", r -> Resp.ok(J.o("airportServices", byAirport("assistance", r.v("airport")))));
        s.on("GET", "infoblu-parkit/transportation/bus", r -> bus("FCO"));
        s.on("GET", "infoblu-parkit/transportation/bus/cia", r -> bus("CIA"));
        s.on("GET", "infoblu-parkit/transportation/train", r -> trains());
        s.on("GET", "infoblu-parkit/transportation/eta", r -> travelTimes());
        s.on("GET", "meteo-service/meteo", this::weather);
        s.on("GET", "wmsg-service/wmsg/deviceUser/{dev}", r -> Resp.ok(J.a(byAirport("alerts", null))));
        s.on("GET", "cms-service/quickl_menu/deviceUser/{dev}", r -> Resp.ok(J.arr(s.seed, "quickMenu")));
        s.on("GET", "adv-service/adv/deviceUser/{dev}", r -> Resp.ok(J.arr(s.seed, "banners")));
        s.on("GET", "adv-service/adv/promotional", r -> J.s(s.seed, "splash") == null ? Resp.error(404, "no splash") : Resp.ok(J.o("splash", J.s(s.seed, "splash"))));
        s.on("GET", "contentUrlMapping/externalUrlMapping", this::urlMapping);
        s.on("GET", "user/countries", this::countries);
        s.on("GET", "user/districts", this::districts);
    }

    /** Seed items of a list, without their "airport" key, keeping those of the airport (or of none). */
    private List<JsonObject> byAirport(String list, String airport) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, list)) {
            JsonObject o = e.getAsJsonObject();
            String apt = J.s(o, "airport");
            if (airport != null && apt != null && !apt.equalsIgnoreCase(airport)) continue;
            out.add(J.without(o, "airport"));
        }
        return out;
    }

    private static JsonObject content(JsonObject c) {
        JsonObject o = J.without(c, "cluster", "airport");
        if (!o.has("lalst")) o.add("lalst", new JsonArray());
        return o;
    }

    /** generic-content/list?cluster=&l=[&airport=]: the cluster's items; an item with an airport shows only there. */
    private Resp contentList(Req r) {
        String cluster = r.q("cluster"), airport = r.q("airport");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "content")) {
            JsonObject c = e.getAsJsonObject();
            if (cluster == null || !cluster.equalsIgnoreCase(J.s(c, "cluster"))) continue;
            if (!J.blank(airport) && J.s(c, "airport") != null && !airport.equalsIgnoreCase(J.s(c, "airport"))) continue;
            out.add(content(c));
        }
        return Resp.ok(J.o("msg", "OK", "contents", out, "messages", new JsonObject()));
    }

    private Resp contentDetails(Req r) {
        for (JsonElement e : J.arr(s.seed, "content")) {
            if (r.v("id").equals(J.s(e.getAsJsonObject(), "id"))) {
                return Resp.ok(J.o("msg", "OK", "contents", Arrays.asList(content(e.getAsJsonObject())), "messages", new JsonObject()));
            }
        }
        return Resp.error(404, "content not found");
    }

    private List<JsonObject> newsItems() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "news")) {
            JsonObject n = e.getAsJsonObject();
            LocalDateTime when = s.startedAt.toLocalDate().minusDays(J.i(n, "daysAgo", 0)).atTime(LocalTime.parse(J.s(n, "time", "09:00")));
            JsonObject o = J.without(n, "daysAgo", "time", "image");
            o.addProperty("wc", when.format(J.DMY_HMS));
            o.addProperty("i1", J.s(n, "image"));
            o.addProperty("imgp", J.o("url", J.s(n, "image")).toString());
            for (String k : new String[]{"lalst", "ilst", "chAct", "acat"}) if (!o.has(k)) o.add(k, new JsonArray());
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> LocalDateTime.parse(J.s(o, "wc"), J.DMY_HMS)).reversed());
        return out;
    }

    List<String> newsIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject n : newsItems()) ids.add(J.s(n, "id"));
        return ids;
    }

    private Resp news(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : newsItems()) if (r.q("id") == null || r.q("id").equals(J.s(n, "id"))) out.add(n);
        if (r.q("id") != null && out.isEmpty()) return Resp.error(404, "news not found");
        return Resp.ok(J.o("news", out, "messages", new JsonObject()));
    }

    /** The airport's bus lines, departure by departure, from today over three days, in time order; a line with "days" runs only on those (0 is today). */
    private Resp bus(String airport) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = s.startedAt.toLocalDate();
        for (int day = 0; day < 3; day++) {
            for (JsonElement e : J.arr(s.seed, "buses")) {
                JsonObject line = e.getAsJsonObject();
                if (!airport.equals(J.s(line, "airport"))) continue;
                if (line.has("days") && !J.arr(line, "days").contains(new com.google.gson.JsonPrimitive(day))) continue;
                for (JsonElement t : J.arr(line, "times")) {
                    LocalDateTime at = today.plusDays(day).atTime(LocalTime.parse(t.getAsString()));
                    out.add(J.o("destination", J.s(line, "destination"), "time", at.format(J.FLIGHT), "terminus", J.s(line, "terminus"),
                            "operated", J.s(line, "operated"), "commentIta", J.s(line, "commentIta"), "commentEng", J.s(line, "commentEng")));
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> J.s(o, "time")).thenComparing(o -> J.s(o, "destination")));
        return Resp.ok(J.o("scheduledBus", out));
    }

    /** Today's trains from the airport station, one per departure time of each service. */
    private Resp trains() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "trains")) {
            JsonObject line = e.getAsJsonObject();
            JsonArray times = J.arr(line, "times");
            JsonObject late = J.obj(line, "late");
            for (int i = 0; i < times.size(); i++) {
                String at = times.get(i).getAsString();
                int delay = late == null ? 0 : J.i(late, at, 0);
                out.add(J.o("destinazione", J.s(line, "destinazione"), "orario", at, "numeroTreno", String.valueOf(J.i(line, "firstNumber", 0) + 2 * i),
                        "categoria", J.s(line, "categoria"), "binario_programmato", J.s(line, "binario"),
                        "binario_effettivo", J.s(line, "binario"), "ritardo", String.valueOf(delay),
                        "note", delay > 0 ? "Delayed " + delay + " min" : J.s(line, "note", "")));
            }
        }
        out.sort(Comparator.comparing(o -> J.s(o, "orario")));
        return Resp.ok(J.o("trainList", out));
    }

    private Resp travelTimes() {
        JsonObject t = J.obj(s.seed, "travelTimes");
        String now = s.startedAt.format(J.DMY_HM);
        return Resp.ok(J.o("source", J.o("last_update", now, "generated_on", now, "provider", J.s(t, "provider")), "paths", J.arr(t, "paths")));
    }

    private Resp weather(Req r) {
        String k = r.q("k");
        JsonObject airport = null;
        for (JsonObject a : s.flights.airports.values()) if (k != null && (k.equalsIgnoreCase(J.s(a, "icao")) || k.equalsIgnoreCase(J.s(a, "iata")))) airport = a;
        JsonObject w = airport == null ? null : J.obj(J.obj(s.seed, "weather"), J.s(airport, "iata"));
        if (w == null) return Resp.error(404, "no weather for " + k);
        return Resp.ok(J.o("raw", J.o("mfd", s.startedAt.format(J.DMY), "mft", J.s(w, "temp"), "mfi", J.s(w, "icon"), "mfn", J.s(airport, "name"),
                "mfl", s.startedAt.format(J.DMY_HM), "mfw", J.s(w, "wind"), "mfv", J.s(w, "visibility"), "mfh", J.s(w, "humidity"),
                "dout", J.s(airport, "icao"), "mfs", J.s(w, "sky"), "mfp", J.s(w, "pressure"))));
    }

    private Resp urlMapping(Req r) {
        String url = J.s(J.obj(s.seed, "urlMapping"), String.valueOf(r.q("key")));
        return url == null ? Resp.error(404, "no URL for key " + r.q("key")) : Resp.ok(J.o("url", url));
    }

    private JsonObject country(String code, String locale) {
        for (JsonElement e : J.arr(s.seed, "countries")) {
            if (code.equalsIgnoreCase(J.s(e.getAsJsonObject(), "code"))) {
                JsonObject c = J.copy(e.getAsJsonObject());
                c.addProperty("locale", locale);
                return c;
            }
        }
        return null;
    }

    private Resp countries(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "countries")) out.add(country(J.s(e.getAsJsonObject(), "code"), r.q("locale")));
        return Resp.ok(J.a(out));
    }

    private Resp districts(Req r) {
        String code = r.q("country");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "districts")) {
            JsonObject d = e.getAsJsonObject();
            if (code == null || !code.equalsIgnoreCase(J.s(d, "country"))) continue;
            out.add(J.o("locale", r.q("locale"), "code", J.s(d, "code"), "description", J.s(d, "description"), "id", J.i(d, "id", 0),
                    "country", country(code, r.q("locale"))));
        }
        return Resp.ok(J.a(out));
    }
}
