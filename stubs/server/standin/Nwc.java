package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fr.acinq.bitcoin.Bech32;
import fr.acinq.bitcoin.Crypto;
import fr.acinq.secp256k1.Secp256k1;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.ChaCha20ParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the Lightning wallet behind a wallet-connect link (a NIP-47 wallet service) and for
 * the Lightning network it pays through, plus the LNURL-pay endpoints of Lightning addresses.
 *
 * The service listens on the relay stand-in ("relay" of the data's "nwc" section): it publishes its
 * info event (kind 13194), reads the requests (kind 23194) addressed to it from the paired app key,
 * encrypted with NIP-44 v2 or NIP-04 as the request says, and answers (kind 23195) from its own
 * balance ("balance_msat", changes take effect at once), invoices and transactions: get_info,
 * get_balance, pay_invoice, make_invoice, lookup_invoice, list_transactions and the node methods
 * norravio_node_status, _list_channels, _list_peers, _connect_peer, _open_channel, _close_channel,
 * _new_onchain_address (from the section's "node", "channels" and "peers"). Payments and received
 * payments are announced as notifications (23197 NIP-44, 23196 NIP-04).
 *
 * The network: every invoice the stand-in issues (make_invoice, LNURL callbacks, {@link #invoice})
 * is known by its payment hash with its preimage; pay_invoice pays a known, unexpired, unpaid one
 * and refuses others. Nothing pays the wallet's own invoices but a test's call to {@link #settle}.
 */
public final class Nwc {
    private final StandIn s;
    private final JsonObject cfg;
    private final byte[] walletSecret;
    public final String walletPubkey;
    private final String appPubkey;
    private final byte[] nodeKey;
    private final String relayHost;
    /** Every invoice of the network stand-in by payment hash: preimage, paid. */
    private final Map<String, byte[]> preimages = new ConcurrentHashMap<>();
    private final Map<String, Boolean> paid = new ConcurrentHashMap<>();
    /** The wallet's transactions, oldest first (NIP-47 transaction objects). */
    public final List<JsonObject> transactions = new CopyOnWriteArrayList<>();
    /** The cipher of the app's last request, which notifications use too. */
    private volatile boolean nip44 = true;

    Nwc(StandIn s) {
        this.s = s;
        this.cfg = s.section("nwc");
        this.walletSecret = Chain.unhex(StandIn.str(cfg, "wallet_secret", s.randomHex(32)));
        this.walletPubkey = xonly(walletSecret);
        this.appPubkey = xonly(Chain.unhex(StandIn.str(cfg, "app_secret", s.randomHex(32))));
        this.nodeKey = Crypto.sha256(walletSecret);
        this.relayHost = StandIn.str(cfg, "relay", "wss://relay.example").replaceFirst("^wss://", "").replaceAll("[:/].*$", "");
        s.relay.listeners.add(this::onEvent);
        JsonArray tags = new JsonArray();
        tags.add(tag("encryption", StandIn.str(cfg, "encryption", "nip44_v2 nip04")));
        tags.add(tag("notifications", "payment_received payment_sent"));
        s.relay.inject(relayHost, event(13194, String.join(" ", methods()), tags));
        JsonObject lnurl = s.section("lnurl").getAsJsonObject("users");
        if (lnurl != null) {
            for (String user : lnurl.keySet()) {
                s.route("*", "/.well-known/lnurlp/" + user, c -> payRequest(c, user));
                s.route("*", "/lnurlp/" + user + "/callback", c -> payCallback(c, user));
            }
        }
    }

    /** The pairing link of this wallet: its key, relay, the app's secret and the wallet's address. */
    public String uri() {
        String link = "nostr+walletconnect://" + walletPubkey + "?relay=" + URLEncoder.encode(StandIn.str(cfg, "relay", ""), StandardCharsets.UTF_8)
                + "&secret=" + StandIn.str(cfg, "app_secret", "");
        String lud16 = StandIn.str(cfg, "lud16", null);
        return lud16 == null ? link : link + "&lud16=" + URLEncoder.encode(lud16, StandardCharsets.UTF_8);
    }

    public long balanceMsat() { return StandIn.num(cfg, "balance_msat", 0); }

    private void balance(long msat) { cfg.addProperty("balance_msat", msat); }

    /**
     * An invoice of another node of the network for [sats] with [description], made at
     * [timestamp] (unix seconds) and valid for [expirySec]: what a payee hands the app's user.
     */
    public String invoice(long sats, String description, long timestamp, long expirySec) {
        byte[] preimage = Chain.unhex(s.randomHex(32));
        byte[] hash = Crypto.sha256(preimage);
        preimages.put(StandIn.hex(hash), preimage);
        return Bolt11.encode(sats * 1000, timestamp, expirySec, hash, description, null, Chain.unhex(s.randomHex(32)));
    }

    /** Whether the invoice with [paymentHash] was paid. */
    public boolean isPaid(String paymentHash) { return paid.getOrDefault(paymentHash, false); }

    /** An outside payer pays the wallet's invoice [paymentHash]: it settles and the app is told. */
    public synchronized boolean settle(String paymentHash) {
        JsonObject tx = find(paymentHash, "incoming");
        long now = System.currentTimeMillis() / 1000;
        if (tx == null || !"pending".equals(StandIn.str(tx, "state", "")) || StandIn.num(tx, "expires_at", 0) <= now) return false;
        tx.addProperty("state", "settled");
        tx.addProperty("settled_at", now);
        tx.addProperty("preimage", StandIn.hex(preimages.get(paymentHash)));
        paid.put(paymentHash, true);
        balance(balanceMsat() + StandIn.num(tx, "amount", 0));
        notify("payment_received", tx);
        return true;
    }

    private List<String> methods() {
        List<String> out = new ArrayList<>();
        JsonElement m = cfg.get("methods");
        if (m != null) for (JsonElement e : m.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    // ---- requests ----

    private void onEvent(String host, JsonObject e) {
        if (!host.equals(relayHost) || StandIn.num(e, "kind", 0) != 23194) return;
        if (!walletPubkey.equals(tagValue(e, "p")) || !appPubkey.equals(StandIn.str(e, "pubkey", ""))) return;
        String exp = tagValue(e, "expiration");
        if (exp != null && Long.parseLong(exp) < System.currentTimeMillis() / 1000) return;
        boolean viaNip44 = "nip44_v2".equals(tagValue(e, "encryption"));
        byte[] shared = sharedX(walletSecret, StandIn.str(e, "pubkey", ""));
        JsonObject request;
        try {
            String plain = viaNip44 ? nip44Decrypt(e.get("content").getAsString(), conversationKey(shared)) : nip04Decrypt(e.get("content").getAsString(), shared);
            request = JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception ex) {
            return;
        }
        nip44 = viaNip44;
        String method = StandIn.str(request, "method", "");
        JsonObject params = request.has("params") && request.get("params").isJsonObject() ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("result_type", method);
        try {
            if (!methods().contains(method)) throw fail("NOT_IMPLEMENTED", "unknown method " + method);
            answer.add("result", handle(method, params));
        } catch (Refusal r) {
            answer.add("error", r.error);
        } catch (RuntimeException ex) {
            answer.add("error", fail("INTERNAL", String.valueOf(ex)).error);
        }
        JsonArray tags = new JsonArray();
        tags.add(tag("p", appPubkey));
        tags.add(tag("e", StandIn.str(e, "id", "")));
        if (viaNip44) tags.add(tag("encryption", "nip44_v2"));
        String content = viaNip44 ? nip44Encrypt(answer.toString(), conversationKey(shared)) : nip04Encrypt(answer.toString(), shared);
        s.relay.inject(relayHost, event(23195, content, tags));
    }

    /** A refused request: its NIP-47 error (code, message). */
    private static final class Refusal extends RuntimeException {
        final JsonObject error = new JsonObject();

        Refusal(String code, String message) {
            super(message);
            error.addProperty("code", code);
            error.addProperty("message", message);
        }
    }

    private static Refusal fail(String code, String message) {
        return new Refusal(code, message);
    }

    private synchronized JsonElement handle(String method, JsonObject p) {
        long now = System.currentTimeMillis() / 1000;
        switch (method) {
            case "get_info": {
                JsonObject node = node();
                JsonObject o = new JsonObject();
                o.addProperty("alias", StandIn.str(node, "alias", ""));
                o.addProperty("color", StandIn.str(node, "color", ""));
                o.addProperty("pubkey", StandIn.hex(nodePub()));
                o.addProperty("network", "mainnet");
                o.addProperty("block_height", StandIn.num(node, "block_height", 0));
                JsonArray m = new JsonArray();
                for (String x : methods()) m.add(x);
                o.add("methods", m);
                JsonArray n = new JsonArray();
                n.add("payment_received");
                n.add("payment_sent");
                o.add("notifications", n);
                return o;
            }
            case "get_balance": {
                JsonObject o = new JsonObject();
                o.addProperty("balance", balanceMsat());
                return o;
            }
            case "pay_invoice": return pay(p, now);
            case "make_invoice": {
                long amount = StandIn.num(p, "amount", 0);
                if (amount <= 0) throw fail("OTHER", "amount missing");
                long expiry = StandIn.num(p, "expiry", 3600);
                byte[] preimage = Chain.unhex(s.randomHex(32));
                byte[] hash = Crypto.sha256(preimage);
                String hex = StandIn.hex(hash);
                preimages.put(hex, preimage);
                String description = StandIn.str(p, "description", "");
                JsonObject tx = tx("incoming", "pending", Bolt11.encode(amount, now, expiry, hash, description, null, nodeKey),
                        description, hex, amount, 0, now, now + expiry);
                transactions.add(tx);
                return tx;
            }
            case "lookup_invoice": {
                String hash = StandIn.str(p, "payment_hash", null);
                if (hash == null && p.has("invoice")) {
                    Bolt11.Invoice inv = Bolt11.decode(p.get("invoice").getAsString());
                    if (inv != null) hash = StandIn.hex(inv.paymentHash);
                }
                JsonObject tx = hash == null ? null : find(hash, null);
                if (tx == null) throw fail("NOT_FOUND", "no such invoice");
                if ("pending".equals(StandIn.str(tx, "state", "")) && StandIn.num(tx, "expires_at", Long.MAX_VALUE) <= now) tx.addProperty("state", "expired");
                return tx;
            }
            case "list_transactions": {
                long limit = StandIn.num(p, "limit", Long.MAX_VALUE), offset = StandIn.num(p, "offset", 0);
                List<JsonObject> all = new ArrayList<>(transactions);
                java.util.Collections.reverse(all);
                JsonArray list = new JsonArray();
                for (int i = (int) offset; i < all.size() && list.size() < limit; i++) list.add(all.get(i));
                JsonObject o = new JsonObject();
                o.add("transactions", list);
                return o;
            }
            case "norravio_node_status": {
                JsonObject o = node().deepCopy();
                o.addProperty("pubkey", StandIn.hex(nodePub()));
                o.addProperty("lightning_spendable_sat", balanceMsat() / 1000);
                long receivable = 0, active = 0, pending = 0;
                for (JsonElement c : channels()) {
                    JsonObject ch = c.getAsJsonObject();
                    if ("open".equals(StandIn.str(ch, "status", ""))) {
                        active++;
                        receivable += StandIn.num(ch, "remote_sat", 0);
                    } else if ("pending_open".equals(StandIn.str(ch, "status", ""))) {
                        pending++;
                    }
                }
                o.addProperty("lightning_receivable_sat", receivable);
                o.addProperty("num_active_channels", active);
                o.addProperty("num_pending_channels", pending);
                o.addProperty("num_peers", peers().size());
                return o;
            }
            case "norravio_list_channels": {
                JsonObject o = new JsonObject();
                o.add("channels", channels().deepCopy());
                return o;
            }
            case "norravio_list_peers": {
                JsonObject o = new JsonObject();
                o.add("peers", peers().deepCopy());
                return o;
            }
            case "norravio_connect_peer": {
                String uri = StandIn.str(p, "uri", "");
                String key = uri.contains("@") ? uri.substring(0, uri.indexOf('@')) : uri;
                if (!key.matches("0[23][0-9a-f]{64}")) throw fail("OTHER", "bad peer uri");
                JsonObject o = new JsonObject();
                if (peer(key) == null) {
                    JsonObject peer = new JsonObject();
                    peer.addProperty("pubkey", key);
                    peer.addProperty("address", uri.contains("@") ? uri.substring(uri.indexOf('@') + 1) : "");
                    peer.addProperty("inbound", false);
                    peers().add(peer);
                }
                o.addProperty("connected", true);
                return o;
            }
            case "norravio_open_channel": {
                String key = StandIn.str(p, "peer_pubkey", "");
                long amount = StandIn.num(p, "amount_sat", 0);
                JsonObject node = node();
                long onchain = StandIn.num(node, "onchain_confirmed_sat", 0);
                if (peer(key) == null) throw fail("OTHER", "peer not connected");
                if (amount <= 0 || amount > onchain) throw fail("INSUFFICIENT_BALANCE", "not enough on-chain funds");
                node.addProperty("onchain_confirmed_sat", onchain - amount);
                String txid = s.randomHex(32);
                JsonObject ch = new JsonObject();
                ch.addProperty("channel_point", txid + ":0");
                ch.addProperty("peer_pubkey", key);
                ch.addProperty("capacity_sat", amount);
                ch.addProperty("local_sat", amount);
                ch.addProperty("remote_sat", 0);
                ch.addProperty("active", false);
                ch.addProperty("public", !p.has("public") || p.get("public").getAsBoolean());
                ch.addProperty("status", "pending_open");
                ch.addProperty("funding_txid", txid);
                ch.addProperty("confirmations", 0);
                ch.addProperty("initiator", "local");
                channels().add(ch);
                JsonObject o = new JsonObject();
                o.addProperty("funding_txid", txid);
                o.addProperty("id", txid + ":0");
                return o;
            }
            case "norravio_close_channel": {
                String point = StandIn.str(p, "channel_point", StandIn.str(p, "id", ""));
                for (JsonElement c : channels()) {
                    JsonObject ch = c.getAsJsonObject();
                    if (!point.equals(StandIn.str(ch, "channel_point", null)) && !point.equals(StandIn.str(ch, "short_channel_id", null))) continue;
                    String txid = s.randomHex(32);
                    ch.addProperty("status", p.has("force") && p.get("force").getAsBoolean() ? "force_closing" : "closing");
                    ch.addProperty("active", false);
                    ch.addProperty("closing_txid", txid);
                    JsonObject o = new JsonObject();
                    o.addProperty("closing_txid", txid);
                    return o;
                }
                throw fail("NOT_FOUND", "no such channel");
            }
            case "norravio_new_onchain_address": {
                byte[] pub = Secp256k1.Companion.get().pubKeyCompress(Secp256k1.Companion.get().pubkeyCreate(Chain.unhex(s.randomHex(32))));
                JsonObject o = new JsonObject();
                o.addProperty("address", Bech32.encodeWitnessAddress("bc", (byte) 0, Crypto.hash160(pub)));
                return o;
            }
            default:
                throw fail("NOT_IMPLEMENTED", "unknown method " + method);
        }
    }

    /** pay_invoice: a known, unexpired, unpaid invoice of the network, within the balance (with the fee). */
    private JsonElement pay(JsonObject p, long now) {
        Bolt11.Invoice inv = Bolt11.decode(StandIn.str(p, "invoice", ""));
        if (inv == null) throw fail("OTHER", "invalid invoice");
        String hash = StandIn.hex(inv.paymentHash);
        Long amount = inv.amountMsat != null ? inv.amountMsat : (p.has("amount") ? p.get("amount").getAsLong() : null);
        if (amount == null || amount <= 0) throw fail("OTHER", "amount missing");
        if (inv.expiredAt(now)) throw fail("OTHER", "invoice expired");
        byte[] preimage = preimages.get(hash);
        if (preimage == null || isPaid(hash)) throw fail("PAYMENT_FAILED", "no route found");
        long fee = amount * StandIn.num(cfg, "fee_ppm", 0) / 1_000_000 + StandIn.num(cfg, "fee_base_msat", 0);
        if (amount + fee > balanceMsat()) throw fail("INSUFFICIENT_BALANCE", "not enough funds");
        balance(balanceMsat() - amount - fee);
        paid.put(hash, true);
        JsonObject own = find(hash, "incoming");
        if (own != null) {
            own.addProperty("state", "settled");
            own.addProperty("settled_at", now);
            own.addProperty("preimage", StandIn.hex(preimage));
            balance(balanceMsat() + amount);
        }
        JsonObject tx = tx("outgoing", "settled", inv.text, inv.description, hash, amount, fee, now, inv.timestamp + inv.expiry);
        tx.addProperty("preimage", StandIn.hex(preimage));
        tx.addProperty("settled_at", now);
        transactions.add(tx);
        notify("payment_sent", tx);
        JsonObject o = new JsonObject();
        o.addProperty("preimage", StandIn.hex(preimage));
        o.addProperty("fees_paid", fee);
        return o;
    }

    private JsonObject tx(String type, String state, String invoice, String description, String hash, long amount, long fee,
            long created, long expires) {
        JsonObject tx = new JsonObject();
        tx.addProperty("type", type);
        tx.addProperty("state", state);
        tx.addProperty("invoice", invoice);
        tx.addProperty("description", description == null ? "" : description);
        tx.addProperty("payment_hash", hash);
        tx.addProperty("amount", amount);
        tx.addProperty("fees_paid", fee);
        tx.addProperty("created_at", created);
        tx.addProperty("expires_at", expires);
        return tx;
    }

    private JsonObject find(String hash, String type) {
        for (JsonObject tx : transactions) {
            if (hash.equalsIgnoreCase(StandIn.str(tx, "payment_hash", "")) && (type == null || type.equals(StandIn.str(tx, "type", "")))) return tx;
        }
        return null;
    }

    private void notify(String type, JsonObject tx) {
        JsonObject n = new JsonObject();
        n.addProperty("notification_type", type);
        n.add("notification", tx.deepCopy());
        byte[] shared = sharedX(walletSecret, appPubkey);
        JsonArray tags = new JsonArray();
        tags.add(tag("p", appPubkey));
        boolean viaNip44 = nip44;
        String content = viaNip44 ? nip44Encrypt(n.toString(), conversationKey(shared)) : nip04Encrypt(n.toString(), shared);
        s.relay.inject(relayHost, event(viaNip44 ? 23197 : 23196, content, tags));
    }

    private JsonObject node() {
        if (!cfg.has("node")) cfg.add("node", new JsonObject());
        return cfg.getAsJsonObject("node");
    }

    private JsonArray channels() {
        if (!cfg.has("channels")) cfg.add("channels", new JsonArray());
        return cfg.getAsJsonArray("channels");
    }

    private JsonArray peers() {
        if (!cfg.has("peers")) cfg.add("peers", new JsonArray());
        return cfg.getAsJsonArray("peers");
    }

    private JsonObject peer(String key) {
        for (JsonElement e : peers()) if (key.equals(StandIn.str(e.getAsJsonObject(), "pubkey", ""))) return e.getAsJsonObject();
        return null;
    }

    private byte[] nodePub() {
        Secp256k1 k = Secp256k1.Companion.get();
        return k.pubKeyCompress(k.pubkeyCreate(nodeKey));
    }

    // ---- LNURL-pay (LUD-06, LUD-16) ----

    private MockResponse payRequest(StandIn.Call c, String user) {
        JsonObject u = s.section("lnurl").getAsJsonObject("users").getAsJsonObject(user);
        JsonObject o = new JsonObject();
        o.addProperty("tag", "payRequest");
        o.addProperty("callback", "https://" + c.host + "/lnurlp/" + user + "/callback");
        o.addProperty("minSendable", StandIn.num(u, "min_sendable", 1000));
        o.addProperty("maxSendable", StandIn.num(u, "max_sendable", 100_000_000));
        o.addProperty("metadata", metadata(c.host, user, u));
        o.addProperty("commentAllowed", StandIn.num(u, "comment_allowed", 0));
        return StandIn.json(o);
    }

    /** The callback: an invoice for the asked amount whose description hash is the metadata's. */
    private MockResponse payCallback(StandIn.Call c, String user) {
        JsonObject u = s.section("lnurl").getAsJsonObject("users").getAsJsonObject(user);
        long amount;
        try {
            amount = Long.parseLong(c.query.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return StandIn.json(status("amount missing"));
        }
        if (amount < StandIn.num(u, "min_sendable", 1000) || amount > StandIn.num(u, "max_sendable", 100_000_000)) {
            return StandIn.json(status("amount out of range"));
        }
        String comment = c.query.get("comment");
        if (comment != null && comment.length() > StandIn.num(u, "comment_allowed", 0)) return StandIn.json(status("comment too long"));
        byte[] preimage = Chain.unhex(s.randomHex(32));
        byte[] hash = Crypto.sha256(preimage);
        preimages.put(StandIn.hex(hash), preimage);
        byte[] descriptionHash = Crypto.sha256(metadata(c.host, user, u).getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.addProperty("pr", Bolt11.encode(amount, System.currentTimeMillis() / 1000, 600, hash, null, descriptionHash,
                Crypto.sha256((user + "@" + c.host).getBytes(StandardCharsets.UTF_8))));
        o.add("routes", new JsonArray());
        return StandIn.json(o);
    }

    private static String metadata(String host, String user, JsonObject u) {
        JsonArray m = new JsonArray();
        m.add(pair("text/plain", StandIn.str(u, "description", "Pay " + user)));
        m.add(pair("text/identifier", user + "@" + host));
        return m.toString();
    }

    private static JsonArray pair(String a, String b) {
        JsonArray x = new JsonArray();
        x.add(a);
        x.add(b);
        return x;
    }

    private static JsonObject status(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ERROR");
        o.addProperty("reason", reason);
        return o;
    }

    // ---- events and ciphers ----

    private JsonObject event(int kind, String content, JsonArray tags) {
        JsonObject e = new JsonObject();
        e.addProperty("pubkey", walletPubkey);
        e.addProperty("created_at", System.currentTimeMillis() / 1000);
        e.addProperty("kind", kind);
        e.add("tags", tags);
        e.addProperty("content", content);
        byte[] id = Crypto.sha256(Relay.canonical(e).getBytes(StandardCharsets.UTF_8));
        e.addProperty("id", StandIn.hex(id));
        e.addProperty("sig", StandIn.hex(Secp256k1.Companion.get().signSchnorr(id, walletSecret, Chain.unhex(s.randomHex(32)))));
        return e;
    }

    private static JsonArray tag(String name, String value) { return pair(name, value); }

    private static String tagValue(JsonObject e, String name) {
        if (!e.has("tags")) return null;
        for (JsonElement t : e.getAsJsonArray("tags")) {
            JsonArray a = t.getAsJsonArray();
            if (a.size() > 1 && name.equals(a.get(0).getAsString())) return a.get(1).getAsString();
        }
        return null;
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    static String xonly(byte[] secret) {
        return StandIn.hex(Arrays.copyOfRange(Secp256k1.Companion.get().pubkeyCreate(secret), 1, 33));
    }

    /** The x coordinate of secret × the point of the x-only key [pubkey] (even y). */
    static byte[] sharedX(byte[] secret, String pubkey) {
        byte[] point = Secp256k1.Companion.get().pubKeyTweakMul(Chain.unhex("02" + pubkey), secret);
        return Arrays.copyOfRange(point, 1, 33);
    }

    private static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] p : parts) mac.update(p);
            return mac.doFinal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** NIP-44 v2: the conversation key is HKDF-extract(salt "nip44-v2", shared x). */
    static byte[] conversationKey(byte[] sharedX) { return hmac("nip44-v2".getBytes(StandardCharsets.UTF_8), sharedX); }

    /** HKDF-expand(conversation key, nonce, 76): ChaCha20 key, ChaCha20 nonce, HMAC key. */
    private static byte[] messageKeys(byte[] conversationKey, byte[] nonce) {
        byte[] out = new byte[96];
        byte[] prev = new byte[0];
        for (int i = 0; i < 3; i++) {
            prev = hmac(conversationKey, prev, nonce, new byte[] {(byte) (i + 1)});
            System.arraycopy(prev, 0, out, i * 32, 32);
        }
        return Arrays.copyOf(out, 76);
    }

    private static byte[] chacha(byte[] keys, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("ChaCha20", "SunJCE");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(keys, 0, 32), "ChaCha20"),
                    new ChaCha20ParameterSpec(Arrays.copyOfRange(keys, 32, 44), 0));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int paddedLength(int len) {
        if (len <= 32) return 32;
        int next = Integer.highestOneBit(len - 1) << 1;
        int chunk = next <= 256 ? 32 : next / 8;
        return chunk * ((len - 1) / chunk + 1);
    }

    static String nip44Encrypt(String text, byte[] conversationKey) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] nonce = new byte[32];
        RANDOM.nextBytes(nonce);
        byte[] keys = messageKeys(conversationKey, nonce);
        ByteBuffer padded = ByteBuffer.allocate(2 + paddedLength(plain.length));
        padded.putShort((short) plain.length).put(plain);
        byte[] ct = chacha(keys, padded.array());
        byte[] mac = hmac(Arrays.copyOfRange(keys, 44, 76), nonce, ct);
        ByteBuffer out = ByteBuffer.allocate(1 + 32 + ct.length + 32);
        out.put((byte) 2).put(nonce).put(ct).put(mac);
        return Base64.getEncoder().encodeToString(out.array());
    }

    static String nip44Decrypt(String payload, byte[] conversationKey) {
        byte[] raw = Base64.getDecoder().decode(payload);
        if (raw[0] != 2) throw new IllegalArgumentException("not NIP-44 v2");
        byte[] nonce = Arrays.copyOfRange(raw, 1, 33);
        byte[] ct = Arrays.copyOfRange(raw, 33, raw.length - 32);
        byte[] keys = messageKeys(conversationKey, nonce);
        if (!Arrays.equals(hmac(Arrays.copyOfRange(keys, 44, 76), nonce, ct), Arrays.copyOfRange(raw, raw.length - 32, raw.length))) {
            throw new IllegalArgumentException("bad mac");
        }
        byte[] padded = chacha(keys, ct);
        int len = ((padded[0] & 0xff) << 8) | (padded[1] & 0xff);
        return new String(padded, 2, len, StandardCharsets.UTF_8);
    }

    static String nip04Encrypt(String text, byte[] sharedX) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sharedX, "AES"), new IvParameterSpec(iv));
            Base64.Encoder b = Base64.getEncoder();
            return b.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8))) + "?iv=" + b.encodeToString(iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String nip04Decrypt(String content, byte[] sharedX) throws Exception {
        int at = content.indexOf("?iv=");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sharedX, "AES"), new IvParameterSpec(Base64.getDecoder().decode(content.substring(at + 4))));
        return new String(c.doFinal(Base64.getDecoder().decode(content.substring(0, at))), StandardCharsets.UTF_8);
    }
}
