// Stand-in for the app's backend, on this machine. It answers the REST paths of the app's
// Controller (under ADR_Middleware/services/) from the seed data in stubs/backend/data and keeps
// what the app writes in memory while it runs. It also serves the seed images and, over HTTPS,
// the two payment pages of the billing service. It binds 127.0.0.1 only.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start(int)} (0 picks a free port) or from the command line:
 * {@code java -cp <classes>:<gson.jar> backend.BackendServer [port [httpsPort]]}, run from the
 * Maven project root. The data folder is stubs/backend/data under the working directory, or the
 * system property backend.data.
 */
public final class BackendServer {

    /** URL substrings whose services need the Basic credentials (email:password) of a user. */
    static final String[] PROTECTED_SERVICES = {
            "/services/user/billing/",
            "/services/user/liferayUser/changePassword",
            "/services/user/delete-user",
            "/services/infoblu-parkit/parking/reservation",
            "/services/infoblu-parkit/parking/purchase",
            "/services/e-commerce/",
    };

    static final String API = "ADR_Middleware/services/";

    /**
     * Whether the payment pages report paid (op CPL). It stays false, not paid (op CNC), since
     * nothing can really be paid here; test code in this package may set it.
     */
    volatile boolean paymentsComplete;

    /** The app version the version check compares with; an older one must update. */
    volatile String currentAppVersion;

    final Path dataDir;
    final LocalDateTime startedAt = LocalDateTime.now().withSecond(0).withNano(0);
    JsonObject seed;
    Flights flights;
    Places places;
    Accounts accounts;
    Info info;

    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;

