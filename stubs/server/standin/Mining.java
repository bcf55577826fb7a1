package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the mining dashboard's hosts (b.api-host.example, minerstats.example and
 * b.minerstats.example, pool.example, b.penalty-feed.example): the carousel's lap and a miner's
 * picks, the wavicles' share window and a miner's row in it, the carousel's runners
 * (datum_modes_api.php), the house penalty and the chain's difficulty (api.php?mode=block_odds,
 * which Chain hands here), computed from the data file's "mining" section: workers ({address,
 * name, stratum, hashrate_ths}), chain_hashrate_ths, block_reward_sats, carousel_lap_s, window_s,
 * house_penalty ({activation_height}), and the chain's tip and block_interval_s.
 *
 * The carousel's ring is its workers' addresses in the data's order; each lap of carousel_lap_s
 * picks the next one, lap 0 starting when the stand-in starts (so a run's first hour has ring[0]
 * as its runner). The wavicles' window shares the block reward by hashrate.
 */
public final class Mining {
    private final StandIn s;
    private final long started = System.currentTimeMillis() / 1000;

    Mining(StandIn s) {
        this.s = s;
        s.route("*", "/carousel.php", c -> c.query.containsKey("me") ? picks(c.query.get("me")) : lap());
        s.route("*", "/wavicles_api.php", c -> "me".equals(c.query.get("mode")) ? me(c.query.getOrDefault("address", "")) : window());
        s.route("*", "/datum_modes_api.php", c -> runners(c.query.getOrDefault("product", "")));
        s.route("*", "/api/app/blake2b_house_penalty.php", c -> penalty());
    }

    private JsonObject cfg() { return s.section("mining"); }

    /** The workers of [stratum] summed by address (TH/s), in the data's order, with each address's first worker name. */
    private Map<String, double[]> byAddress(String stratum, Map<String, String> names) {
        Map<String, double[]> out = new LinkedHashMap<>();
        JsonArray workers = cfg().has("workers") ? cfg().getAsJsonArray("workers") : new JsonArray();
        for (JsonElement e : workers) {
            JsonObject w = e.getAsJsonObject();
            if (!stratum.equals(StandIn.str(w, "stratum", ""))) continue;
            String a = StandIn.str(w, "address", "");
            out.computeIfAbsent(a, k -> new double[1])[0] += w.get("hashrate_ths").getAsDouble();
            names.putIfAbsent(a, StandIn.str(w, "name", a));
        }
        return out;
    }

    private static double total(Map<String, double[]> m) {
        double t = 0;
        for (double[] v : m.values()) t += v[0];
        return t;
    }

    private long lapSeconds() { return Math.max(1, StandIn.num(cfg(), "carousel_lap_s", 3600)); }

    private long lapIndex() { return Math.floorDiv(System.currentTimeMillis() / 1000 - started, lapSeconds()); }

    /** The carousel's lap: its ring, the current runner (the lap's pick) and the ones after it. */
    private MockResponse lap() {
        Map<String, String> names = new LinkedHashMap<>();
        List<String> ring = new ArrayList<>(byAddress("carousel", names).keySet());
        double ths = total(byAddress("carousel", new LinkedHashMap<>()));
        JsonObject o = StandIn.ok();
        o.addProperty("hashrate", ths * 1e12);
        o.addProperty("miners", ring.size());
        o.addProperty("ring_n", ring.size());
        o.addProperty("live", !ring.isEmpty());
        o.addProperty("lap_s", lapSeconds());
        o.addProperty("cycle_s", lapSeconds() * ring.size());
        JsonArray next = new JsonArray();
        if (!ring.isEmpty()) {
            int cur = (int) Math.floorMod(lapIndex(), (long) ring.size());
            o.addProperty("current", names.get(ring.get(cur)));
            for (int i = 1; i < ring.size(); i++) {
                String a = ring.get((cur + i) % ring.size());
                JsonObject n = new JsonObject();
                n.addProperty("name", names.get(a));
                n.addProperty("addr", a);
                next.add(n);
            }
        }
        o.add("next", next);
        return StandIn.json(o);
    }

