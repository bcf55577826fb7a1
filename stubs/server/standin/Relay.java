package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fr.acinq.bitcoin.Crypto;
import fr.acinq.secp256k1.Secp256k1;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the Nostr relays the app reaches (nostr.relay.example, nos.lol, relay.primal.net,
 * the pool and wallet-connect relays): each host is a relay of its own, over WebSocket on any path
 * no other route takes. NIP-01: EVENT (id and Schnorr signature checked, OK sent), REQ with the
 * filters ids, authors, kinds, #x tags, since, until, limit (stored events newest first, then EOSE,
 * then live delivery), CLOSE; replaceable kinds keep the newest event, ephemeral ones are not
 * stored. NIP-11: the relay document on the relay's https URL, from the data file's "relay"
 * section (name, description, min_pow_difficulty, which the relay then asks of events; "events"
 * are stored at the start on every relay).
 */
public final class Relay {
    /** One relay: its host, stored events and open subscriptions. */
    static final class Store {
        String host;
        final List<JsonObject> events = new ArrayList<>();
        final Map<WebSocket, Map<String, JsonArray>> subs = new ConcurrentHashMap<>();
    }

    private final StandIn s;
    private final Map<String, Store> relays = new ConcurrentHashMap<>();
    /** Every event accepted, on any relay, in order (tests read what the app published). */
    public final List<JsonObject> published = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Services on the relays (the wallet-connect stand-in, the Gebo pool's coordinator): each accepted event with its relay's host. */
    public final List<java.util.function.BiConsumer<String, JsonObject>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    Relay(StandIn s) {
        this.s = s;
    }

    private Store store(String host) {
        return relays.computeIfAbsent(host, h -> {
            Store st = new Store();
            st.host = h;
            JsonElement given = s.section("relay").get("events");
            if (given != null) for (JsonElement e : given.getAsJsonArray()) st.events.add(e.getAsJsonObject());
            return st;
        });
    }

    /** NIP-11: the relay information document. */
    MockResponse info(StandIn.Call c) {
        JsonObject cfg = s.section("relay");
        JsonObject o = new JsonObject();
        o.addProperty("name", StandIn.str(cfg, "name", c.host));
        o.addProperty("description", StandIn.str(cfg, "description", "stand-in relay"));
        JsonArray nips = new JsonArray();
        nips.add(1);
        nips.add(11);
        o.add("supported_nips", nips);
        o.addProperty("software", "standin");
        JsonObject lim = new JsonObject();
        lim.addProperty("min_pow_difficulty", StandIn.num(cfg, "min_pow_difficulty", 0));
        o.add("limitation", lim);
        return StandIn.json(o).setHeader("Content-Type", "application/nostr+json");
    }

    MockResponse socket(StandIn.Call c) {
        Store st = store(c.host);
        return StandIn.upgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response r) { st.subs.put(ws, new ConcurrentHashMap<>()); }

            @Override public void onMessage(WebSocket ws, String text) { message(st, ws, text); }

            @Override public void onClosed(WebSocket ws, int code, String reason) { st.subs.remove(ws); }

            @Override public void onFailure(WebSocket ws, Throwable t, Response r) { st.subs.remove(ws); }
        });
    }

    private void message(Store st, WebSocket ws, String text) {
        JsonArray m;
        try {
            m = JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            notice(ws, "invalid: not a JSON array");
            return;
        }
        String type = m.size() > 0 && m.get(0).isJsonPrimitive() ? m.get(0).getAsString() : "";
        switch (type) {
            case "EVENT":
                if (m.size() < 2 || !m.get(1).isJsonObject()) { notice(ws, "invalid: EVENT without event"); return; }
                event(st, ws, m.get(1).getAsJsonObject());
                return;
            case "REQ":
                if (m.size() < 2) { notice(ws, "invalid: REQ without id"); return; }
                String id = m.get(1).getAsString();
                JsonArray filters = new JsonArray();
                for (int i = 2; i < m.size(); i++) if (m.get(i).isJsonObject()) filters.add(m.get(i));
                List<JsonObject> found = query(st, filters);
                for (JsonObject e : found) send(ws, "EVENT", id, e);
                send(ws, "EOSE", id);
                Map<String, JsonArray> mine = st.subs.get(ws);
                if (mine != null) mine.put(id, filters);
                return;
            case "CLOSE":
                Map<String, JsonArray> subs = st.subs.get(ws);
                if (subs != null && m.size() > 1) subs.remove(m.get(1).getAsString());
                return;
            default:
                notice(ws, "unknown message: " + type);
        }
    }

    private void event(Store st, WebSocket ws, JsonObject e) {
        String id = StandIn.str(e, "id", "");
        String problem = check(e);
        if (problem != null) {
            send(ws, "OK", id, false, problem);
            return;
        }
        String refused = keep(st, e);
        if (refused != null) {
            send(ws, "OK", id, true, refused);
            return;
        }
        published.add(e);
        send(ws, "OK", id, true, "");
        deliver(st, e);
        for (java.util.function.BiConsumer<String, JsonObject> l : listeners) l.accept(st.host, e);
    }

    /** Publishes a signed event on [host]'s relay as a client would, without a socket (the Gebo pool's coordinator); the reason when it is refused, else null. */
    String publish(String host, JsonObject e) {
        String problem = check(e);
        if (problem != null) return problem;
        Store st = store(host);
        if (keep(st, e) == null) {
            published.add(e);
            deliver(st, e);
            for (java.util.function.BiConsumer<String, JsonObject> l : listeners) l.accept(st.host, e);
        }
        return null;
    }

    /** Publishes an event of the stand-in's own services on [host]'s relay: stored and delivered as a client's. */
    public void inject(String host, JsonObject e) {
        Store st = store(host);
        if (keep(st, e) == null) deliver(st, e);
    }

    /** Stores [e] (ephemeral kinds are not stored, replaceable ones replace); the duplicate reason, or null. */
    private static String keep(Store st, JsonObject e) {
        String id = StandIn.str(e, "id", "");
        long kind = StandIn.num(e, "kind", 0);
        synchronized (st) {
            for (JsonObject old : st.events) {
                if (StandIn.str(old, "id", "").equals(id)) return "duplicate: already have this event";
            }
            if (kind < 20000 || kind >= 30000) {
                String d = kind >= 30000 && kind < 40000 ? tag(e, "d") : null;
                boolean replaceable = kind == 0 || kind == 3 || (kind >= 10000 && kind < 20000) || d != null;
                if (replaceable) {
                    for (JsonObject old : new ArrayList<>(st.events)) {
                        if (StandIn.num(old, "kind", -1) != kind || !StandIn.str(old, "pubkey", "").equals(StandIn.str(e, "pubkey", ""))) continue;
                        if (d != null && !d.equals(tag(old, "d"))) continue;
                        if (StandIn.num(old, "created_at", 0) > StandIn.num(e, "created_at", 0)) return "duplicate: have a newer event";
                        st.events.remove(old);
                    }
                }
                st.events.add(e);
            }
        }
        return null;
    }

    /** Sends [e] to every open subscription its filters match. */
    private static void deliver(Store st, JsonObject e) {
        for (Map.Entry<WebSocket, Map<String, JsonArray>> sub : st.subs.entrySet()) {
            for (Map.Entry<String, JsonArray> f : sub.getValue().entrySet()) {
                if (matchesAny(e, f.getValue())) send(sub.getKey(), "EVENT", f.getKey(), e);
            }
        }
    }

    /** Null when the event is well formed, its id the hash of its content and its signature good; else the reason. */
    private String check(JsonObject e) {
        String bad = verify(e);
        if (bad != null) return bad;
        try {
            byte[] hash = Chain.unhex(e.get("id").getAsString());
            long need = StandIn.num(s.section("relay"), "min_pow_difficulty", 0);
            if (need > 0 && leadingZeroBits(hash) < need) return "pow: difficulty " + leadingZeroBits(hash) + " is less than " + need;
            return null;
        } catch (RuntimeException ex) {
            return "invalid: " + ex.getMessage();
        }
    }

    /** Null when [e]'s id is the hash of its NIP-01 serialisation and its Schnorr signature is good; else the reason. */
    static String verify(JsonObject e) {
        try {
            String id = e.get("id").getAsString();
            byte[] hash = Crypto.sha256(canonical(e).getBytes(StandardCharsets.UTF_8));
            if (!StandIn.hex(hash).equals(id)) return "invalid: event id does not match";
            byte[] sig = Chain.unhex(e.get("sig").getAsString());
            byte[] pub = Chain.unhex(e.get("pubkey").getAsString());
            if (sig.length != 64 || pub.length != 32 || !Secp256k1.Companion.verifySchnorr(sig, hash, pub)) return "invalid: bad signature";
            return null;
        } catch (RuntimeException ex) {
            return "invalid: " + ex.getMessage();
        }
    }

    private static int leadingZeroBits(byte[] h) {
        int n = 0;
        for (byte b : h) {
            if (b == 0) { n += 8; continue; }
            return n + Integer.numberOfLeadingZeros(b & 0xff) - 24;
        }
        return n;
    }

    /** NIP-01's serialisation [0, pubkey, created_at, kind, tags, content], escaped as NIP-01 says. */
    static String canonical(JsonObject e) {
        StringBuilder sb = new StringBuilder("[0,");
        quote(sb, e.get("pubkey").getAsString());
        sb.append(',').append(e.get("created_at").getAsLong()).append(',').append(e.get("kind").getAsLong()).append(",[");
        JsonArray tags = e.has("tags") ? e.getAsJsonArray("tags") : new JsonArray();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append('[');
            JsonArray t = tags.get(i).getAsJsonArray();
            for (int j = 0; j < t.size(); j++) {
                if (j > 0) sb.append(',');
                quote(sb, t.get(j).getAsString());
            }
            sb.append(']');
        }
        sb.append("],");
        quote(sb, e.get("content").getAsString());
        return sb.append(']').toString();
    }

    private static void quote(StringBuilder sb, String v) {
        sb.append('"');
        for (char ch : v.toCharArray()) {
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
            }
        }
        sb.append('"');
    }

    private static String tag(JsonObject e, String name) {
        if (!e.has("tags")) return null;
        for (JsonElement t : e.getAsJsonArray("tags")) {
            JsonArray a = t.getAsJsonArray();
            if (a.size() > 1 && a.get(0).getAsString().equals(name)) return a.get(1).getAsString();
        }
        return null;
    }

    /** Stored events matching any filter, newest first, each filter's limit applied to its own matches. */
    private List<JsonObject> query(Store st, JsonArray filters) {
        List<JsonObject> all;
        synchronized (st) {
            all = new ArrayList<>(st.events);
        }
        all.sort((a, b) -> Long.compare(StandIn.num(b, "created_at", 0), StandIn.num(a, "created_at", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement f : filters) {
            JsonObject filter = f.getAsJsonObject();
            long limit = StandIn.num(filter, "limit", Long.MAX_VALUE);
            long n = 0;
            for (JsonObject e : all) {
                if (n >= limit) break;
                if (!matches(e, filter)) continue;
                n++;
                if (!out.contains(e)) out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(StandIn.num(b, "created_at", 0), StandIn.num(a, "created_at", 0)));
        return out;
    }

    private static boolean matchesAny(JsonObject e, JsonArray filters) {
        for (JsonElement f : filters) if (matches(e, f.getAsJsonObject())) return true;
        return false;
    }

    static boolean matches(JsonObject e, JsonObject f) {
        if (f.has("ids") && !prefixIn(StandIn.str(e, "id", ""), f.getAsJsonArray("ids"))) return false;
        if (f.has("authors") && !prefixIn(StandIn.str(e, "pubkey", ""), f.getAsJsonArray("authors"))) return false;
        if (f.has("kinds")) {
            boolean any = false;
            for (JsonElement k : f.getAsJsonArray("kinds")) any |= k.getAsLong() == StandIn.num(e, "kind", -1);
            if (!any) return false;
        }
        long created = StandIn.num(e, "created_at", 0);
        if (f.has("since") && created < f.get("since").getAsLong()) return false;
        if (f.has("until") && created > f.get("until").getAsLong()) return false;
        for (Map.Entry<String, JsonElement> k : f.entrySet()) {
            if (!k.getKey().startsWith("#") || k.getKey().length() != 2) continue;
            String name = k.getKey().substring(1);
            boolean any = false;
            if (e.has("tags")) {
                for (JsonElement t : e.getAsJsonArray("tags")) {
                    JsonArray a = t.getAsJsonArray();
                    if (a.size() < 2 || !a.get(0).getAsString().equals(name)) continue;
                    for (JsonElement want : k.getValue().getAsJsonArray()) any |= want.getAsString().equals(a.get(1).getAsString());
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static boolean prefixIn(String value, JsonArray wanted) {
        for (JsonElement w : wanted) if (value.startsWith(w.getAsString())) return true;
        return false;
    }

    private static void notice(WebSocket ws, String text) {
        send(ws, "NOTICE", text);
    }

    private static void send(WebSocket ws, Object... parts) {
        JsonArray a = new JsonArray();
        for (Object p : parts) {
            if (p instanceof JsonElement) a.add((JsonElement) p);
            else if (p instanceof Boolean) a.add((Boolean) p);
            else a.add(String.valueOf(p));
        }
        ws.send(a.toString());
    }
}
