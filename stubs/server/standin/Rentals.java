package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the hashrate rental and mining backends (api.example, backend.example, miner.example):
 * rigs, quotes, orders, cancels, the device's orders, an order's status (hashrate_status.php) and
 * the external gateway check, from the data file's "rentals" section (rigs,
 * pools, durations, pay_methods, pay_to: the address direct XBT payments go to, xbt_per_sat: the
 * XBT rate of one quoted sat, gateways: host:port → users). An order waits for payment
 * ("pending_payment") until a pushed transaction pays its address at least its amount. An order to
 * one of the data's pools may leave its payout address empty (its hashrate mines for the pool). The pool
 * stats and a miner's stats are summed from the "mining" section's workers ({address, stratum,
 * hashrate_ths}) and chain_hashrate_ths.
 */
public final class Rentals {
    /** One order. */
    static final class Order {
        String id;
        String device;
        String status = "pending_payment";
        long totalSats;
        String pay;
        String address;
        long xbtSats;
        long created = System.currentTimeMillis() / 1000;
    }

    private final StandIn s;
    private final JsonObject cfg;
    final Map<String, Order> orders = new ConcurrentHashMap<>();

    Rentals(StandIn s) {
        this.s = s;
        this.cfg = s.section("rentals");
        s.route("*", "/api/app/blake2b_rigs.php", c -> rigs());
        s.route("*", "/api/app/blake2b_quote.php", this::quote);
        s.route("*", "/api/app/blake2b_order.php", this::order);
        s.route("*", "/api/app/blake2b_order_cancel.php", this::cancel);
        s.route("*", "/api/app/orders_by_device.php", this::list);
        s.route("*", "/api/hashrate_status.php", this::status);
        s.route("*", "/api/app/blake2b_extgw_check.php", this::gateway);
        s.route("*", "/api/blake_stats.php", c -> poolStats());
        s.route("*", "/api/blake2b_miner.php", this::miner);
    }

    private JsonArray workers() {
        JsonObject m = s.section("mining");
        return m.has("workers") ? m.getAsJsonArray("workers") : new JsonArray();
    }

