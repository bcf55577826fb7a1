/*
 * STUB — plain stand-in for the gomobile-bound neutrino chain client (a block-filter P2P node,
 * native and built for Android only), whose functions Neutrino declares native. Under Robolectric,
 * which hosts the app here, it takes the place of those functions (robolectric.properties names it
 * among the shadows and instruments Neutrino). Its one peer is the stand-in server's chain, asked
 * at the chain node's host name (b.node-host.example, which the JVM's hosts file points at the
 * stand-in): /p2p/blocks hands it the tip, the blocks with their raw transactions and the
 * mempool. The node's scans walk those blocks for the watched output scripts: the coins paid to
 * them and the transactions that spend them. A start fails when a configured peer's host name
 * doesn't resolve, as the node's own peer lookup does; the SOCKS proxy it is given is not used.
 * A broadcast hands the transaction to the peer (/p2p/tx), as a node relays one. Calls the app
 * makes that it doesn't do (blake2bHeight, forget, coinbaseRules) fail naming the call.
 */
package nativelibs;

import com.dalvitor.pyblockb.chain.neutrino.Neutrino;

import fr.acinq.bitcoin.Bitcoin;
import fr.acinq.bitcoin.Block;
import fr.acinq.bitcoin.Script;
import fr.acinq.bitcoin.Transaction;
import fr.acinq.bitcoin.TxIn;
import fr.acinq.bitcoin.TxOut;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@Implements(value = Neutrino.class, isInAndroidSdk = false)
public class GoNeutrino {
    /** The chain's node the stand-in server answers for. */
    private static final String PEER = "b.node-host.example:8443";
    private static final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    private static volatile boolean running;
    private static volatile boolean relay;
    private static volatile boolean viaTor;
    private static volatile String lastError = "";
    private static volatile int tip;
    private static volatile boolean synced;
    private static Set<String> watchScripts = new LinkedHashSet<>();
    private static Set<String> watchOutpoints = new LinkedHashSet<>();
    private static JSONObject restoreAt = new JSONObject();
    private static long version;
    private static String chainState;
    /** When each mempool transaction was first seen (unix seconds). */
    private static final Map<String, Long> firstSeen = new HashMap<>();

    /** Starts the node on its peers ("host:port" joined by commas); a peer whose host doesn't resolve fails the start. */
    @Implementation
    protected static void start(String dataDir, String peers, String socks) throws Exception {
        for (String peer : peers.split(",")) {
            String p = peer.trim();
            if (p.isEmpty()) continue;
            String host = p.startsWith("[") ? p.substring(1, p.indexOf(']')) : p.contains(":") ? p.substring(0, p.lastIndexOf(':')) : p;
            try {
                InetAddress.getAllByName(host);
            } catch (IOException e) {
                throw new Exception("peer " + p + ": " + e.getMessage());
            }
        }
        viaTor = !socks.isEmpty();
        lastError = "";
        running = true;
    }

    @Implementation
    protected static void stop() {
        running = false;
        synced = false;
    }

    /** The scans run to their end within their call, so none is left to cancel. */
    @Implementation
    protected static void cancelScan() {
    }

    @Implementation
    protected static void setMempoolWatch(boolean on) {
        relay = on;
    }

    @Implementation
    protected static boolean mempoolWatching() {
        return running && relay;
    }

    /** The output scripts and outpoints ("txid:vout") whose mempool transactions are reported. */
    @Implementation
    protected static synchronized void setWatch(String scripts, String outpoints) {
        watchScripts = split(scripts);
        watchOutpoints = split(outpoints);
    }

    /** The node's state: running, synced with its peer up to the peer's tip. */
    @Implementation
    protected static String status() throws JSONException {
        JSONObject o = new JSONObject().put("running", running);
        if (!running) return o.toString();
        try {
            fetch(Integer.MAX_VALUE);
        } catch (IOException e) {
            synced = false;
            lastError = String.valueOf(e.getMessage());
        }
        return o.put("synced", synced).put("headerHeight", tip).put("filterHeaderHeight", tip).put("peers", synced ? 1 : 0)
                .put("peerHeight", tip).put("checkpoints", synced ? "ok" : "pending").put("tor", viaTor)
                .put("lastError", lastError).put("peerAddrs", new JSONArray().put(PEER)).toString();
    }

