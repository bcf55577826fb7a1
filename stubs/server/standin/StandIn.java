package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's outside hosts (its backend under the *.example names, the Nostr relays,
 * the price and update servers), which no machine here reaches: one server on this machine, HTTPS
 * and WebSocket on ports 8443 and 443, answering from a data file the run gives
 * (stubs/standin-data.json unless -Dstandin.data names another) and from what was posted before.
 * OkHttp's MockWebServer does the HTTP and WebSocket work; the routes (host + path → handler) are
 * grouped by area in Chain, Account, Rentals, Mining, Downloads and Relay; GeboCoordinator runs the
 * pool relay's joint rounds.
 *
 * It listens on a loopback address of its own (127.x.y.z, so that several runs on one machine do
 * not meet) and, once started, writes that address for every name its certificate holds into the
 * hosts file the JVM reads (-Djdk.net.hosts.file, see pom.xml). Tests call {@link #start()}.
 */
public final class StandIn {
    /** One route's work: the answer to a request (a WebSocket upgrade is an answer too). */
    public interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    /** A request as the handlers read it: host without port, path without query, query values. */
    public static final class Call {
        public final RecordedRequest request;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] body;

        Call(RecordedRequest request) {
            this.request = request;
            String h = request.getHeader("Host");
            h = h == null ? "" : h.toLowerCase();
            this.host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            String target = request.getPath() == null ? "/" : request.getPath();
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                for (String part : target.substring(q + 1).split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = eq < 0 ? part : part.substring(0, eq);
                    String v = eq < 0 ? "" : part.substring(eq + 1);
                    query.put(decode(k), decode(v));
                }
            }
            this.body = request.getBody().clone().readByteArray();
        }

        public String method() { return request.getMethod(); }

        public String header(String name) { return request.getHeader(name); }

        public String text() { return new String(body, StandardCharsets.UTF_8); }

        /** The body as a JSON object; an empty object when it is none. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        public boolean isWebSocket() { return "websocket".equalsIgnoreCase(header("Upgrade")); }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private static StandIn running;

    /** The routes: "host path" (host "*" for any) → handler. Other parts add theirs with {@link #route}. */
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Every request answered, in order (tests read what the app sent). */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final SecureRandom random = new SecureRandom();
    private final List<MockWebServer> servers = new ArrayList<>();
    public InetAddress address;
    /** The names the certificate holds, which the hosts file points here. */
    private List<String> hostNames = new ArrayList<>();
    public JsonObject data;
    public Chain chain;
    public Account account;
    public Rentals rentals;
    public Mining mining;
    public Relay relay;
    public Downloads downloads;
    public GeboCoordinator gebo;
    public Nwc nwc;
    public ChatUploads chatUploads;

    /**
     * Starts the stand-in with the default data file, or, when it already runs in this JVM, starts
     * it over from that file (all posted state dropped). Returns it.
     */
    public static synchronized StandIn start() throws IOException {
        return start(new File(System.getProperty("standin.data", "stubs/standin-data.json")));
    }

    public static synchronized StandIn start(File dataFile) throws IOException {
        jdkTls();
        JsonObject data = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (running == null) {
            StandIn s = new StandIn();
            s.load(data);
            s.listen();
            running = s;
        } else {
            running.load(data);
            // another sandbox's stand-in may have taken the names since
            running.writeHosts();
        }
        return running;
    }

    /**
     * The JDK's own TLS client (the one an OkHttpClient made outside the sandbox's Conscrypt gets)
     * sets up its named groups through the first security provider; Robolectric puts Conscrypt
     * first, whose EC parameters refuse the binary curves, and the JDK's TLS classes then fail for
     * the whole JVM (each connection left open before its handshake). They are set up here with
     * Conscrypt put aside for the moment.
     */
    private static void jdkTls() throws IOException {
        java.security.Provider[] providers = java.security.Security.getProviders();
        if (providers.length == 0 || !"Conscrypt".equals(providers[0].getName())) return;
        java.security.Security.removeProvider(providers[0].getName());
        try {
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.createSSLEngine();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            java.security.Security.insertProviderAt(providers[0], 1);
        }
    }

    /** The running stand-in, or null. */
    public static synchronized StandIn get() { return running; }

    private synchronized void load(JsonObject data) {
        this.data = data;
        calls.clear();
        routes.clear();
        if (chain != null) chain.stop();
        chain = new Chain(this);
        account = new Account(this);
        rentals = new Rentals(this);
        mining = new Mining(this);
        relay = new Relay(this);
        downloads = new Downloads(this);
        gebo = new GeboCoordinator(this);
        nwc = new Nwc(this);
        chatUploads = new ChatUploads(this);
    }

    /** Adds or replaces a route; host "*" answers on every host. */
    public void route(String host, String path, Handler handler) {
        routes.put(host + " " + path, handler);
    }

    /** The data file's section [name] (an empty one when missing); changes to it take effect at once. */
    public JsonObject section(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** Requests answered for [path] (without query), in order. */
    public List<Call> callsTo(String path) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls) if (c.path.equals(path)) out.add(c);
        return out;
    }

    /** Marks a purchase paid: only a test's own call does this (the stand-in never pays itself). */
    public void markPaid(String purchaseId) { account.markPaid(purchaseId); }

    MockResponse dispatch(RecordedRequest request) {
        Call call = new Call(request);
        calls.add(call);
        Handler h = routes.get(call.host + " " + call.path);
        if (h == null) h = routes.get("* " + call.path);
        if (h == null && call.isWebSocket()) h = relay::socket;
        if (h == null && String.valueOf(call.header("Accept")).contains("application/nostr+json")) h = relay::info;
        if (h == null) return json(404, error("not found: " + call.host + call.path));
        try {
            return h.handle(call);
        } catch (Exception | Error e) {
            return json(500, error(String.valueOf(e)));
        }
    }

    // ---- answers ----

    public static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    public static MockResponse json(JsonElement body) { return json(200, body); }

    public static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(body);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("error", message);
        return o;
    }

    public static MockResponse upgrade(WebSocketListener listener) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response r) { listener.onOpen(ws, r); }

            @Override public void onMessage(WebSocket ws, String text) { listener.onMessage(ws, text); }

            // A server answers the client's close frame with its own (RFC 6455 5.5.1), which ends the
            // client's socket at once instead of after its close timeout.
            @Override public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
                listener.onClosing(ws, code, reason);
            }

            @Override public void onClosed(WebSocket ws, int code, String reason) { listener.onClosed(ws, code, reason); }

            @Override public void onFailure(WebSocket ws, Throwable t, Response r) { listener.onFailure(ws, t, r); }
        });
    }

    // ---- listening ----

    private void listen() throws IOException {
        File dir = new File(System.getProperty("standin.dir", "target/standin"));
        SSLContext tls;
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, random);
            List<String> names = new ArrayList<>();
            for (List<?> san : ((X509Certificate) ks.getCertificate("standin")).getSubjectAlternativeNames()) {
                if (((Integer) san.get(0)) == 2) names.add((String) san.get(1));
            }
            bind(tls);
            hostNames = names;
            writeHosts();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in TLS setup failed (run the build's generate-sources first)", e);
        }
    }

    private void bind(SSLContext tls) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt < 40; attempt++) {
            byte[] a = {127, (byte) (1 + random.nextInt(254)), (byte) random.nextInt(256), (byte) (1 + random.nextInt(254))};
            InetAddress addr = InetAddress.getByAddress(a);
            MockWebServer main = server(tls);
            try {
                main.start(addr, 8443);
            } catch (IOException e) {
                last = e;
                continue;
            }
            address = addr;
            servers.add(main);
            MockWebServer https = server(tls);
            try {
                https.start(addr, 443);
                servers.add(https);
            } catch (IOException e) {
                System.err.println("stand-in: port 443 not available (" + e + "); hosts on 443 stay unanswered");
            }
            return;
        }
        throw new IOException("stand-in: no free loopback address for port 8443", last);
    }

    private MockWebServer server(SSLContext tls) {
        MockWebServer s = new MockWebServer();
        s.useHttps(tls.getSocketFactory(), false);
        s.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StandIn.this.dispatch(request);
            }
        });
        return s;
    }

    /** Keeps the hosts file's other lines and points the certificate's names at this stand-in. */
    private void writeHosts() throws IOException {
        List<String> names = hostNames;
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null) return;
        File f = new File(path);
        List<String> lines = new ArrayList<>();
        if (f.exists()) {
            for (String line : java.nio.file.Files.readAllLines(f.toPath())) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && !names.contains(parts[1])) lines.add(line);
            }
        }
        lines.add(address.getHostAddress() + " " + String.join(" ", names));
        java.nio.file.Files.write(f.toPath(), lines);
    }

    /** [text] as a JSON object; an empty one when it is none. */
    public static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Long value of a JSON member, or [def]. */
    public static long num(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }
}