    /** An address's picks: the laps of the last 7 days whose runner it was, and the start of the latest. */
    private MockResponse picks(String address) {
        List<String> ring = new ArrayList<>(byAddress("carousel", new LinkedHashMap<>()).keySet());
        JsonObject o = StandIn.ok();
        int at = ring.indexOf(address.trim());
        long picks = 0;
        Long last = null;
        if (at >= 0) {
            long now = lapIndex();
            long laps = 7 * 86400 / lapSeconds();
            for (long k = now; k > now - laps; k--) {
                if (Math.floorMod(k, (long) ring.size()) != at) continue;
                picks++;
                if (last == null) last = started + k * lapSeconds();
            }
        }
        o.addProperty("picks_7d", picks);
        if (last != null) o.addProperty("last_pick", last);
        return StandIn.json(o);
    }

    /** The wavicles' window: the target work (the chain's difficulty), its hashrate and each miner's share and payout. */
    private MockResponse window() {
        Map<String, double[]> miners = byAddress("wavicles", new LinkedHashMap<>());
        double ths = total(miners);
        JsonObject w = new JsonObject();
        w.addProperty("target_work", difficulty());
        w.addProperty("hashrate_ghs", ths * 1000);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> m : miners.entrySet()) {
            JsonObject e = new JsonObject();
            e.addProperty("identity", m.getKey());
            e.addProperty("share_pct", 100 * m.getValue()[0] / ths);
            e.addProperty("payout_sats", payout(m.getValue()[0], ths));
            list.add(e);
        }
        JsonObject o = StandIn.ok();
        o.add("window", w);
        o.add("miners", list);
        return StandIn.json(o);
    }

    /** The chain's difficulty: the work of one block interval at the chain's hashrate, in units of 2^32 hashes. */
    private double difficulty() {
        return StandIn.num(cfg(), "chain_hashrate_ths", 0) * 1e12 * StandIn.num(s.section("chain"), "block_interval_s", 600) / 4294967296.0;
    }

    MockResponse odds() {
        JsonObject o = StandIn.ok();
        o.addProperty("difficulty", difficulty());
        return StandIn.json(o);
    }

    private long payout(double ths, double total) {
        return (long) Math.floor(StandIn.num(cfg(), "block_reward_sats", 0) * ths / total);
    }

    /** An address's row in the wavicles' window: its rank by hashrate, work over window_s, share and expected payout. */
    private MockResponse me(String address) {
        Map<String, double[]> miners = byAddress("wavicles", new LinkedHashMap<>());
        JsonObject o = StandIn.ok();
        double[] mine = miners.get(address.trim());
        o.addProperty("in_window", mine != null);
        if (mine == null) return StandIn.json(o);
        double ths = total(miners);
        int rank = 1;
        for (double[] v : miners.values()) if (v[0] > mine[0]) rank++;
        o.addProperty("rank", rank);
        o.addProperty("of", miners.size());
        JsonObject row = new JsonObject();
        row.addProperty("work", mine[0] * 1e12 * StandIn.num(cfg(), "window_s", 3600) / 4294967296.0);
        row.addProperty("share_pct", 100 * mine[0] / ths);
        row.addProperty("expected_sats", payout(mine[0], ths));
        row.addProperty("payable", true);
        o.add("row", row);
        return StandIn.json(o);
    }

    /** A product's runners: the addresses mining its stratum, their count and hashrate (GH/s). */
    private MockResponse runners(String product) {
        Map<String, double[]> m = byAddress(product, new LinkedHashMap<>());
        JsonArray list = new JsonArray();
        for (String a : m.keySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("identity", a);
            list.add(r);
        }
        JsonObject o = StandIn.ok();
        o.add("runners", list);
        o.addProperty("node_runners_registered", m.size());
        o.addProperty("hashrate_ghs", total(m) * 1000);
        return StandIn.json(o);
    }

    /** The house penalty's clock: active from its activation height on, the blocks left to it. */
    private MockResponse penalty() {
        JsonObject p = cfg().has("house_penalty") ? cfg().getAsJsonObject("house_penalty") : new JsonObject();
        int tip = s.chain.tip;
        JsonObject o = StandIn.ok();
        o.addProperty("tip", tip);
        if (p.has("activation_height")) {
            long at = StandIn.num(p, "activation_height", 0);
            o.addProperty("activation_height", at);
            o.addProperty("blocks_left", Math.max(0, at - tip));
            o.addProperty("active", tip >= at);
        } else {
            o.addProperty("active", false);
        }
        return StandIn.json(o);
    }
}
