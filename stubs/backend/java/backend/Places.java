// Stand-in for the app's backend, on this machine: points of interest, their categories, the
// promotions of the shops, likes, walking paths between points, in-airport services and stopovers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class Places {

    private final BackendServer s;
    final Map<Integer, JsonObject> pois = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> promos = new LinkedHashMap<>();
    /** "SHOP:FCO:2101" or "PROMO:FCO:301" to the user ids (device users) that like it. */
    final Map<String, Set<String>> likes = new HashMap<>();

    Places(BackendServer s) {
        this.s = s;
        for (JsonElement e : J.arr(s.seed, "categories")) categories.put(J.s(e.getAsJsonObject(), "name").toLowerCase(), e.getAsJsonObject());
        for (JsonElement e : J.arr(s.seed, "pois")) pois.put(J.i(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : J.arr(s.seed, "promotions")) promos.put(J.i(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : J.arr(s.seed, "likes")) {
            JsonObject l = e.getAsJsonObject();
            likes.computeIfAbsent(J.s(l, "type") + ":" + J.s(l, "airport") + ":" + J.s(l, "id"), k -> new HashSet<>()).add(J.s(l, "user"));
        }
    }

    void routes() {
        s.on("GET", "poi-search/{airport}/list/{category}", this::poiList);
        s.on("GET", "poi-search/{airport}/details/{id}", this::poiDetails);
        s.on("GET", "category-search/list/{category}", this::categoryList);
        s.on("GET", "promo-search/{airport}/list", this::promoList);
        s.on("GET", "promo-search/{airport}/details/{id}", this::promoDetails);
        s.on("POST", "userLikesCRUD", this::like);
        s.on("DELETE", "userLikes/delete/{userId}/{entityId}/{entityType}/{airportCode}", this::unlike);
        s.on("GET", "path-service/maps/from_id/{from}/to_id/{to}/travel_mode/{mode}/path", this::path);
        s.on("GET", "in-airport/{airport}/list", r -> services(r, null));
        s.on("GET", "in-airport/{airport}/details/{id}", r -> services(r, r.v("id")));
        s.on("GET", "stopover/{airport}/list", r -> stopovers(r, null));
        s.on("GET", "stopover/{airport}/details/{id}", r -> stopovers(r, r.v("id")));
    }

    // ---------------------------------------------------------------- categories and POIs

    /**
     * A POI's category as the app's Poi.attributes.Category: the top category (such as shopping or
     * GATE) holding its subcategory in Category, down to the seed's leaf category.
     */
    JsonObject categoryJson(String leaf) {
        JsonObject out = null; // built from the leaf up, each parent wrapping what it holds
        for (JsonObject c = categories.get(String.valueOf(leaf).toLowerCase()); c != null; c = categories.get(J.s(c, "parent", "").toLowerCase())) {
            out = J.o("ID", J.i(c, "id", 0), "Name", J.s(c, "name"), "Description", J.s(c, "description"), "Category", out);
        }
        return out;
    }

    /** The seed's leaf category of a POI as {Name, Description}. */
    JsonObject leafCategory(JsonObject poi) {
        JsonObject c = categories.get(J.s(poi, "category", "").toLowerCase());
        return J.o("Name", J.s(c, "name"), "Description", J.s(c, "description"));
    }

    /** Whether the POI's category, or one of its parents, has this name or description. */
    boolean inCategory(JsonObject poi, String category) {
        for (JsonObject c = categories.get(J.s(poi, "category", "").toLowerCase()); c != null; c = categories.get(J.s(c, "parent", "").toLowerCase())) {
            if (category.equalsIgnoreCase(J.s(c, "name")) || category.equalsIgnoreCase(J.s(c, "description"))) return true;
        }
        return false;
    }

    private List<String> chain(JsonObject poi) {
        List<String> names = new ArrayList<>();
        for (JsonObject c = categories.get(J.s(poi, "category", "").toLowerCase()); c != null; c = categories.get(J.s(c, "parent", "").toLowerCase())) names.add(0, J.s(c, "name"));
        return names;
    }

    boolean liked(String type, String airport, Object id, String user) {
        return user != null && likes.getOrDefault(type + ":" + airport + ":" + id, Collections.emptySet()).contains(user);
    }

    int likeCount(String type, String airport, Object id) {
        return likes.getOrDefault(type + ":" + airport + ":" + id, Collections.emptySet()).size();
    }

    private List<JsonObject> activePromosOf(JsonObject poi) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : promos.values()) {
            if (active(p) && J.s(p, "airport").equals(J.s(poi, "airport")) && J.arr(p, "shops").contains(poi.get("id"))) out.add(p);
        }
        return out;
    }

    /** The POI in the shape of the app's Poi model. */
    JsonObject poiJson(JsonObject p, String user, boolean withPromos) {
        String apt = J.s(p, "airport");
        int id = J.i(p, "id", 0);
        double lon = J.d(p, "lon"), lat = J.d(p, "lat");
        double floor = Double.parseDouble(J.s(p, "floor", "0").replaceAll("[^0-9.-]", "0"));
        List<JsonObject> ps = activePromosOf(p);
        List<String> cats = chain(p);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : J.arr(p, "stores")) {
            JsonObject o = pois.get(e.getAsInt());
            if (o != null) stores.add(J.o("ID", J.i(o, "id", 0), "Building", J.s(o, "building"), "Floor", J.s(o, "floor"), "x", J.d(o, "lon"), "y", J.d(o, "lat"), "name", J.s(o, "name")));
        }
        JsonObject d = J.obj(p, "details") == null ? new JsonObject() : J.copy(J.obj(p, "details"));
        d.addProperty("id", id);
        if (!d.has("tit")) d.addProperty("tit", J.s(p, "name"));
        d.addProperty("area", J.s(p, "area"));
        d.addProperty("term", J.s(p, "building"));
        if (!d.has("loc")) d.addProperty("loc", (J.s(p, "building") + " " + J.s(p, "area", "")).trim() + " - " + ("airside".equals(J.s(p, "side")) ? "after security" : "before security"));
        if (!d.has("catRef")) d.add("catRef", J.a(Arrays.asList(J.s(leafCategory(p), "Description", ""))));
        if (!d.has("air")) d.addProperty("air", apt);
        JsonObject attributes = J.o("ID", id, "IDADR", J.i(p, "idadr", id), "NomePOI", J.s(p, "name"), "Building", J.s(p, "building"),
                "Floor", J.s(p, "floor"), "Side", J.s(p, "side"), "Time", 0, "Length", 0, "Airport", apt,
                "hasPromo", !ps.isEmpty(), "inEvidence", J.b(p, "inEvidence"), "isLikedByUser", liked("SHOP", apt, id, user),
                "likeCounter", likeCount("SHOP", apt, id), "SISTEMAADR", "POI", "imageUrl", J.s(d, "logo"), "Active", 1,
                "Category_1", cats.size() > 0 ? cats.get(0) : null, "Category_2", cats.size() > 1 ? cats.get(1) : null,
                "Category_3", cats.size() > 2 ? cats.get(2) : null, "Profile", "pedestrian", "Category", categoryJson(J.s(p, "category")),
                "x", String.valueOf(lon), "y", String.valueOf(lat), "loc", J.s(d, "loc"), "multistoreIds", stores);
        JsonObject g = J.o("x", lon, "y", lat, "z", floor);
        JsonObject out = J.o("attributes", attributes, "coords", g, "geometry", g, "geometry_rel", g, "geometry_WM", g, "details", d,
                "ID", String.valueOf(id), "NomePOI", J.s(p, "name"), "Building", J.s(p, "building"), "Floor", J.s(p, "floor"),
                "x", String.valueOf(lon), "y", String.valueOf(lat), "Category", categoryJson(J.s(p, "category")));
        List<JsonObject> pj = new ArrayList<>();
        if (withPromos) for (JsonObject pr : ps) pj.add(promoJson(pr, user));
        out.add("promo", J.a(pj));
        return out;
    }

    /** The gate, check-in or belt POI that a flight's gate, checkIn or nas value names. */
    JsonObject refPoi(String airport, String category, String ref, String user) {
        if (ref == null) return null;
        for (JsonObject p : pois.values()) {
            if (airport.equals(J.s(p, "airport")) && category.equalsIgnoreCase(J.s(p, "category")) && ref.equalsIgnoreCase(J.s(p, "ref"))) return poiJson(p, user, false);
        }
        return null;
    }

    /** The map's zoom levels, from the farthest out: the outdoor (O) ones, then the indoor (I) ones. */
    private static final List<String> ZOOM = Arrays.asList("2O", "3O", "1I", "2I", "3I", "4I");

    private Resp poiList(Req r) {
        String apt = r.v("airport"), cat = r.v("category"), text = r.q("text"), area = r.q("area"), side = r.q("side"),
                floor = r.q("floor"), user = r.q("userID"), zoom = r.q("zoomLevel");
        boolean promoOnly = "true".equals(r.q("hasPromoOnly")), likedOnly = "true".equals(r.q("isLikedByUser"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pois.values()) {
            if (!apt.equalsIgnoreCase(J.s(p, "airport"))) continue;
            if (!J.blank(cat) && !inCategory(p, cat.trim())) continue;
            if (!J.blank(text) && !J.has(J.s(p, "name"), text.trim()) && !J.has(J.s(leafCategory(p), "Description"), text.trim())) continue;
            if (!J.blank(area) && !area.trim().equalsIgnoreCase(J.s(p, "building")) && !area.trim().equalsIgnoreCase(J.s(p, "area"))) continue;
            if (!J.blank(side) && !side.trim().equalsIgnoreCase(J.s(p, "side"))) continue;
            // A place shows from its own zoom level in; at an outdoor level the floor doesn't restrict.
            if (ZOOM.contains(zoom) && ZOOM.indexOf(J.s(p, "zoom")) > ZOOM.indexOf(zoom)) continue;
            if (!J.blank(floor) && !(zoom != null && zoom.endsWith("O")) && !floor.trim().equalsIgnoreCase(J.s(p, "floor"))) continue;
            if (promoOnly && activePromosOf(p).isEmpty()) continue;
            if (likedOnly && !liked("SHOP", J.s(p, "airport"), J.i(p, "id", 0), user)) continue;
            out.add(poiJson(p, user, false));
        }
        out.sort(Comparator.comparing(o -> J.s(o, "NomePOI").toLowerCase()));
        return Resp.ok(J.o("poi", out, "messages", new JsonArray()));
    }

    private Resp poiDetails(Req r) {
        JsonObject p = pois.get(Integer.valueOf(r.v("id")));
        if (p == null || !r.v("airport").equalsIgnoreCase(J.s(p, "airport"))) return Resp.error(404, "POI not found");
        return Resp.ok(J.o("poi", Arrays.asList(poiJson(p, r.q("userID"), true)), "messages", new JsonArray()));
    }

    private Resp categoryList(Req r) {
        String cat = r.v("category").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories.values()) {
            JsonObject parent = categories.get(J.s(c, "parent", "").toLowerCase());
            boolean child = parent != null && (cat.equalsIgnoreCase(J.s(parent, "name")) || cat.equalsIgnoreCase(J.s(parent, "description")));
            if ((cat.isEmpty() && !J.b(c, "hidden")) || child) {
                out.add(J.o("attributes", J.o("ID", J.i(c, "id", 0), "Name", J.s(c, "name"), "Description", J.s(c, "description"), "Category", J.s(c, "parent"))));
            }
        }
        return Resp.ok(J.o("categories", out, "messages", new JsonArray()));
    }

    // ---------------------------------------------------------------- promotions and likes

    /** Promotions run from startDay to endDay, in days relative to today. */
    boolean active(JsonObject promo) {
        return J.i(promo, "startDay", 0) <= 0 && J.i(promo, "endDay", 0) >= 0;
    }

    JsonObject promoJson(JsonObject p, String user) {
        LocalDate today = s.startedAt.toLocalDate();
        String apt = J.s(p, "airport");
        int id = J.i(p, "id", 0);
        LocalDate start = today.plusDays(J.i(p, "startDay", 0)), end = today.plusDays(J.i(p, "endDay", 0));
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : J.arr(p, "shops")) {
            JsonObject o = pois.get(e.getAsInt());
            if (o == null) continue;
            JsonObject c = leafCategory(o);
            JsonObject pj = poiJson(o, user, false);
            shops.add(J.o("id", J.i(o, "id", 0), "ID", J.i(o, "id", 0), "tit", J.s(o, "name"), "loc", J.s(J.obj(pj, "details"), "loc"),
                    "NomePOI", J.s(o, "name"), "Building", J.s(o, "building"), "Floor", J.s(o, "floor"), "Length", 0,
                    "Category", J.o("Name", J.s(c, "Name"), "Description", J.s(c, "Description"))));
        }
        List<JsonObject> coupons = new ArrayList<>();
        String code = J.s(p, "coupon");
        if (code != null) {
            coupons.add(J.o("idPrm", id, "cpnSta", start.atStartOfDay().format(J.DMY_HMS), "cpnEna", "true",
                    "cpnEnd", end.atTime(23, 59, 59).format(J.DMY_HMS), "cpnCod", code, "imgQr", s.url() + "codes/" + code + ".png"));
        }
        JsonObject first = shops.isEmpty() ? null : shops.get(0);
        JsonObject out = J.without(p, "airport", "startDay", "endDay", "shops", "coupon");
        out.addProperty("id", id);
        out.addProperty("apt", "CIA".equals(apt) ? "Ciampino" : "Fiumicino");
        out.addProperty("prkg", J.b(p, "prkg") ? "true" : "false");
        out.addProperty("strDt", start.format(J.DMY));
        out.addProperty("expDt", end.format(J.DMY));
        out.addProperty("likeCounter", likeCount("PROMO", apt, id));
        out.addProperty("isLikedByUser", liked("PROMO", apt, id, user));
        out.add("shIds", J.arr(p, "shops"));
        out.add("shops", J.a(shops));
        out.add("coupons", J.a(coupons));
        if (first != null) {
            out.addProperty("linkedPoiID", J.i(first, "ID", 0));
            out.addProperty("linkedPoiName", J.s(first, "NomePOI"));
            out.addProperty("linkedPoiSubcategory", J.s(J.obj(first, "Category"), "Description"));
            if (!out.has("loc")) out.addProperty("loc", J.s(first, "loc"));
            if (!out.has("area")) out.addProperty("area", J.s(first, "Building"));
        }
        return out;
    }

    private Resp promoList(Req r) {
        String apt = r.v("airport"), user = r.q("userID");
        boolean likedOnly = "true".equals(r.q("isLikedByUser"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : promos.values()) {
            if (!active(p) || !apt.equalsIgnoreCase(J.s(p, "airport"))) continue;
            if (likedOnly && !liked("PROMO", J.s(p, "airport"), J.i(p, "id", 0), user)) continue;
            list.add(p);
        }
        list.sort(Comparator.comparingInt(p -> J.i(p, "ord", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) out.add(promoJson(p, user));
        return Resp.ok(J.o("promo", out));
    }

    /** A promotion by its id, or (as the path preview asks) the promotion of the place with that IDADR. */
    private Resp promoDetails(Req r) {
        JsonObject p;
        try {
            p = promos.get(Integer.valueOf(r.v("id").trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        for (JsonObject poi : pois.values()) {
            if (p == null && r.v("id").trim().equals(J.s(poi, "idadr")) && !activePromosOf(poi).isEmpty()) p = activePromosOf(poi).get(0);
        }
        if (p == null || !active(p) || !r.v("airport").equalsIgnoreCase(J.s(p, "airport"))) return Resp.error(404, "promotion not found");
        return Resp.ok(J.o("promo", Arrays.asList(promoJson(p, r.q("userID")))));
    }

    private boolean exists(String type, String airport, int id) {
        if ("SHOP".equalsIgnoreCase(type)) return pois.containsKey(id) && airport.equalsIgnoreCase(J.s(pois.get(id), "airport"));
        if ("PROMO".equalsIgnoreCase(type)) return promos.containsKey(id) && airport.equalsIgnoreCase(J.s(promos.get(id), "airport"));
        return false;
    }

    private Resp like(Req r) {
        JsonObject b = r.json();
        String user = J.s(b, "userId"), type = J.s(b, "entityType", "").toUpperCase(), apt = J.s(b, "airportCode", "").toUpperCase();
        int id = J.i(b, "entityId", -1);
        if (J.blank(user)) return Resp.error(400, "userId is required");
        if (!exists(type, apt, id)) return Resp.error(404, "no such " + type + " " + id + " at " + apt);
        boolean added = likes.computeIfAbsent(type + ":" + apt + ":" + id, k -> new HashSet<>()).add(user);
        return Resp.none(added ? 201 : 200);
    }

    private Resp unlike(Req r) {
        String key = r.v("entityType").toUpperCase() + ":" + r.v("airportCode").toUpperCase() + ":" + r.v("entityId");
        boolean removed = likes.getOrDefault(key, new HashSet<>()).remove(r.v("userId"));
        return Resp.ok(J.o("messages", removed ? J.o("code", "0", "error", "") : J.o("code", "1", "error", "not liked")));
    }

    /** Ids of the POIs (SHOP) or promotions (PROMO) that a user likes. */
    List<String> likedIds(String type, String user) {
        List<String> ids = new ArrayList<>();
        likes.forEach((k, users) -> {
            if (k.startsWith(type + ":") && users.contains(user)) ids.add(k.substring(k.lastIndexOf(':') + 1));
        });
        return ids;
    }

    // ---------------------------------------------------------------- paths

    private static double metres(double[] a, double[] b) {
        double lat = Math.toRadians((a[1] + b[1]) / 2);
        double dx = Math.toRadians(b[0] - a[0]) * Math.cos(lat) * 6371000, dy = Math.toRadians(b[1] - a[1]) * 6371000;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Shortest walk between two POIs over the seed walkway graph: points of {lon, lat, floor}. */
    private List<double[]> walk(JsonObject from, JsonObject to, boolean wheelchair) {
        JsonObject g = J.obj(J.obj(s.seed, "walkways"), J.s(from, "airport"));
        Map<String, double[]> nodes = new LinkedHashMap<>();
        if (g != null) for (Map.Entry<String, JsonElement> e : J.obj(g, "nodes").entrySet()) {
            JsonArray a = e.getValue().getAsJsonArray();
            nodes.put(e.getKey(), new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble(), a.get(2).getAsDouble()});
        }
        double[] a = point(from), b = point(to);
        List<double[]> out = new ArrayList<>();
        String na = nearest(nodes, a), nb = nearest(nodes, b);
        out.add(a);
        if (na != null && nb != null) {
            Map<String, List<Object[]>> adj = new HashMap<>();
            for (JsonElement e : J.arr(g, "edges")) {
                JsonArray x = e.getAsJsonArray();
                String kind = x.size() > 2 ? x.get(2).getAsString() : "walk";
                if (wheelchair && kind.equals("stairs")) continue;
                double extra = kind.equals("lift") ? 150 : kind.equals("stairs") ? 120 : 0;
                String u = x.get(0).getAsString(), v = x.get(1).getAsString();
                double w = metres(nodes.get(u), nodes.get(v)) + extra;
                adj.computeIfAbsent(u, k -> new ArrayList<>()).add(new Object[]{v, w});
                adj.computeIfAbsent(v, k -> new ArrayList<>()).add(new Object[]{u, w});
            }
            Map<String, Double> dist = new HashMap<>();
            Map<String, String> prev = new HashMap<>();
            PriorityQueue<Object[]> q = new PriorityQueue<>(Comparator.comparingDouble(o -> (Double) o[1]));
            dist.put(na, 0.0);
            q.add(new Object[]{na, 0.0});
            while (!q.isEmpty()) {
                Object[] cur = q.poll();
                String u = (String) cur[0];
                if ((Double) cur[1] > dist.get(u)) continue;
                for (Object[] e : adj.getOrDefault(u, Collections.emptyList())) {
                    double nd = dist.get(u) + (Double) e[1];
                    if (nd < dist.getOrDefault((String) e[0], Double.MAX_VALUE)) {
                        dist.put((String) e[0], nd);
                        prev.put((String) e[0], u);
                        q.add(new Object[]{e[0], nd});
                    }
                }
            }
            if (!dist.containsKey(nb)) return null;
            List<double[]> mid = new ArrayList<>();
            for (String n = nb; n != null; n = prev.get(n)) mid.add(0, nodes.get(n));
            out.addAll(mid);
        } else if (a[2] != b[2]) {
            return null;
        }
        out.add(b);
        return out;
    }

    private static String nearest(Map<String, double[]> nodes, double[] p) {
        String best = null;
        double bd = Double.MAX_VALUE;
        for (Map.Entry<String, double[]> e : nodes.entrySet()) {
            double dd = metres(e.getValue(), p) + (e.getValue()[2] == p[2] ? 0 : 10000);
            if (dd < bd) {
                bd = dd;
                best = e.getKey();
            }
        }
        return best;
    }

    private static double[] point(JsonObject poi) {
        return new double[]{J.d(poi, "lon"), J.d(poi, "lat"), Double.parseDouble(J.s(poi, "floor", "0").replaceAll("[^0-9.-]", "0"))};
    }

    private Resp path(Req r) {
        boolean wheelchair = "2".equals(r.v("mode"));
        List<JsonObject> stops = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        ids.add(r.v("from"));
        ids.addAll(r.qs("intermediate_ids"));
        ids.add(r.v("to"));
        for (String id : ids) {
            JsonObject p;
            try {
                p = pois.get(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                p = null;
            }
            if (p == null) return Resp.error(404, "POI not found: " + id);
            if (!stops.isEmpty() && !J.s(p, "airport").equals(J.s(stops.get(0), "airport"))) return Resp.error(404, "no path between airports");
            stops.add(p);
        }
        List<double[]> pts = new ArrayList<>();
        String change = "";
        for (int i = 0; i + 1 < stops.size(); i++) {
            List<double[]> leg = walk(stops.get(i), stops.get(i + 1), wheelchair);
            if (leg == null) return Resp.error(404, "no path between " + ids.get(i) + " and " + ids.get(i + 1));
            pts.addAll(pts.isEmpty() ? leg : leg.subList(1, leg.size()));
            String sa = J.s(stops.get(i), "side", ""), sb = J.s(stops.get(i + 1), "side", "");
            if (change.isEmpty() && !sa.equals(sb)) change = "landside".equals(sa) ? "LA" : "AL";
        }
        double speed = wheelchair ? 0.8 : 1.2;
        List<JsonObject> paths = new ArrayList<>();
        double total = 0;
        int seq = 0;
        for (int i = 0; i < pts.size(); ) {
            int j = i;
            while (j + 1 < pts.size() && pts.get(j + 1)[2] == pts.get(i)[2]) j++;
            List<double[]> seg = pts.subList(i, j + 1);
            double len = 0;
            for (int k = 1; k < seg.size(); k++) len += metres(seg.get(k - 1), seg.get(k));
            total += len + (j + 1 < pts.size() ? metres(pts.get(j), pts.get(j + 1)) : 0);
            String floor = String.valueOf((int) seg.get(0)[2]);
            List<JsonObject> wm = new ArrayList<>();
            double m = 0;
            for (int k = 0; k < seg.size(); k++) {
                if (k > 0) m += metres(seg.get(k - 1), seg.get(k));
                wm.add(J.o("x", seg.get(k)[0], "y", seg.get(k)[1], "z", seg.get(k)[2], "m", Math.round(m * 10) / 10.0));
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject p : pois.values()) {
                if (stops.contains(p) || !J.s(p, "airport").equals(J.s(stops.get(0), "airport")) || activePromosOf(p).isEmpty()) continue;
                double[] pp = point(p);
                if (pp[2] != seg.get(0)[2]) continue;
                for (double[] q : seg) if (metres(q, pp) < 60) {
                    near.add(poiJson(p, r.q("userID"), false));
                    break;
                }
            }
            JsonObject attrs = J.o("ID", ++seq, "Name", "segment " + seq, "Time", Math.round(len / speed / 6) / 10.0, "Length", Math.round(len),
                    "ObjectID", String.valueOf(seq), "Profile", wheelchair ? "wheelchair" : "pedestrian", "Side", 0, "Path_ID", 1, "SubPath_ID", seq,
                    "Building", J.s(stops.get(0), "building"), "Floor", floor, "FirstStopID", ids.get(0), "LastStopID", ids.get(ids.size() - 1),
                    "ChangeSide", seq == 1 ? change : "");
            paths.add(J.o("attributes", attrs, "subpaths", Arrays.asList(J.o("attributes", attrs, "points", wm, "points_UTM", wm, "points_WM", wm, "POI", near))));
            i = j + 1;
        }
        List<JsonObject> stopJson = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            double[] p = point(stops.get(i));
            JsonObject c = J.o("x", p[0], "y", p[1], "z", p[2], "m", 0);
            stopJson.add(J.o("attributes", J.o("ID", Integer.valueOf(ids.get(i).trim()), "Name", J.s(stops.get(i), "name"), "Floor", J.s(stops.get(i), "floor"),
                    "Building", J.s(stops.get(i), "building")), "coordinates", c, "coordinates_UTM", c));
        }
        JsonObject attrs = J.o("ID", 1, "Name", J.s(stops.get(0), "name") + " - " + J.s(stops.get(stops.size() - 1), "name"),
                "Time", Math.round(total / speed / 6) / 10.0, "Length", Math.round(total), "Profile", wheelchair ? "wheelchair" : "pedestrian",
                "Path_ID", 1, "Floor", J.s(stops.get(0), "floor"), "FirstStopID", ids.get(0), "LastStopID", ids.get(ids.size() - 1), "ChangeSide", change);
        return Resp.ok(J.o("attributes", attrs, "stops", stopJson, "paths", paths, "messages", new JsonArray()));
    }

    // ---------------------------------------------------------------- in-airport services, stopovers

    private Resp services(Req r, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "services")) {
            JsonObject v = e.getAsJsonObject();
            if (!r.v("airport").equalsIgnoreCase(J.s(v, "airport")) || (id != null && !id.equals(J.s(v, "id")))) continue;
            List<JsonObject> linked = new ArrayList<>();
            for (JsonElement pid : J.arr(v, "pois")) {
                JsonObject p = pois.get(pid.getAsInt());
                if (p != null) linked.add(J.o("ID", J.s(p, "id"), "Building", J.s(p, "building"), "Floor", J.s(p, "floor"), "NomePOI", J.s(p, "name"),
                        "x", J.s(p, "lon"), "y", J.s(p, "lat"), "Category", categoryJson(J.s(p, "category"))));
            }
            JsonObject o = J.without(v, "airport", "pois");
            o.add("linkedPoiList", J.a(linked));
            out.add(o);
        }
        if (id != null && out.isEmpty()) return Resp.error(404, "service not found");
        return Resp.ok(J.o("airportServices", out));
    }

    private Resp stopovers(Req r, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "stopovers")) {
            JsonObject v = e.getAsJsonObject();
            if (!r.v("airport").equalsIgnoreCase(J.s(v, "airport")) || (id != null && !id.equals(J.s(v, "cd")))) continue;
            JsonObject o = J.without(v, "airport");
            if (!o.has("lalst")) o.add("lalst", new JsonArray());
            if (!o.has("stopover")) o.add("stopover", new JsonArray());
            out.add(o);
        }
        if (id != null && out.isEmpty()) return Resp.error(404, "stopover not found");
        return Resp.ok(J.o("stopover", out));
    }
}