    private MockResponse poolStats() {
        double total = 0;
        JsonObject byStratum = new JsonObject();
        java.util.Set<String> miners = new java.util.HashSet<>();
        String flagship = null;
        double best = -1;
        for (JsonElement e : workers()) {
            JsonObject w = e.getAsJsonObject();
            double th = w.get("hashrate_ths").getAsDouble();
            String stratum = StandIn.str(w, "stratum", "main");
            double sum = (byStratum.has(stratum) ? byStratum.get(stratum).getAsDouble() : 0) + th;
            byStratum.addProperty(stratum, sum);
            if (sum > best) { best = sum; flagship = stratum; }
            total += th;
            miners.add(StandIn.str(w, "address", ""));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pool_hashrate_ths", total);
        if (s.section("mining").has("chain_hashrate_ths")) o.add("chain_hashrate_ths", s.section("mining").get("chain_hashrate_ths"));
        o.addProperty("workers", workers().size());
        o.addProperty("miners", miners.size());
        o.add("hashrate_by_stratum", byStratum);
        if (flagship != null) o.addProperty("flagship", flagship);
        o.addProperty("block_height", s.chain.tip);
        return StandIn.json(o);
    }

    /** A miner's stats: its connect details while it has workers (no worker, no connect). */
    private MockResponse miner(StandIn.Call c) {
        String address = c.query.getOrDefault("address", "");
        JsonArray mine = new JsonArray();
        for (JsonElement e : workers()) if (StandIn.str(e.getAsJsonObject(), "address", "").equals(address)) mine.add(e);
        JsonObject o = StandIn.ok();
        o.addProperty("address", address);
        o.add("workers", mine);
        if (mine.size() > 0) o.add("connect", s.section("mining").has("connect") ? s.section("mining").get("connect") : new JsonObject());
        return StandIn.json(o);
    }

    private MockResponse rigs() {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"rigs", "pools", "durations", "pay_methods"}) {
            o.add(k, cfg.has(k) ? cfg.get(k) : new JsonArray());
        }
        if (!cfg.has("pools")) o.add("pools", new JsonObject());
        return StandIn.json(o);
    }

    private JsonObject rig(String id) {
        for (JsonElement e : cfg.has("rigs") ? cfg.getAsJsonArray("rigs") : new JsonArray()) {
            if (StandIn.str(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The rig's price for [qty] units: its step's sats, else its total for one unit times the count. */
    private static long price(JsonObject rig, long qty) {
        if (rig.has("steps")) {
            for (JsonElement st : rig.getAsJsonArray("steps")) {
                if (StandIn.num(st.getAsJsonObject(), "n", 0) == qty) return StandIn.num(st.getAsJsonObject(), "sats", 0);
            }
        }
        return StandIn.num(rig, "total_sats", 0) * qty;
    }

    private long xbtSats(long sats) {
        double rate = cfg.has("xbt_per_sat") ? cfg.get("xbt_per_sat").getAsDouble() : 1.0;
        return (long) Math.ceil(sats * rate);
    }

    private static String coins(long sats) {
        return String.format(Locale.US, "%.8f", sats / 1e8);
    }

    /** The checked request: its rig, pool and quantity; or the refusal. */
    private Object checked(JsonObject req) {
        JsonObject rig = rig(StandIn.str(req, "rig_id", ""));
        if (rig == null) return StandIn.json(404, StandIn.error("unknown rig"));
        if (rig.has("available") && !rig.get("available").getAsBoolean()) return StandIn.json(409, StandIn.error("rig not available"));
        String pool = StandIn.str(req, "pool", "");
        JsonObject pools = cfg.has("pools") ? cfg.getAsJsonObject("pools") : new JsonObject();
        if (!pools.has(pool) && !req.has("ext_host")) return StandIn.json(400, StandIn.error("unknown pool"));
        String address = StandIn.str(req, "address", "");
        if ((!address.isEmpty() || req.has("ext_host")) && Chain.scriptOf(address) == null) return StandIn.json(400, StandIn.error("invalid address"));
        return rig;
    }

    private MockResponse quote(StandIn.Call c) {
        JsonObject req = c.json();
        Object r = checked(req);
        if (r instanceof MockResponse) return (MockResponse) r;
        JsonObject rig = (JsonObject) r;
        long qty = StandIn.num(req, "qty", 1);
        long sats = price(rig, qty);
        JsonObject o = StandIn.ok();
        o.addProperty("total_sats", sats);
        o.addProperty("th", rig.has("th") ? rig.get("th").getAsDouble() * qty : 0);
        o.addProperty("hours", StandIn.num(rig, "hours", 24));
        String pool = StandIn.str(req, "pool", "");
        o.addProperty("pool", pool);
        JsonObject pools = cfg.has("pools") ? cfg.getAsJsonObject("pools") : new JsonObject();
        if (pools.has(pool) && pools.getAsJsonObject(pool).has("port")) o.add("port", pools.getAsJsonObject(pool).get("port"));
        o.addProperty("expires", System.currentTimeMillis() / 1000 + 600);
        o.add("pay_methods", cfg.has("pay_methods") ? cfg.get("pay_methods") : new JsonArray());
        JsonObject xbt = new JsonObject();
        xbt.addProperty("available", cfg.has("pay_to"));
        xbt.addProperty("xbt_amount", coins(xbtSats(sats)));
        xbt.addProperty("rate", cfg.has("xbt_per_sat") ? cfg.get("xbt_per_sat").getAsDouble() : 1.0);
        xbt.addProperty("xbtln_ok", false);
        o.add("xbt", xbt);
        o.addProperty("xbtln_max", "0");
        return StandIn.json(o);
    }

    private MockResponse order(StandIn.Call c) {
        JsonObject req = c.json();
        Object r = checked(req);
        if (r instanceof MockResponse) return (MockResponse) r;
        JsonObject rig = (JsonObject) r;
        String pay = StandIn.str(req, "pay", "");
        List<String> methods = new ArrayList<>();
        for (JsonElement m : cfg.has("pay_methods") ? cfg.getAsJsonArray("pay_methods") : new JsonArray()) methods.add(m.getAsString());
        if ("xbtln".equals(pay)) {
            JsonObject e = StandIn.error("xbtln_capacity");
            e.addProperty("xbtln_max", "0");
            return StandIn.json(409, e);
        }
        if (!methods.contains(pay)) return StandIn.json(400, StandIn.error("unsupported payment method"));
        Order o = new Order();
        o.id = "o" + s.randomHex(6);
        o.device = c.header("X-Device-Id");
        o.totalSats = price(rig, StandIn.num(req, "qty", 1));
        o.pay = pay;
        JsonObject out = StandIn.ok();
        out.addProperty("order_id", o.id);
        out.addProperty("total_sats", o.totalSats);
        out.addProperty("pay_method", "xbt".equals(pay) ? "xbt" : pay);
        if ("xbt".equals(pay)) {
            o.address = StandIn.str(cfg, "pay_to", null);
            o.xbtSats = xbtSats(o.totalSats);
            out.addProperty("xbt_address", o.address);
            out.addProperty("xbt_amount", coins(o.xbtSats));
            out.addProperty("xbt_lightning", false);
        } else {
            out.addProperty("invoice", Invoices.bolt11(s, o.totalSats, "rental " + o.id, 900));
        }
        orders.put(o.id, o);
        return StandIn.json(out);
    }

    private MockResponse cancel(StandIn.Call c) {
        Order o = orders.get(StandIn.str(c.json(), "order_id", ""));
        if (o == null) return StandIn.json(404, StandIn.error("unknown order"));
        if (!"pending_payment".equals(o.status)) return StandIn.json(409, StandIn.error("order is " + o.status));
        o.status = "cancelled";
        return StandIn.json(StandIn.ok());
    }

    private MockResponse list(StandIn.Call c) {
        String device = c.header("X-Device-Id");
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            if (device != null && !device.equals(o.device)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("id", o.id);
            e.addProperty("chain", "blake2b");
            e.addProperty("created_at", java.time.Instant.ofEpochSecond(o.created).toString());
            e.addProperty("status", o.status);
            list.add(e);
        }
        JsonObject out = new JsonObject();
        out.add("orders", list);
        return StandIn.json(out);
    }

    /** An order's status as hashrate_status.php gives it ({"order": …}); an unknown id is not found. */
    private MockResponse status(StandIn.Call c) {
        Order o = orders.get(c.query.getOrDefault("id", ""));
        if (o == null) return StandIn.json(404, StandIn.error("unknown order"));
        JsonObject e = new JsonObject();
        e.addProperty("id", o.id);
        e.addProperty("status", o.status);
        e.addProperty("total_sats", o.totalSats);
        e.addProperty("pay_method", o.pay);
        e.addProperty("created_at", o.created);
        e.addProperty("still_payable", "pending_payment".equals(o.status));
        if (o.address != null) {
            e.addProperty("xbt_address", o.address);
            e.addProperty("xbt_amount", coins(o.xbtSats));
        }
        JsonObject out = new JsonObject();
        out.add("order", e);
        return StandIn.json(out);
    }

    /** The external gateway check: "host:port" and user must be among the data's gateways. */
    private MockResponse gateway(StandIn.Call c) {
        JsonObject req = c.json();
        String host = StandIn.str(req, "host", "");
        String user = StandIn.str(req, "user", "");
        JsonObject gws = cfg.has("gateways") ? cfg.getAsJsonObject("gateways") : new JsonObject();
        if (!gws.has(host) || !gws.get(host).toString().contains("\"" + user + "\"")) return StandIn.json(404, StandIn.error("gateway not reachable"));
        JsonObject o = StandIn.ok();
        o.addProperty("host", host.substring(0, host.lastIndexOf(':')));
        o.addProperty("port", Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        o.addProperty("user", user);
        o.addProperty("token", s.randomHex(16));
        o.addProperty("expires_in", 1800);
        o.addProperty("patum", false);
        JsonObject pays = new JsonObject();
        pays.addProperty("mode", "address");
        pays.addProperty("address", StandIn.str(cfg, "pay_to", null));
        o.add("pays_to", pays);
        return StandIn.json(o);
    }

    /** A pushed transaction paying an order's address its amount (or more) pays the order. */
    void paidOnChain(Chain.Tx tx, Chain chain) {
        for (Order o : orders.values()) {
            if (!"pending_payment".equals(o.status) || o.address == null) continue;
            byte[] script = Chain.scriptOf(o.address);
            long paid = 0;
            for (int v = 0; v < tx.scripts.size(); v++) {
                if (java.util.Arrays.equals(tx.scripts.get(v), script)) paid += chain.coins.get(tx.txid + ":" + v).value;
            }
            if (paid >= o.xbtSats && paid > 0) o.status = "paid";
        }
    }
}