    private BackendServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, 0);
    }

    public static BackendServer start(int port, int httpsPort) throws IOException {
        String dir = System.getProperty("backend.data", "stubs/backend/data");
        BackendServer s = new BackendServer(Paths.get(System.getProperty("user.dir")).resolve(dir).normalize());
        InetAddress local = InetAddress.getByName("127.0.0.1");
        s.http = HttpServer.create(new InetSocketAddress(local, port), 0);
        s.https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(s.sslContext()));
        String text = new String(Files.readAllBytes(s.dataDir.resolve("seed.json")), StandardCharsets.UTF_8);
        s.seed = J.parse(text.replace("{base}", s.url())).getAsJsonObject();
        s.currentAppVersion = J.s(J.obj(s.seed, "appVersion"), "current", "4.7.3");
        s.flights = new Flights(s);
        s.places = new Places(s);
        s.accounts = new Accounts(s);
        s.info = new Info(s);
        s.flights.routes();
        s.places.routes();
        s.accounts.routes();
        s.info.routes();
        new Cms(s).routes();
        for (HttpServer server : new HttpServer[]{s.http, s.https}) {
            server.createContext("/", s::exchange);
            server.setExecutor(s.pool);
            server.start();
        }
        return s;
    }

    /** Base URL of the REST services, images and payment pages over plain HTTP, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The same services over HTTPS, ending in "/": the base for the payment pages. */
    public String httpsUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** Whether no request is being answered. */
    public boolean idle() {
        return ((ThreadPoolExecutor) pool).getActiveCount() == 0;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer s = start(port, httpsPort);
        System.out.println("Backend stand-in: " + s.url() + "  payment pages: " + s.httpsUrl()
                + "acquista-parcheggi-apl-fco?bkc=...  (data " + s.dataDir + ")");
    }

    private SSLContext sslContext() throws IOException {
        try {
            char[] pw = System.getProperty("backend.keystorePassword", "standin").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dataDir.resolve("keystore.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + dataDir.resolve("keystore.p12"), e);
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] tpl;
        final Handler h;

        Route(String method, String tpl, Handler h) {
            this.method = method;
            this.tpl = tpl.split("/", -1);
            this.h = h;
        }
    }

    /** Adds a route; tpl is relative to ADR_Middleware/services/ and {name} matches one segment. */
    void on(String method, String tpl, Handler h) {
        routes.add(new Route(method, API + tpl, h));
    }

    void onRoot(String method, String tpl, Handler h) {
        routes.add(new Route(method, tpl, h));
    }

    static final class Req {
        final String method;
        final String path;
        final String[] seg;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final Headers headers;
        final String body;
        /** The user whose Basic credentials came with a protected service, else null. */
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            String[] raw = path.substring(1).split("/", -1);
            seg = new String[raw.length];
            for (int i = 0; i < raw.length; i++) seg[i] = decode(raw[i]);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) all.write(buf, 0, n);
                body = new String(all.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String k) {
            return query.getOrDefault(k, new ArrayList<>());
        }

        String v(String k) {
            return vars.get(k);
        }

        JsonObject json() {
            if (J.blank(body)) return new JsonObject();
            JsonElement e = J.parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Resp ok(JsonElement e) {
            return json(200, e);
        }

        static Resp text(String s) {
            return new Resp(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int status, String s) {
            return new Resp(status, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        /** No body: 204 for the services whose reply the app reads as Void. */
        static Resp none(int status) {
            return new Resp(status, null, null);
        }

        static Resp error(int status, String message) {
            return json(status, J.o("error", message, "status", status));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex);
            if (req.path.startsWith("/images/") && req.method.equals("GET")) {
                resp = image(req.seg[req.seg.length - 1]);
            } else if (req.path.startsWith("/codes/") && req.method.equals("GET")) {
                resp = new Resp(200, "image/png", J.codePng(req.seg[req.seg.length - 1].replaceAll("\\.png$", "")));
            } else if (req.path.startsWith("/acquista-") || req.path.startsWith("/esito-")) {
                synchronized (this) {
                    resp = paymentPage(req);
                }
            } else {
                synchronized (this) {
                    resp = dispatch(req);
                }
            }
        } catch (Exception e) {
            boolean bad = e instanceof IllegalArgumentException || e instanceof com.google.gson.JsonParseException || e instanceof IllegalStateException;
            resp = Resp.error(bad ? 400 : 500, String.valueOf(e));
        }
        Headers h = ex.getResponseHeaders();
        resp.headers.forEach(h::set);
        if (resp.body == null) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            h.set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        boolean pathFound = false;
        for (Route r : routes) {
            if (r.tpl.length != req.seg.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < r.tpl.length && match; i++) {
                String t = r.tpl[i];
                if (t.startsWith("{") && t.endsWith("}")) vars.put(t.substring(1, t.length() - 1), req.seg[i]);
                else match = t.equals(req.seg[i]);
            }
            if (!match) continue;
            pathFound = true;
            if (!r.method.equals(req.method)) continue;
            req.vars.putAll(vars);
            for (String p : PROTECTED_SERVICES) {
                if (req.path.contains(p)) {
                    req.user = accounts.basicUser(req.headers.getFirst("Authorization"));
                    if (req.user == null) {
                        Resp r401 = Resp.error(401, "authentication required");
                        r401.headers.put("WWW-Authenticate", "Basic realm=\"backend stand-in\"");
                        return r401;
                    }
                    break;
                }
            }
            return r.h.handle(req);
        }
        return pathFound ? Resp.error(405, "method not allowed") : Resp.error(404, "no such service: " + req.path);
    }

    private Resp image(String name) throws IOException {
        Path p = dataDir.resolve("images").resolve(name).normalize();
        if (!p.startsWith(dataDir.resolve("images")) || !Files.isRegularFile(p)) return Resp.error(404, "no such image");
        return new Resp(200, "image/png", Files.readAllBytes(p));
    }

    // ---------------------------------------------------------------- payment pages

    /**
     * The billing service's pages. /acquista-parcheggi-apl-{fco|cia}?bkc= (parking) and
     * /acquista-aero-apl-fco?bkc= (airport services) send the browser on to their outcome page,
     * /esito-parcheggi or /esito-aero, which carries the outcome header X-ADR-AplPrkFinal or
     * X-ADR-AplAeroFinal: Base64 of {"op","bkc"[,"cd"]}. A repeated plain GET of either URL (redirects
     * followed) gives the same header.
     */
    private Resp paymentPage(Req req) {
        String page = req.seg[0];
        String bkc = req.q("bkc");
        boolean parking = page.startsWith("acquista-parcheggi-apl-") || page.equals("esito-parcheggi");
        boolean aero = page.startsWith("acquista-aero-apl-") || page.equals("esito-aero");
        if (!req.method.equals("GET") || !(parking || aero) || req.seg.length != 1) return Resp.html(404, "<p>Not found</p>");
        JsonObject booking = bkc == null ? null : parking ? accounts.purchaseByBkc(bkc) : accounts.transactionByBkc(bkc);
        if (booking == null) return Resp.html(404, "<html><body><h1>Booking not found</h1></body></html>");
        if (page.startsWith("acquista-")) {
            Resp r = Resp.html(302, "<html><body><a href=\"" + (parking ? "esito-parcheggi" : "esito-aero") + "?bkc=" + bkc + "\">Continue</a></body></html>");
            r.headers.put("Location", "/" + (parking ? "esito-parcheggi" : "esito-aero") + "?bkc=" + bkc);
            return r;
        }
        boolean paid = paymentsComplete;
        String op = paid ? "CPL" : "CNC";
        accounts.recordPayment(bkc, parking, paid);
        JsonObject outcome = J.o("op", op, "bkc", bkc);
        if (parking) outcome.addProperty("cd", paid ? "00" : "05");
        String amount = parking ? J.s(booking, "amountcalculated") : J.s(booking, "importoTransazione");
        Resp r = Resp.html(200, "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h1>" + (paid ? "Payment completed" : "Payment not completed") + "</h1>"
                + "<p>Booking " + bkc + ", amount " + amount + " cents.</p>"
                + "<p>" + (paid ? "Thank you." : "No charge was made.") + "</p></body></html>");
        r.headers.put(parking ? "X-ADR-AplPrkFinal" : "X-ADR-AplAeroFinal",
                Base64.getEncoder().encodeToString(outcome.toString().getBytes(StandardCharsets.UTF_8)));
        return r;
    }
}
