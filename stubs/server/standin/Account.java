package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fr.acinq.bitcoin.Crypto;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's account backend (pyblock.example, store.example, the NIP-05 hosts, the
 * push registration paths): anonymous device registration, requests signed with the device secret
 * (HMAC-SHA256 over method, path, timestamp, nonce and the body's SHA-256, as RequestSigner writes
 * them; a bad or replayed signature gets 401), entitlements, products priced from the data's USD
 * rate, purchases (unpaid until a test calls {@link StandIn#markPaid}), redeem codes (an unknown code
 * is refused, a used one is 409, five failures in a row 429), account id, perks, handles and their
 * NIP-05 document, push and identity registration (a signed identity event's signature checked). The
 * data file's "account" section: registration_open, tiers (tier → features),
 * products, redeem_codes (code → {tier, days}), handles (name → pubkey), reserved_handles.
 */
public final class Account {
    /** One registered device. */
    static final class Device {
        int id;
        String secret;
        String tier = "free";
        long tierExpires;
        int lives;
        int redeemFailures;
        boolean blockCard;
        String identity;
        final Set<String> nonces = new HashSet<>();
    }

    /** One purchase: its device, product and whether it was paid. */
    static final class Purchase {
        String id;
        Device device;
        JsonObject product;
        long expires;
        boolean paid;
    }

    private final StandIn s;
    private final JsonObject cfg;
    final Map<Integer, Device> devices = new ConcurrentHashMap<>();
    final Map<String, Purchase> purchases = new ConcurrentHashMap<>();
    /** The push registrations received, in order. */
    public final java.util.List<JsonObject> pushes = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> handles = new ConcurrentHashMap<>();
    private int nextDevice;

    Account(StandIn s) {
        this.s = s;
        this.cfg = s.section("account");
        this.nextDevice = (int) StandIn.num(cfg, "first_device_id", 1);
        if (cfg.has("handles")) for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("handles").entrySet()) handles.put(e.getKey(), e.getValue().getAsString());
        s.route("*", "/api/devices_anonymous.php", c -> register());
        s.route("*", "/api/app/entitlements.php", c -> signed(c, this::entitlements));
        s.route("*", "/api/app/purchase.php", c -> signed(c, this::purchase));
        s.route("*", "/api/app/purchase_status.php", this::purchaseStatus);
        s.route("*", "/api/app/redeem.php", c -> signed(c, this::redeem));
        s.route("*", "/api/app/account_id.php", c -> signed(c, (d, call) -> {
            JsonObject o = StandIn.ok();
            o.addProperty("account_id", "acct-" + d.id);
            return StandIn.json(o);
        }));
        s.route("*", "/api/app/perks.php", c -> signed(c, this::perks));
        s.route("*", "/api/app/handle.php", c -> signed(c, this::handle));
        s.route("*", "/.well-known/nostr.json", this::nip05);
        s.route("*", "/api/app/products.php", c -> products());
        s.route("*", "/api/app/identity_event.php", c -> signed(c, this::identityEvent));
        s.route("*", "/api/app/push_register.php", c -> signed(c, (d, call) -> pushRegister(call)));
        for (String p : new String[] {"/api/app/push/register.php", "/api/app/identity.php"}) {
            // registration with device credentials (then checked) or without (RegisterPushJob's)
            s.route("*", p, c -> c.header("X-PyBLOCK-Device-Id") == null ? pushRegister(c) : signed(c, (d, call) -> pushRegister(call)));
        }
    }

    interface SignedHandler {
        MockResponse handle(Device d, StandIn.Call c) throws Exception;
    }

    private MockResponse signed(StandIn.Call c, SignedHandler h) throws Exception {
        Device d = device(c);
        if (d == null) return StandIn.json(401, StandIn.error("unauthorized"));
        return h.handle(d, c);
    }

    /** The device whose secret signed [c], or null (unknown device, stale time, used nonce, bad signature). */
    Device device(StandIn.Call c) {
        try {
            Device d = devices.get(Integer.parseInt(String.valueOf(c.header("X-PyBLOCK-Device-Id"))));
            String ts = c.header("X-PyBLOCK-Timestamp");
            String nonce = c.header("X-PyBLOCK-Nonce");
            String sig = c.header("X-PyBLOCK-Signature");
            if (d == null || ts == null || nonce == null || sig == null) return null;
            if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(ts)) > 300) return null;
            String canon = c.method() + "\n" + c.path + "\n" + ts + "\n" + nonce + "\n" + StandIn.hex(Crypto.sha256(c.body));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(d.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            if (!StandIn.hex(mac.doFinal(canon.getBytes(StandardCharsets.UTF_8))).equals(sig)) return null;
            synchronized (d) {
                if (!d.nonces.add(nonce)) return null;
            }
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized MockResponse register() {
        if (cfg.has("registration_open") && !cfg.get("registration_open").getAsBoolean()) {
            return StandIn.json(StandIn.error("registration closed"));
        }
        Device d = new Device();
        d.id = nextDevice++;
        d.secret = s.randomHex(32);
        devices.put(d.id, d);
        JsonObject o = StandIn.ok();
        o.addProperty("device_id", d.id);
        o.addProperty("secret", d.secret);
        o.addProperty("tier", "free");
        return StandIn.json(o);
    }

    /** The device's tier now: its paid tier until that expires, then "free". */
    static String tier(Device d) {
        return d.tierExpires > 0 && System.currentTimeMillis() / 1000 > d.tierExpires ? "free" : d.tier;
    }

    private MockResponse entitlements(Device d, StandIn.Call c) {
        JsonObject o = new JsonObject();
        String tier = tier(d);
        o.addProperty("tier", tier);
        o.addProperty("livesBalance", d.lives);
        o.addProperty("serverTime", System.currentTimeMillis() / 1000);
        JsonObject tiers = cfg.has("tiers") ? cfg.getAsJsonObject("tiers") : new JsonObject();
        JsonObject t = tiers.has(tier) ? tiers.getAsJsonObject(tier) : new JsonObject();
        o.add("features", t.has("features") ? t.get("features") : new JsonArray());
        return StandIn.json(o);
    }

    /** The products, each subscription's sats price taken from its USD price at the data's USD rate. */
    private MockResponse products() {
        double usd = s.section("prices").has("USD") ? s.section("prices").get("USD").getAsDouble() : 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : cfg.has("products") ? cfg.getAsJsonArray("products") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double price = p.has("price_usd") ? p.get("price_usd").getAsDouble() : 0;
            if (usd > 0 && price > 0) {
                p.addProperty("price_xbt_sats", Math.ceil(price / usd * 1e8));
                p.addProperty("xbt_usd", usd);
            }
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("products", list);
        return StandIn.json(o);
    }

    private JsonObject product(String id) {
        for (JsonElement e : cfg.has("products") ? cfg.getAsJsonArray("products") : new JsonArray()) {
            if (StandIn.str(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private MockResponse purchase(Device d, StandIn.Call c) {
        JsonObject req = c.json();
        JsonObject p = product(StandIn.str(req, "product_id", ""));
        if (p == null) return StandIn.json(400, StandIn.error("unknown_product"));
        if (!"xbtln".equals(StandIn.str(req, "rail", ""))) return StandIn.json(400, StandIn.error("unsupported_rail"));
        double usd = s.section("prices").has("USD") ? s.section("prices").get("USD").getAsDouble() : 0;
        double price = p.has("price_usd") ? p.get("price_usd").getAsDouble() : 0;
        if (usd <= 0 || price <= 0) return StandIn.json(StandIn.error("no_price"));
        Purchase pu = new Purchase();
        pu.id = "pur-" + s.randomHex(8);
        pu.device = d;
        pu.product = p;
        pu.expires = System.currentTimeMillis() / 1000 + 900;
        purchases.put(pu.id, pu);
        long sats = (long) Math.ceil(price / usd * 1e8);
        JsonObject o = StandIn.ok();
        o.addProperty("invoice", Invoices.bolt11(s, sats, "PyBLOCK " + StandIn.str(p, "id", ""), 900));
        o.addProperty("purchase_id", pu.id);
        o.addProperty("expires_at", pu.expires);
        o.addProperty("price_usd", price);
        o.addProperty("xbt_usd", usd);
        o.addProperty("rail", "xbtln");
        return StandIn.json(o);
    }

    private MockResponse purchaseStatus(StandIn.Call c) {
        Purchase pu = purchases.get(c.query.getOrDefault("id", ""));
        JsonObject o = new JsonObject();
        if (pu == null) return StandIn.json(404, StandIn.error("unknown purchase"));
        o.addProperty("status", pu.paid ? "paid" : System.currentTimeMillis() / 1000 > pu.expires ? "expired" : "pending");
        return StandIn.json(o);
    }

    /** A test's own call: the purchase is paid and its device gets the product's tier for its period. */
    void markPaid(String id) {
        Purchase pu = purchases.get(id);
        if (pu == null) throw new IllegalArgumentException("no purchase " + id);
        pu.paid = true;
        grant(pu.device, StandIn.str(pu.product, "grants_tier", "free"), StandIn.num(pu.product, "period_days", 30));
    }

    private static void grant(Device d, String tier, long days) {
        d.tier = tier;
        d.tierExpires = System.currentTimeMillis() / 1000 + days * 86400;
    }

    private synchronized MockResponse redeem(Device d, StandIn.Call c) {
        if (d.redeemFailures >= 5) return StandIn.json(429, StandIn.error("rate"));
        String code = StandIn.str(c.json(), "code", "");
        JsonObject codes = cfg.has("redeem_codes") ? cfg.getAsJsonObject("redeem_codes") : new JsonObject();
        if (!codes.has(code)) {
            d.redeemFailures++;
            return StandIn.json(400, StandIn.error("invalid"));
        }
        if (!usedCodes.add(code)) return StandIn.json(409, StandIn.error("used"));
        d.redeemFailures = 0;
        JsonObject grant = codes.getAsJsonObject(code);
        grant(d, StandIn.str(grant, "tier", "pro"), StandIn.num(grant, "days", 30));
        JsonObject o = StandIn.ok();
        o.addProperty("tier", d.tier);
        o.addProperty("tier_expires_at", String.valueOf(d.tierExpires));
        return StandIn.json(o);
    }

    private MockResponse perks(Device d, StandIn.Call c) {
        if ("POST".equals(c.method())) {
            JsonObject req = c.json();
            if (!req.has("block_card")) return StandIn.json(400, StandIn.error("invalid"));
            d.blockCard = req.get("block_card").getAsBoolean();
        }
        JsonObject o = StandIn.ok();
        o.addProperty("tier", tier(d));
        o.addProperty("block_card", d.blockCard);
        return StandIn.json(o);
    }

    /** Handles: claim needs a paid tier (names under 4 characters need whale), release frees one's own. */
    private synchronized MockResponse handle(Device d, StandIn.Call c) {
        if ("GET".equals(c.method())) {
            String pubkey = c.query.getOrDefault("pubkey", "");
            JsonObject o = StandIn.ok();
            String name = null;
            for (Map.Entry<String, String> e : handles.entrySet()) if (e.getValue().equals(pubkey)) name = e.getKey();
            o.addProperty("name", name);
            return StandIn.json(o);
        }
        JsonObject req = c.json();
        String action = StandIn.str(req, "action", "");
        String name = StandIn.str(req, "name", "").toLowerCase();
        String pubkey = StandIn.str(req, "pubkey", "");
        if (!name.matches("[a-z0-9_.-]{1,30}") || !pubkey.matches("[0-9a-f]{64}")) return StandIn.json(400, StandIn.error("invalid"));
        if ("release".equals(action)) {
            if (!pubkey.equals(handles.get(name))) return StandIn.json(StandIn.error("unlinked"));
            handles.remove(name);
            return StandIn.json(StandIn.ok());
        }
        if (!"claim".equals(action)) return StandIn.json(400, StandIn.error("invalid"));
        String tier = tier(d);
        if ("free".equals(tier) || (name.length() < 4 && !"whale".equals(tier))) return StandIn.json(StandIn.error("tier"));
        if (cfg.has("reserved_handles") && cfg.getAsJsonArray("reserved_handles").toString().contains("\"" + name + "\"")) return StandIn.json(StandIn.error("reserved"));
        String owner = handles.get(name);
        if (owner != null && !owner.equals(pubkey)) return StandIn.json(StandIn.error("taken"));
        handles.put(name, pubkey);
        return StandIn.json(StandIn.ok());
    }

    /** The identity event (kind 27235, NIP-98 style) a device sends: its id and signature must hold. */
    private MockResponse identityEvent(Device d, StandIn.Call c) {
        JsonElement e = c.json().get("event");
        if (e == null || !e.isJsonObject() || StandIn.num(e.getAsJsonObject(), "kind", 0) != 27235) return StandIn.json(400, StandIn.error("invalid"));
        String bad = Relay.verify(e.getAsJsonObject());
        if (bad != null) return StandIn.json(400, StandIn.error(bad));
        d.identity = StandIn.str(e.getAsJsonObject(), "pubkey", null);
        return StandIn.json(StandIn.ok());
    }

    /** A push registration: its body (endpoint, addresses, keys) is kept in [pushes]. */
    private MockResponse pushRegister(StandIn.Call c) {
        JsonObject body = c.json();
        if (body.size() == 0) return StandIn.json(400, StandIn.error("invalid"));
        pushes.add(body);
        return StandIn.json(StandIn.ok());
    }

    private MockResponse nip05(StandIn.Call c) {
        JsonObject names = new JsonObject();
        String name = c.query.get("name");
        for (Map.Entry<String, String> e : handles.entrySet()) {
            if (name == null || name.equalsIgnoreCase(e.getKey())) names.addProperty(e.getKey(), e.getValue());
        }
        JsonObject o = new JsonObject();
        o.add("names", names);
        return StandIn.json(o);
    }
}