    /** The coins of [targets] (addresses or output scripts) from height [from] on; spent ones too when [withSpent]. */
    @Implementation
    protected static String scanWith(String targets, long from, boolean withSpent) throws JSONException {
        Set<String> scripts = scripts(targets);
        JSONObject o = new JSONObject();
        List<JSONObject> coins;
        try {
            coins = walk(scripts, from);
        } catch (IOException | RuntimeException e) {
            return o.put("ok", false).put("error", String.valueOf(e.getMessage())).toString();
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : coins) {
            if (!withSpent && c.has("spentBy")) continue;
            list.put(c.put("confirmations", tip - c.getInt("height") + 1));
        }
        return o.put("ok", true).put("complete", true).put("synced", true).put("scannedTo", tip).put("target", tip)
                .put("headerHeight", tip).put("coins", list).toString();
    }

    /** The restore scan of [targets] from [from]: the unspent coins and the scripts that were ever paid. */
    @Implementation
    protected static String restoreScan(String targets, long from) throws JSONException {
        Set<String> scripts = scripts(targets);
        JSONObject o = new JSONObject();
        List<JSONObject> coins;
        try {
            coins = walk(scripts, from);
        } catch (IOException | RuntimeException e) {
            return o.put("ok", false).put("error", String.valueOf(e.getMessage())).toString();
        }
        JSONArray unspent = new JSONArray();
        Set<String> used = new LinkedHashSet<>();
        for (JSONObject c : coins) {
            used.add(c.getString("script"));
            if (c.has("spentBy")) continue;
            unspent.put(new JSONObject().put("script", c.getString("script")).put("txid", c.getString("txid"))
                    .put("vout", c.getInt("vout")).put("value", c.getLong("value")).put("height", c.getInt("height")));
        }
        synchronized (GoNeutrino.class) {
            restoreAt = new JSONObject().put("at", tip).put("from", from).put("target", tip).put("scripts", scripts.size());
        }
        return o.put("ok", true).put("complete", true).put("scannedTo", tip).put("target", tip).put("synced", true)
                .put("scripts", scripts.size()).put("coins", unspent).put("used", new JSONArray(used)).toString();
    }

    @Implementation
    protected static synchronized String restoreProgress() {
        return restoreAt.toString();
    }

    @Implementation
    protected static synchronized void restoreReset() {
        restoreAt = new JSONObject();
    }

    /** Takes the server's view (the scripts and coins at [height]): the scripts are watched from then on. */
    @Implementation
    protected static String seedScan(String targets, long from, long height, String coins) throws JSONException {
        Set<String> scripts = scripts(targets);
        synchronized (GoNeutrino.class) {
            watchScripts.addAll(scripts);
        }
        return new JSONObject().put("ok", true).put("scripts", scripts.size()).put("coins", new JSONArray(coins).length())
                .put("height", height).toString();
    }

    /** The mempool transactions that pay a watched script or spend a watched outpoint. */
    @Implementation
    protected static String mempoolMatches() throws Exception {
        JSONArray out = new JSONArray();
        for (Transaction tx : mempool(fetch(Integer.MAX_VALUE))) {
            if (!matches(tx)) continue;
            String txid = tx.txid.toString();
            out.put(new JSONObject().put("txid", txid).put("hex", hex(Transaction.write(tx))).put("firstSeen", firstSeen.get(txid))
                    .put("peer", PEER).put("own", false));
        }
        return out.toString();
    }

