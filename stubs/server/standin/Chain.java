package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fr.acinq.bitcoin.Bitcoin;
import fr.acinq.bitcoin.Block;
import fr.acinq.bitcoin.Crypto;
import fr.acinq.bitcoin.Script;
import fr.acinq.bitcoin.Transaction;
import fr.acinq.bitcoin.TxIn;
import fr.acinq.bitcoin.TxOut;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the chain's node and wallet server (wallet_utxos, wallet_mempool, tx_status, tip,
 * chain_status, merkle, headers, pushtx, blocks, a block's detail, the wallet stream, a peer's /p2p/blocks and /p2p/tx) and the fiat price server.
 * The data file's "chain" section gives the tip (and optional headers by height, maturity figures,
 * status fields, a block interval), "coins" the funded addresses (address → [{value, height,
 * coinbase}]), "prices" the fiat rates. Each funded coin is the output of a funding transaction
 * built here, so its txid and raw hex are real. A pushed transaction spends its inputs and adds its
 * outputs to the mempool; a block (every block_interval_s seconds, or {@link #mine()}) confirms the
 * mempool. Signatures are not checked (the chain's sighash is its own).
 */
public final class Chain {
    /** One output the chain knows. */
    static final class Coin {
        String txid;
        int vout;
        long value;
        byte[] script;
        int height;
        boolean coinbase;
        String spentBy;
    }

    /** One transaction the chain knows: its hex, block height (0 in the mempool) and first-seen time. */
    static final class Tx {
        String txid;
        String hex;
        int height;
        long seen;
        final List<String> inputs = new ArrayList<>();
        final List<byte[]> scripts = new ArrayList<>();
    }

    private final StandIn s;
    private final JsonObject cfg;
    final Map<String, Coin> coins = new LinkedHashMap<>();
    final Map<String, Tx> txs = new LinkedHashMap<>();
    /** Block height → its transactions, for the blocks this stand-in mined. */
    final Map<Integer, List<String>> blocks = new LinkedHashMap<>();
    int tip;
    private final List<WebSocket> streams = new CopyOnWriteArrayList<>();
    private final Map<WebSocket, List<String>> subscribed = new java.util.concurrent.ConcurrentHashMap<>();
    private Timer timer;

    Chain(StandIn s) {
        this.s = s;
        this.cfg = s.section("chain");
        this.tip = (int) StandIn.num(cfg, "tip", 1);
        JsonObject funded = s.section("coins");
        int n = 0;
        for (Map.Entry<String, JsonElement> e : funded.entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                JsonObject o = c.getAsJsonObject();
                fund(e.getKey(), StandIn.num(o, "value", 0), (int) StandIn.num(o, "height", tip), o.has("coinbase") && o.get("coinbase").getAsBoolean(), n++);
            }
        }
        for (String path : new String[] {"/api/wallet_utxos.php", "/api/wallet_mempool.php", "/api/tx_status.php", "/api/tip.php",
                "/api/chain_status.php", "/api/app/merkle.php", "/api/app/headers.php", "/api/pushtx.php", "/api.php", "/wallet_stream"}) {
            s.route("*", path, this::handle);
        }
        s.route("*", "/api/app/blake2b_testtx.php", c -> {
            if (s.account.device(c) == null) return StandIn.json(401, StandIn.error("unauthorized"));
            JsonObject r = push(c.json(), true);
            r.addProperty("allowed", r.get("ok").getAsBoolean());
            if (!r.get("ok").getAsBoolean()) r.addProperty("reject_reason", StandIn.str(r, "error", ""));
            r.addProperty("ok", true);
            return StandIn.json(r);
        });
        s.route("*", "/p2p/blocks", this::p2pBlocks);
        // a peer's relayed transaction (the neutrino stand-in's broadcast): the node's checks, as pushtx
        s.route("*", "/p2p/tx", c -> {
            JsonObject req = new JsonObject();
            req.addProperty("rawtx", c.text().trim());
            JsonObject r = push(req);
            return StandIn.text(200, r.get("ok").getAsBoolean() ? StandIn.str(r, "txid", "") : "error: " + StandIn.str(r, "error", ""));
        });
        s.route("mempool.space", "/api/v1/prices", c -> {
            JsonObject o = s.section("prices").deepCopy();
            o.addProperty("time", System.currentTimeMillis() / 1000);
            return StandIn.json(o);
        });
        long interval = StandIn.num(cfg, "block_interval_s", 0);
        if (interval > 0) {
            timer = new Timer("standin-blocks", true);
            timer.schedule(new TimerTask() {
                @Override public void run() { mine(); }
            }, interval * 1000, interval * 1000);
        }
    }

    void stop() {
        if (timer != null) timer.cancel();
        for (WebSocket w : streams) w.close(1001, "restart");
    }

    /** The output script of [address], or null when it is none. */
    static byte[] scriptOf(String address) {
        try {
            var r = Bitcoin.addressToPublicKeyScript(Block.LivenetGenesisBlock.hash, address.trim());
            return r.isRight() ? Script.write(r.getRight()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Builds the transaction that funds [address] with [value] at [height] and records its coin. */
    private synchronized void fund(String address, long value, int height, boolean coinbase, int n) {
        byte[] script = scriptOf(address);
        if (script == null) throw new IllegalArgumentException("stand-in data: not an address: " + address);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        le(b, 2, 4);
        b.write(1);
        byte[] prev = coinbase ? new byte[32] : Crypto.sha256((address + "/" + n).getBytes(StandardCharsets.UTF_8));
        b.write(prev, 0, 32);
        le(b, coinbase ? 0xffffffffL : 0, 4);
        byte[] sig = {3, (byte) height, (byte) (height >> 8), (byte) (height >> 16)};
        b.write(sig.length);
        b.write(sig, 0, sig.length);
        le(b, 0xffffffffL, 4);
        b.write(1);
        le(b, value, 8);
        b.write(script.length);
        b.write(script, 0, script.length);
        le(b, 0, 4);
        Tx tx = new Tx();
        tx.hex = StandIn.hex(b.toByteArray());
        tx.txid = StandIn.hex(reverse(Crypto.hash256(b.toByteArray())));
        tx.height = height;
        tx.scripts.add(script);
        txs.put(tx.txid, tx);
        Coin c = new Coin();
        c.txid = tx.txid;
        c.value = value;
        c.script = script;
        c.height = height;
        c.coinbase = coinbase;
        coins.put(tx.txid + ":0", c);
        blocks.computeIfAbsent(height, h -> new ArrayList<>()).add(tx.txid);
    }

    private MockResponse handle(StandIn.Call c) {
        switch (c.path) {
            case "/api/wallet_utxos.php": return utxos(c);
            case "/api/wallet_mempool.php": return mempool(c.query.getOrDefault("address", ""));
            case "/api/tx_status.php": return txStatus(c.query.getOrDefault("txid", ""));
            case "/api/tip.php": return StandIn.text(200, String.valueOf(tip));
            case "/api/chain_status.php": return status();
            case "/api/app/merkle.php": return merkle(c.query.getOrDefault("txid", ""));
            case "/api/app/headers.php": return headers(c);
            case "/api/pushtx.php": return StandIn.json(push(c.json()));
            case "/api.php": return "block_odds".equals(c.query.get("mode")) ? s.mining.odds()
                    : "block".equals(c.query.get("mode")) ? blockDetail(c) : blockList(c);
            default: return stream(c);
        }
    }

    private synchronized MockResponse utxos(StandIn.Call c) {
        JsonArray list = new JsonArray();
        for (String a : c.query.getOrDefault("addresses", "").split(",")) {
            byte[] script = scriptOf(a);
            if (script == null) continue;
            for (JsonObject u : coinsOf(a, script)) list.add(u);
        }
        JsonObject o = StandIn.ok();
        o.add("utxos", list);
        o.addProperty("tip_height", tip);
        for (String k : new String[] {"maturity_depth", "relay_depth", "window_start"}) {
            if (cfg.has(k)) o.add(k, cfg.get(k));
        }
        return StandIn.json(o);
    }

    /**
     * The confirmed unspent coins of [script] (those a mempool transaction spends are flagged), as
     * wallet_utxos lists them; a mempool transaction's outputs are wallet_mempool's until a block.
     */
    private List<JsonObject> coinsOf(String address, byte[] script) {
        List<JsonObject> out = new ArrayList<>();
        for (Coin coin : coins.values()) {
            if (!java.util.Arrays.equals(coin.script, script) || coin.height <= 0) continue;
            Tx spender = coin.spentBy == null ? null : txs.get(coin.spentBy);
            if (spender != null && spender.height > 0) continue;
            JsonObject u = new JsonObject();
            u.addProperty("address", address);
            u.addProperty("txid", coin.txid);
            u.addProperty("vout", coin.vout);
            u.addProperty("value", coin.value);
            u.addProperty("height", coin.height);
            u.addProperty("coinbase", coin.coinbase);
            u.addProperty("script_hex", StandIn.hex(coin.script));
            u.addProperty("hex", txs.get(coin.txid).hex);
            u.addProperty("confirmations", coin.height > 0 ? tip - coin.height + 1 : 0);
            u.addProperty("spent_in_mempool", spender != null);
            out.add(u);
        }
        return out;
    }

    private synchronized MockResponse mempool(String address) {
        byte[] script = scriptOf(address);
        JsonArray list = new JsonArray();
        for (Tx tx : txs.values()) {
            if (tx.height > 0 || script == null) continue;
            boolean touches = false;
            for (byte[] out : tx.scripts) touches |= java.util.Arrays.equals(out, script);
            for (String in : tx.inputs) {
                Coin spent = coins.get(in);
                touches |= spent != null && java.util.Arrays.equals(spent.script, script);
            }
            if (!touches) continue;
            JsonObject t = new JsonObject();
            t.addProperty("txid", tx.txid);
            t.addProperty("hex", tx.hex);
            t.addProperty("seen", tx.seen);
            list.add(t);
        }
        JsonObject o = StandIn.ok();
        o.addProperty("count", list.size());
        o.add("txs", list);
        return StandIn.json(o);
    }

    private synchronized MockResponse txStatus(String txid) {
        Tx tx = txs.get(txid.toLowerCase());
        JsonObject o = StandIn.ok();
        o.addProperty("txid", txid);
        o.addProperty("known", tx != null);
        o.addProperty("confirmed", tx != null && tx.height > 0);
        if (tx != null && tx.height > 0) o.addProperty("height", tx.height);
        o.addProperty("tipHeight", tip);
        o.addProperty("confirmations", tx != null && tx.height > 0 ? tip - tx.height + 1 : 0);
        return StandIn.json(o);
    }

    private MockResponse status() {
        JsonObject o = s.section("chain").has("status") ? cfg.getAsJsonObject("status").deepCopy() : new JsonObject();
        o.addProperty("ok", true);
        if (!o.has("operational")) o.addProperty("operational", true);
        o.addProperty("block_height", tip);
        return StandIn.json(o);
    }

    /** The merkle branch of [txid] in its block (double SHA-256, hashes shown reversed). */
    private synchronized MockResponse merkle(String txid) {
        Tx tx = txs.get(txid.toLowerCase());
        List<String> block = tx == null || tx.height <= 0 ? null : blocks.get(tx.height);
        if (block == null) return StandIn.json(StandIn.error("unknown or unconfirmed tx"));
        int pos = block.indexOf(tx.txid);
        List<byte[]> level = new ArrayList<>();
        for (String id : block) level.add(reverse(unhex(id)));
        JsonArray branch = new JsonArray();
        int p = pos;
        while (level.size() > 1) {
            if (level.size() % 2 == 1) level.add(level.get(level.size() - 1));
            branch.add(StandIn.hex(reverse(level.get(p ^ 1))));
            List<byte[]> next = new ArrayList<>();
            for (int i = 0; i < level.size(); i += 2) {
                byte[] pair = new byte[64];
                System.arraycopy(level.get(i), 0, pair, 0, 32);
                System.arraycopy(level.get(i + 1), 0, pair, 32, 32);
                next.add(Crypto.hash256(pair));
            }
            level = next;
            p >>= 1;
        }
        JsonObject o = StandIn.ok();
        o.addProperty("height", tx.height);
        o.addProperty("pos", pos);
        o.addProperty("txCount", block.size());
        o.add("branch", branch);
        return StandIn.json(o);
    }

    /** The headers the data file gives ("headers": height → 164-byte header hex), from..from+count-1, joined. */
    private MockResponse headers(StandIn.Call c) {
        int from = Integer.parseInt(c.query.getOrDefault("from", "0"));
        int count = Integer.parseInt(c.query.getOrDefault("count", "0"));
        JsonObject given = cfg.has("headers") ? cfg.getAsJsonObject("headers") : new JsonObject();
        StringBuilder sb = new StringBuilder();
        for (int h = from; h < from + count && h <= tip; h++) {
            JsonElement e = given.get(String.valueOf(h));
            if (e == null) break;
            sb.append(e.getAsString());
        }
        JsonObject o = StandIn.ok();
        o.addProperty("tip", tip);
        o.addProperty("headers", sb.toString());
        return StandIn.json(o);
    }

    /** pushtx: {"rawtx"} → {"ok", "result": {"txid"}} or {"ok": false, "errors"} as a node refuses it. */
    synchronized JsonObject push(JsonObject req) {
        return push(req, false);
    }

    /** The node's checks of a raw transaction; with [dryRun] (blake2b_testtx) nothing is applied. */
    synchronized JsonObject push(JsonObject req, boolean dryRun) {
        Transaction tx;
        String raw = StandIn.str(req, "rawtx", "");
        try {
            tx = Transaction.read(raw);
        } catch (RuntimeException e) {
            return refusal("TX decode failed");
        }
        String txid = tx.txid.toString();
        if (txs.containsKey(txid)) return accepted(txid);
        long in = 0, out = 0;
        long maturity = StandIn.num(cfg, "coinbase_maturity", 100);
        for (TxIn i : tx.txIn) {
            String key = i.outPoint.txid + ":" + i.outPoint.index;
            Coin coin = coins.get(key);
            if (coin == null) return refusal("bad-txns-inputs-missingorspent");
            if (coin.spentBy != null) return refusal("txn-mempool-conflict");
            if (coin.coinbase && (coin.height <= 0 || tip - coin.height + 1 < maturity)) return refusal("bad-txns-premature-spend-of-coinbase");
            in += coin.value;
        }
        for (TxOut o : tx.txOut) out += o.amount.getSat();
        if (tx.txIn.isEmpty() || tx.txOut.isEmpty()) return refusal("bad-txns-vin-empty");
        if (out > in) return refusal("bad-txns-in-belowout");
        if (dryRun) {
            JsonObject o = accepted(txid);
            o.addProperty("vsize", (tx.weight() + 3) / 4);
            return o;
        }
        Tx t = new Tx();
        t.txid = txid;
        t.hex = raw.toLowerCase();
        t.seen = System.currentTimeMillis() / 1000;
        for (TxIn i : tx.txIn) {
            String key = i.outPoint.txid + ":" + i.outPoint.index;
            coins.get(key).spentBy = txid;
            t.inputs.add(key);
        }
        for (int v = 0; v < tx.txOut.size(); v++) {
            Coin coin = new Coin();
            coin.txid = txid;
            coin.vout = v;
            coin.value = tx.txOut.get(v).amount.getSat();
            coin.script = tx.txOut.get(v).publicKeyScript.toByteArray();
            coins.put(txid + ":" + v, coin);
            t.scripts.add(coin.script);
        }
        txs.put(txid, t);
        s.rentals.paidOnChain(t, this);
        notifyStreams();
        return accepted(txid);
    }

    private static JsonObject accepted(String txid) {
        JsonObject o = StandIn.ok();
        JsonObject r = new JsonObject();
        r.addProperty("txid", txid);
        o.add("result", r);
        o.addProperty("txid", txid);
        return o;
    }

    private static JsonObject refusal(String error) {
        JsonObject o = StandIn.error(error);
        JsonArray errors = new JsonArray();
        errors.add(error);
        o.add("errors", errors);
        return o;
    }

    /** Mines a block: the tip moves up one and every mempool transaction confirms in it. */
    public synchronized int mine() {
        tip++;
        List<String> block = new ArrayList<>();
        for (Tx tx : txs.values()) {
            if (tx.height != 0) continue;
            tx.height = tip;
            block.add(tx.txid);
        }
        for (Coin c : coins.values()) {
            if (c.height == 0 && block.contains(c.txid)) c.height = tip;
        }
        blocks.put(tip, block);
        notifyStreams();
        return tip;
    }

    /** The address of an output script (Bitcoin's mainnet forms, which the chain keeps), or null. */
    static String addressOf(byte[] script) {
        try {
            var r = Bitcoin.addressFromPublicKeyScript(Block.LivenetGenesisBlock.hash, script);
            return r.isRight() ? r.getRight() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The blocks list (api.php?mode=blocks): the blocks this stand-in knows, newest first. */
    private synchronized MockResponse blockList(StandIn.Call c) {
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
        JsonArray list = new JsonArray();
        List<Integer> heights = new ArrayList<>(blocks.keySet());
        heights.sort(java.util.Collections.reverseOrder());
        String miner = StandIn.str(s.section("mining"), "miner", null);
        for (int h : heights.subList(0, Math.min(limit, heights.size()))) {
            JsonObject b = new JsonObject();
            b.addProperty("height", h);
            b.addProperty("hash", StandIn.hex(Crypto.sha256(String.join(",", blocks.get(h)).concat("@" + h).getBytes(StandardCharsets.UTF_8))));
            if (miner != null) b.addProperty("miner", miner);
            b.addProperty("txcount", blocks.get(h).size());
            b.addProperty("confirmed", true);
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("blocks", list);
        o.addProperty("found", blocks.size());
        return StandIn.json(o);
    }

    /**
     * One block's detail (api.php?mode=block&height=…): its height and its coinbase's outputs (the
     * outputs of the block's first transaction, address and sats each) with their sum as the
     * reward; an unknown height gives an empty object.
     */
    private synchronized MockResponse blockDetail(StandIn.Call c) {
        JsonObject o = new JsonObject();
        int h = Integer.parseInt(c.query.getOrDefault("height", "0"));
        List<String> ids = blocks.get(h);
        if (ids == null || ids.isEmpty()) return StandIn.json(o);
        JsonArray outs = new JsonArray();
        long total = 0;
        for (TxOut out : Transaction.read(txs.get(ids.get(0)).hex).txOut) {
            JsonObject row = new JsonObject();
            row.addProperty("address", addressOf(out.publicKeyScript.toByteArray()));
            row.addProperty("sats", out.amount.getSat());
            total += out.amount.getSat();
            outs.add(row);
        }
        o.addProperty("height", h);
        o.addProperty("reward", total / 1e8);
        o.add("coinbase", outs);
        return StandIn.json(o);
    }

    /**
     * The chain as its peers hand it to a block-filter client (the neutrino stand-in in
     * stubs/nativelibs): the tip, the blocks from height [from] on that this stand-in knows, each
     * with its raw transactions in order, and the mempool's raw transactions.
     */
    private synchronized MockResponse p2pBlocks(StandIn.Call c) {
        int from = Integer.parseInt(c.query.getOrDefault("from", "0"));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<String>> b : new java.util.TreeMap<>(blocks).tailMap(from).entrySet()) {
            JsonObject block = new JsonObject();
            block.addProperty("height", b.getKey());
            JsonArray raw = new JsonArray();
            for (String id : b.getValue()) raw.add(txs.get(id).hex);
            block.add("txs", raw);
            list.add(block);
        }
        JsonArray pool = new JsonArray();
        for (Tx tx : txs.values()) if (tx.height == 0) pool.add(tx.hex);
        JsonObject o = StandIn.ok();
        o.addProperty("tip", tip);
        o.add("blocks", list);
        o.add("mempool", pool);
        return StandIn.json(o);
    }

    // ---- the wallet stream: {"op":"subscribe","addresses":[…]} → one snapshot per address, again on each change ----

    private MockResponse stream(StandIn.Call c) {
        return StandIn.upgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response r) { streams.add(ws); }

            @Override public void onMessage(WebSocket ws, String text) {
                JsonObject m = StandIn.parse(text);
                if (!"subscribe".equals(StandIn.str(m, "op", ""))) return;
                List<String> list = new ArrayList<>();
                if (m.has("addresses")) for (JsonElement e : m.getAsJsonArray("addresses")) list.add(e.getAsString());
                subscribed.put(ws, list);
                send(ws, list);
            }

            @Override public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }

            @Override public void onFailure(WebSocket ws, Throwable t, Response r) { drop(ws); }
        });
    }

    private void drop(WebSocket ws) {
        streams.remove(ws);
        subscribed.remove(ws);
    }

    private void notifyStreams() {
        for (Map.Entry<WebSocket, List<String>> e : subscribed.entrySet()) send(e.getKey(), e.getValue());
    }

    private synchronized void send(WebSocket ws, List<String> addresses) {
        for (String a : addresses) {
            byte[] script = scriptOf(a);
            if (script == null) continue;
            JsonObject m = StandIn.ok();
            m.addProperty("type", "utxos");
            m.addProperty("address", a);
            m.addProperty("tip_height", tip);
            JsonArray list = new JsonArray();
            for (JsonObject u : coinsOf(a, script)) list.add(u);
            m.add("utxos", list);
            ws.send(m.toString());
        }
    }

    // ---- bytes ----

    private static void le(ByteArrayOutputStream b, long v, int n) {
        for (int i = 0; i < n; i++) b.write((int) (v >>> (8 * i)) & 0xff);
    }

    static byte[] reverse(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }

    static byte[] unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