    /**
     * Waits up to [timeoutMs] for the chain (its tip or mempool) to change from the state of
     * [lastVersion]; the version, tip and mempool figures then.
     */
    @Implementation
    protected static String waitChange(long lastVersion, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            JSONObject chain = fetch(Integer.MAX_VALUE);
            List<Transaction> pool = mempool(chain);
            StringBuilder state = new StringBuilder(String.valueOf(tip));
            int matches = 0;
            long bytes = 0;
            for (Transaction tx : pool) {
                state.append(',').append(tx.txid);
                if (matches(tx)) matches++;
                bytes += Transaction.write(tx).length;
            }
            long v;
            synchronized (GoNeutrino.class) {
                if (!state.toString().equals(chainState)) {
                    chainState = state.toString();
                    version++;
                }
                v = version;
            }
            if (v != lastVersion || System.currentTimeMillis() >= end) {
                return new JSONObject().put("version", v).put("tip", tip).put("matches", matches).put("txs", pool.size())
                        .put("bytes", bytes).put("relay", relay).toString();
            }
            Thread.sleep(1000);
        }
    }

    @Implementation
    protected static long blake2bHeight() {
        throw new UnsupportedOperationException("neutrino stand-in: blake2bHeight is not stood in");
    }

    /** Hands [raw] to the peer as a node relays a transaction: the peer's txid, or "error: " and why it refused it. */
    @Implementation
    protected static String broadcast(String raw) throws IOException {
        Request request = new Request.Builder().url("https://" + PEER + "/p2p/tx")
                .post(okhttp3.RequestBody.create(raw, okhttp3.MediaType.get("text/plain"))).build();
        try (Response r = http.newCall(request).execute()) {
            if (r.body() == null) throw new IOException("peer answered HTTP " + r.code());
            return r.body().string();
        }
    }

    @Implementation
    protected static String forget(String txid) {
        throw new UnsupportedOperationException("neutrino stand-in: forget is not stood in");
    }

    @Implementation
    protected static String coinbaseRules() {
        throw new UnsupportedOperationException("neutrino stand-in: coinbaseRules is not stood in");
    }

    // ---- the chain from the peer ----

    /** The peer's tip, its blocks from [from] on and its mempool. */
    private static JSONObject fetch(int from) throws IOException {
        Request request = new Request.Builder().url("https://" + PEER + "/p2p/blocks?from=" + from).build();
        try (Response r = http.newCall(request).execute()) {
            if (!r.isSuccessful() || r.body() == null) throw new IOException("peer answered HTTP " + r.code());
            JSONObject o = new JSONObject(r.body().string());
            tip = o.getInt("tip");
            synced = true;
            return o;
        } catch (JSONException e) {
            throw new IOException("peer: " + e.getMessage());
        }
    }

    private static List<Transaction> mempool(JSONObject chain) throws JSONException {
        List<Transaction> out = new ArrayList<>();
        JSONArray pool = chain.getJSONArray("mempool");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < pool.length(); i++) {
            Transaction tx = Transaction.read(pool.getString(i));
            synchronized (GoNeutrino.class) {
                firstSeen.putIfAbsent(tx.txid.toString(), now);
            }
            out.add(tx);
        }
        return out;
    }

    private static synchronized boolean matches(Transaction tx) {
        for (TxOut o : tx.txOut) if (watchScripts.contains(hex(o.publicKeyScript.toByteArray()))) return true;
        for (TxIn i : tx.txIn) if (watchOutpoints.contains(i.outPoint.txid + ":" + i.outPoint.index)) return true;
        return false;
    }

    /**
     * Walks the blocks from [from] on: each output paying one of [scripts] is a coin (script,
     * txid, vout, value, height, coinbase, the raw transaction); a later input spending it sets
     * spentBy and spentHeight.
     */
    private static List<JSONObject> walk(Set<String> scripts, long from) throws IOException, JSONException {
        JSONArray blocks = fetch((int) from).getJSONArray("blocks");
        Map<String, JSONObject> coins = new LinkedHashMap<>();
        for (int b = 0; b < blocks.length(); b++) {
            JSONObject block = blocks.getJSONObject(b);
            int height = block.getInt("height");
            JSONArray txs = block.getJSONArray("txs");
            for (int t = 0; t < txs.length(); t++) {
                String raw = txs.getString(t);
                Transaction tx = Transaction.read(raw);
                String txid = tx.txid.toString();
                boolean coinbase = tx.txIn.size() == 1 && tx.txIn.get(0).outPoint.isCoinbase();
                for (TxIn in : tx.txIn) {
                    JSONObject spent = coins.get(in.outPoint.txid + ":" + in.outPoint.index);
                    if (spent != null) spent.put("spentBy", txid).put("spentHeight", height);
                }
                for (int v = 0; v < tx.txOut.size(); v++) {
                    TxOut out = tx.txOut.get(v);
                    String script = hex(out.publicKeyScript.toByteArray());
                    if (!scripts.contains(script)) continue;
                    coins.put(txid + ":" + v, new JSONObject().put("script", script).put("txid", txid).put("vout", v)
                            .put("value", out.amount.getSat()).put("height", height).put("coinbase", coinbase).put("hex", raw));
                }
            }
        }
        return new ArrayList<>(coins.values());
    }

    /** The output scripts (hex) of a comma-joined list of addresses or output scripts. */
    private static Set<String> scripts(String targets) {
        Set<String> out = new LinkedHashSet<>();
        for (String t : split(targets)) {
            String script = t.toLowerCase();
            try {
                var r = Bitcoin.addressToPublicKeyScript(Block.LivenetGenesisBlock.hash, t);
                if (r.isRight()) script = hex(Script.write(r.getRight()));
            } catch (RuntimeException e) {
                // not an address: the entry is a script already
            }
            out.add(script);
        }
        return out;
    }

    private static Set<String> split(String joined) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : joined.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
