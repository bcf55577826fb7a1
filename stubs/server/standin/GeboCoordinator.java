package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fr.acinq.bitcoin.Crypto;
import fr.acinq.secp256k1.Secp256k1;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Stand-in for the Gebo pool's coordinator, a server that runs joint rounds for the app's pool
 * relay (the data's "gebo" section: its relay host, alpha.example by default, and its pools). Each
 * pool announces its terms (kind 32022, "d" its id, "t" kilojoin, signed by the pool's key; version
 * 3, a round creator key and an RSA blind-signing key with e = 65537) and answers the members'
 * kind-2023 messages (NIP-44 between their key and the pool's or the creator's): a join is checked
 * (the coin unspent on the chain stand-in and paying to its key, the ownership and change
 * signatures, the change the pool's fee rule leaves) and welcomed with the pool's secret and a
 * token, or refused; the roster goes to the pool after each change. Once the roster holds the
 * pool's fewest people a vote opens (asked for by a member, or by the pool's own seat when it has
 * one); when every seat accepts, the round closes with its seats, each member's blinded outputs get
 * their blind signature, and once every output of the round is handed in with a valid unblinded
 * signature the outputs go to the pool. A pool's own seats ("house": their keys, their coins funded
 * in the data) sit in the roster like any member's and accept every vote; their outputs are fresh
 * keys of the pool's.
 */
public final class GeboCoordinator {
    /** One seat: the token, its wire form, and for the pool's own seats their key and output scripts. */
    public static final class Seat {
        public String token;
        public String tokenHash;
        public JsonObject wire;
        public boolean house;
        public Boolean accepted;
        public final List<String> houseOutputs = new ArrayList<>();
    }

    /** One pool: its keys, announced terms and the round in progress. */
    public final class Pool {
        public final String id;
        final byte[] poolSecret;
        public final String poolPub;
        final byte[] creatorSecret;
        public final String creatorPub;
        final RSAPrivateCrtKey blindKey;
        final RSAPublicKey blindPub;
        public final long amount;
        public final double feeRate;
        public final int minPeers;
        public final int maxPeers;
        public final int outputs;
        final long createdAt;
        final long timeout;
        public final List<Seat> seats = new CopyOnWriteArrayList<>();
        int seq;
        public String voteId;
        public String roundId;
        public List<Seat> round;
        /** Blinded values signed for the round, and the outputs handed in with a valid signature. */
        public final List<String> blindSigned = new CopyOnWriteArrayList<>();
        public final TreeSet<String> handedIn = new TreeSet<>();
        public boolean outputsSent;

        Pool(JsonObject cfg) throws Exception {
            id = s.randomHex(16);
            poolSecret = key();
            poolPub = xonly(poolSecret);
            creatorSecret = key();
            creatorPub = xonly(creatorSecret);
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4), s.random);
            KeyPair pair = gen.generateKeyPair();
            blindKey = (RSAPrivateCrtKey) pair.getPrivate();
            blindPub = (RSAPublicKey) pair.getPublic();
            amount = StandIn.num(cfg, "amount", 10_000_000L);
            feeRate = cfg.has("fee_rate") ? cfg.get("fee_rate").getAsDouble() : 2.0;
            minPeers = (int) StandIn.num(cfg, "min_peers", 2);
            maxPeers = (int) StandIn.num(cfg, "max_peers", 5);
            outputs = (int) StandIn.num(cfg, "outputs", 1);
            createdAt = now();
            timeout = createdAt + StandIn.num(cfg, "timeout_s", 3600);
            if (cfg.has("house")) {
                for (JsonElement k : cfg.getAsJsonArray("house")) seats.add(houseSeat(this, Chain.unhex(k.getAsString())));
            }
        }

        /** The terms as the announcement carries them (GeboWire.Terms' fields). */
        JsonObject terms() {
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("poolPub", poolPub);
            t.addProperty("amount", amount);
            t.addProperty("feeRate", feeRate);
            t.addProperty("minPeers", minPeers);
            t.addProperty("maxPeers", maxPeers);
            t.addProperty("private", false);
            t.addProperty("timeout", timeout);
            t.addProperty("state", roundId == null ? "open" : "closed");
            t.addProperty("peers", seats.size());
            t.addProperty("createdAt", createdAt);
            t.addProperty("version", 3);
            t.addProperty("script", "p2wpkh");
            t.addProperty("maxInputs", 1);
            t.addProperty("creator", creatorPub);
            t.addProperty("blindKey", blindPub.getModulus().toString(16) + ":" + blindPub.getPublicExponent().toString(16));
            t.addProperty("outputs", outputs);
            return t;
        }

        void announce() {
            JsonArray tags = new JsonArray();
            tags.add(tag("d", id));
            tags.add(tag("t", "kilojoin"));
            publish(poolSecret, 32022, tags, terms().toString());
        }

        Seat seat(String tokenHash) {
            for (Seat seat : seats) if (seat.tokenHash.equals(tokenHash)) return seat;
            return null;
        }
    }

    private final StandIn s;
    private final String host;
    private final Secp256k1 secp = Secp256k1.Companion.get();
    public final List<Pool> pools = new ArrayList<>();

    GeboCoordinator(StandIn s) {
        this.s = s;
        JsonObject cfg = s.section("gebo");
        this.host = StandIn.str(cfg, "relay", "alpha.example");
        if (cfg.has("pools")) {
            for (JsonElement p : cfg.getAsJsonArray("pools")) {
                try {
                    pools.add(new Pool(p.getAsJsonObject()));
                } catch (Exception e) {
                    throw new IllegalStateException("stand-in data: gebo pool: " + e, e);
                }
            }
        }
        s.relay.listeners.add(this::onEvent);
        for (Pool pool : pools) pool.announce();
    }

    // ---- messages ----

    private void onEvent(String eventHost, JsonObject e) {
        if (!host.equals(eventHost) || StandIn.num(e, "kind", 0) != 2023) return;
        String sender = StandIn.str(e, "pubkey", "");
        String to = pTag(e);
        for (Pool pool : pools) {
            if (sender.equals(pool.creatorPub)) return;
            try {
                if (pool.poolPub.equals(to)) {
                    JsonObject m = open(pool.poolSecret, sender, StandIn.str(e, "content", ""));
                    if (m == null) return;
                    if (sender.equals(pool.poolPub)) member(pool, m);
                    else if ("join".equals(StandIn.str(m, "type", ""))) join(pool, sender, m);
                    return;
                }
                if (pool.creatorPub.equals(to)) {
                    JsonObject m = open(pool.creatorSecret, sender, StandIn.str(e, "content", ""));
                    if (m != null && "output".equals(StandIn.str(m, "type", ""))) output(pool, m);
                    return;
                }
            } catch (Exception ex) {
                return;
            }
        }
    }

    /** A join: checked, then welcomed with the pool's secret and a token, and the roster sent; or refused. */
    private synchronized void join(Pool pool, String joinPub, JsonObject m) throws Exception {
        JsonObject seatIn = m.getAsJsonObject("seat");
        JsonObject coin = seatIn.getAsJsonObject("coin");
        String txid = coin.get("txid").getAsString();
        int vout = coin.get("vout").getAsInt();
        long value = coin.get("value").getAsLong();
        String pubkey = coin.get("pubkey").getAsString();
        String changeScript = seatIn.get("change_script").getAsString();
        long changeValue = seatIn.get("change_value").getAsLong();
        String proof = StandIn.str(m, "proof", "");
        String problem = null;
        for (Seat seat : pool.seats) {
            if (seat.wire.get("join_pub").getAsString().equals(joinPub)) {
                // a join sent again: the same welcome
                welcome(pool, joinPub, seat);
                return;
            }
        }
        Chain.Coin c = s.chain.coins.get(txid + ":" + vout);
        Long change = change(pool, value);
        if (pool.roundId != null || pool.seats.size() >= pool.maxPeers) problem = "the pool is full";
        else if (c == null || c.spentBy != null || c.value != value || !StandIn.hex(c.script).equals(p2wpkh(Chain.unhex(pubkey)))) problem = "no such coin";
        else if (!verify(proof, ownership(pool, joinPub, txid, vout, value), pubkey)) problem = "the coin's proof is wrong";
        else if (!verify(StandIn.str(m, "change_sig", ""), sha256("kilojoin/v1/change|" + pool.id + "|" + txid + ":" + vout + "|" + changeScript + "|" + changeValue), pubkey)) problem = "the change's signature is wrong";
        else if (change == null || change != changeValue || (changeValue > 0) != !changeScript.isEmpty()) problem = "the change does not match the pool's fee";
        if (problem != null) {
            JsonObject r = new JsonObject();
            r.addProperty("type", "reject");
            r.addProperty("reason", problem);
            send(pool, joinPub, r);
            return;
        }
        Seat seat = new Seat();
        seat.token = s.randomHex(32);
        seat.tokenHash = StandIn.hex(sha256("kilojoin/v1/token|" + seat.token));
        seat.wire = seatJson(seat.tokenHash, txid, vout, value, pubkey, changeScript, changeValue, joinPub, proof);
        pool.seats.add(seat);
        welcome(pool, joinPub, seat);
        roster(pool);
        pool.announce();
        if (pool.seats.size() >= pool.minPeers && pool.voteId == null) {
            for (Seat house : pool.seats) {
                if (house.house) {
                    openVote(pool, house.tokenHash);
                    break;
                }
            }
        }
    }

    private void welcome(Pool pool, String joinPub, Seat seat) {
        JsonObject w = new JsonObject();
        w.addProperty("type", "welcome");
        w.addProperty("pool_secret", StandIn.hex(pool.poolSecret));
        w.addProperty("token", seat.token);
        w.addProperty("seq", pool.seq + 1);
        send(pool, joinPub, w);
    }

    private void roster(Pool pool) {
        JsonObject r = new JsonObject();
        r.addProperty("type", "roster");
        r.addProperty("seq", ++pool.seq);
        r.add("seats", seats(pool.seats));
        send(pool, pool.poolPub, r);
    }

    private void openVote(Pool pool, String by) {
        pool.voteId = s.randomHex(8);
        for (Seat seat : pool.seats) seat.accepted = seat.house ? Boolean.TRUE : null;
        JsonObject v = new JsonObject();
        v.addProperty("type", "vote_open");
        v.addProperty("by", by);
        v.addProperty("vote_id", pool.voteId);
        send(pool, pool.poolPub, v);
    }

    /** What members send to the whole pool (sealed with the pool's secret). */
    private synchronized void member(Pool pool, JsonObject m) throws Exception {
        String type = StandIn.str(m, "type", "");
        Seat seat = pool.seat(StandIn.str(m, "token_hash", ""));
        if (seat == null || seat.house) return;
        String mac = StandIn.str(m, "mac", "");
        switch (type) {
            case "close_request": {
                String voteId = StandIn.str(m, "vote_id", "");
                if (pool.voteId == null && pool.seats.size() >= pool.minPeers && mac.equals(hmac(seat.token, "close", voteId))) {
                    openVote(pool, seat.tokenHash);
                }
                return;
            }
            case "vote": {
                boolean accept = m.get("accept").getAsBoolean();
                if (pool.voteId == null || !pool.voteId.equals(StandIn.str(m, "vote_id", ""))
                        || !mac.equals(hmac(seat.token, "vote", pool.voteId, String.valueOf(accept)))) return;
                if (!accept) {
                    pool.seats.remove(seat);
                    JsonObject r = new JsonObject();
                    r.addProperty("type", "reopen");
                    r.addProperty("vote_id", pool.voteId);
                    pool.voteId = null;
                    send(pool, pool.poolPub, r);
                    roster(pool);
                    return;
                }
                seat.accepted = Boolean.TRUE;
                for (Seat other : pool.seats) if (other.accepted == null) return;
                close(pool);
                return;
            }
            case "blind": {
                if (pool.roundId == null || !pool.roundId.equals(StandIn.str(m, "round_id", "")) || !pool.round.contains(seat)) return;
                JsonElement b = m.get("blinded");
                List<byte[]> blinded = new ArrayList<>();
                if (b.isJsonArray()) for (JsonElement x : b.getAsJsonArray()) blinded.add(Chain.unhex(x.getAsString()));
                else blinded.add(Chain.unhex(b.getAsString()));
                byte[] joined = new byte[0];
                for (byte[] x : blinded) joined = concat(joined, x);
                if (blinded.size() != pool.outputs || !mac.equals(hmac(seat.token, "blind", pool.roundId, StandIn.hex(Crypto.sha256(joined))))) return;
                int size = (pool.blindPub.getModulus().bitLength() + 7) / 8;
                JsonObject r = new JsonObject();
                r.addProperty("type", "blind_sig");
                r.addProperty("token_hash", seat.tokenHash);
                r.addProperty("round_id", pool.roundId);
                JsonArray sigs = new JsonArray();
                for (byte[] x : blinded) {
                    BigInteger sig = new BigInteger(1, x).modPow(pool.blindKey.getPrivateExponent(), pool.blindKey.getModulus());
                    sigs.add(StandIn.hex(padded(sig, size)));
                    pool.blindSigned.add(StandIn.hex(x));
                }
                if (pool.outputs == 1) r.add("sig", sigs.get(0));
                else r.add("sigs", sigs);
                send(pool, pool.poolPub, r);
                return;
            }
            case "leave":
                if (pool.roundId == null && mac.equals(hmac(seat.token, "leave"))) {
                    pool.seats.remove(seat);
                    roster(pool);
                    pool.announce();
                }
                return;
            default:
        }
    }

    /** Every seat accepted: the round closes with the seats, its id and a deadline 75 s out. */
    private void close(Pool pool) throws Exception {
        pool.roundId = s.randomHex(16);
        pool.round = new ArrayList<>(pool.seats);
        for (Seat seat : pool.round) {
            for (String script : seat.houseOutputs) pool.handedIn.add(script);
        }
        JsonObject c = new JsonObject();
        c.addProperty("type", "closing");
        c.addProperty("round_id", pool.roundId);
        c.add("seats", seats(pool.round));
        c.addProperty("deadline", now() + 75);
        send(pool, pool.poolPub, c);
        pool.announce();
    }

    /** An output handed in to the creator: its unblinded signature checked; once all are in, the outputs go out. */
    private synchronized void output(Pool pool, JsonObject m) throws Exception {
        if (pool.roundId == null || !pool.roundId.equals(StandIn.str(m, "round_id", "")) || pool.outputsSent) return;
        String script = StandIn.str(m, "script", "");
        if (!script.matches("^0014[0-9a-f]{40}$")) return;
        Signature pss = Signature.getInstance("RSASSA-PSS");
        pss.setParameter(new PSSParameterSpec("SHA-384", "MGF1", MGF1ParameterSpec.SHA384, 48, 1));
        pss.initVerify(pool.blindPub);
        pss.update(concat(Chain.unhex(StandIn.str(m, "prefix", "")), Chain.unhex(script)));
        if (!pss.verify(Chain.unhex(StandIn.str(m, "sig", "")))) return;
        pool.handedIn.add(script);
        if (pool.handedIn.size() < pool.round.size() * pool.outputs) return;
        pool.outputsSent = true;
        JsonObject o = new JsonObject();
        o.addProperty("type", "outputs");
        o.addProperty("round_id", pool.roundId);
        JsonArray scripts = new JsonArray();
        for (String x : pool.handedIn) scripts.add(x);
        o.add("scripts", scripts);
        send(pool, pool.poolPub, o);
    }

    // ---- seats ----

    /** The pool's own seat for the coin of [key] the chain holds: its proofs and change made with that key. */
    private Seat houseSeat(Pool pool, byte[] key) {
        byte[] pub = secp.pubKeyCompress(secp.pubkeyCreate(key));
        String script = p2wpkh(pub);
        Chain.Coin coin = null;
        int vout = 0;
        for (java.util.Map.Entry<String, Chain.Coin> c : s.chain.coins.entrySet()) {
            if (c.getValue().spentBy == null && StandIn.hex(c.getValue().script).equals(script)) {
                coin = c.getValue();
                vout = Integer.parseInt(c.getKey().substring(c.getKey().indexOf(':') + 1));
                break;
            }
        }
        if (coin == null) throw new IllegalStateException("stand-in data: no coin for the pool's own key " + script);
        Long change = change(pool, coin.value);
        if (change == null) throw new IllegalStateException("stand-in data: the pool's own coin is too small");
        String joinPub = xonly(key());
        String proof = StandIn.hex(secp.compact2der(secp.sign(ownership(pool, joinPub, coin.txid, vout, coin.value), key)));
        Seat seat = new Seat();
        seat.house = true;
        seat.token = s.randomHex(32);
        seat.tokenHash = StandIn.hex(sha256("kilojoin/v1/token|" + seat.token));
        String changeScript = change > 0 ? p2wpkh(secp.pubKeyCompress(secp.pubkeyCreate(key()))) : "";
        seat.wire = seatJson(seat.tokenHash, coin.txid, vout, coin.value, StandIn.hex(pub), changeScript, change, joinPub, proof);
        for (int i = 0; i < pool.outputs; i++) seat.houseOutputs.add(p2wpkh(secp.pubKeyCompress(secp.pubkeyCreate(key()))));
        return seat;
    }

    private static JsonObject seatJson(String tokenHash, String txid, int vout, long value, String pubkey, String changeScript,
            long changeValue, String joinPub, String proof) {
        JsonObject coin = new JsonObject();
        coin.addProperty("txid", txid);
        coin.addProperty("vout", vout);
        coin.addProperty("value", value);
        coin.addProperty("pubkey", pubkey);
        JsonObject o = new JsonObject();
        o.addProperty("token_hash", tokenHash);
        o.add("coin", coin);
        o.addProperty("change_script", changeScript);
        o.addProperty("change_value", changeValue);
        o.addProperty("join_pub", joinPub);
        JsonArray proofs = new JsonArray();
        proofs.add(proof);
        o.add("proofs", proofs);
        return o;
    }

    private static JsonArray seats(List<Seat> seats) {
        JsonArray a = new JsonArray();
        for (Seat seat : seats) a.add(seat.wire);
        return a;
    }

    /** The pool's fee rule: the change a one-coin seat of [value] keeps (above dust), 0 without change, null when it can't pay. */
    private static Long change(Pool pool, long value) {
        long left = value - pool.amount * pool.outputs;
        long withChange = left - (long) Math.ceil((68.0 + 31.0 * pool.outputs + 31 + 5.25) * pool.feeRate);
        if (withChange > 294) return withChange;
        if (left - (long) Math.ceil((68.0 + 31.0 * pool.outputs + 5.25) * pool.feeRate) >= 0) return 0L;
        return null;
    }

    private static byte[] ownership(Pool pool, String joinPub, String txid, int vout, long value) {
        return sha256("kilojoin/v1/own|" + pool.id + "|" + joinPub + "|" + txid + ":" + vout + "|" + value);
    }

    // ---- events and crypto ----

    /** Seals [m] to [to] under the creator's key and publishes it on the pool's relay. */
    private void send(Pool pool, String to, JsonObject m) {
        JsonArray tags = new JsonArray();
        tags.add(tag("p", to));
        publish(pool.creatorSecret, 2023, tags, seal(pool.creatorSecret, to, m.toString()));
    }

    private void publish(byte[] secret, int kind, JsonArray tags, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("pubkey", xonly(secret));
        e.addProperty("created_at", now());
        e.addProperty("kind", kind);
        e.add("tags", tags);
        e.addProperty("content", content);
        byte[] id = Crypto.sha256(Relay.canonical(e).getBytes(StandardCharsets.UTF_8));
        e.addProperty("id", StandIn.hex(id));
        byte[] aux = new byte[32];
        s.random.nextBytes(aux);
        e.addProperty("sig", StandIn.hex(secp.signSchnorr(id, secret, aux)));
        String problem = s.relay.publish(host, e);
        if (problem != null) throw new IllegalStateException("gebo coordinator: relay refused: " + problem);
    }

    private static JsonArray tag(String name, String value) {
        JsonArray t = new JsonArray();
        t.add(name);
        t.add(value);
        return t;
    }

    private static String pTag(JsonObject e) {
        if (!e.has("tags")) return null;
        for (JsonElement t : e.getAsJsonArray("tags")) {
            JsonArray a = t.getAsJsonArray();
            if (a.size() > 1 && "p".equals(a.get(0).getAsString())) return a.get(1).getAsString();
        }
        return null;
    }

    private byte[] key() {
        byte[] k = new byte[32];
        do s.random.nextBytes(k); while (!secp.secKeyVerify(k));
        return k;
    }

    private String xonly(byte[] secret) {
        return StandIn.hex(Arrays.copyOfRange(secp.pubKeyCompress(secp.pubkeyCreate(secret)), 1, 33));
    }

    private static String p2wpkh(byte[] pub) {
        return "0014" + StandIn.hex(Crypto.hash160(pub));
    }

    private boolean verify(String derHex, byte[] message, String pubkeyHex) {
        try {
            return secp.verify(Chain.unhex(derHex), message, Chain.unhex(pubkeyHex));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static byte[] sha256(String text) {
        return Crypto.sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The members' MAC: HMAC-SHA256 under the token of "kilojoin/v3|" and the parts joined by "|". */
    private static String hmac(String token, String... parts) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return StandIn.hex(mac.doFinal(("kilojoin/v3|" + String.join("|", parts)).getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] padded(BigInteger v, int size) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) b = Arrays.copyOfRange(b, 1, b.length);
        return concat(new byte[size - b.length], b);
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // NIP-44 v2: the conversation key of two keys, and a payload sealed and opened under it.

    private byte[] conversation(byte[] secret, String pubHex) throws Exception {
        byte[] pub = concat(new byte[]{2}, Chain.unhex(pubHex));
        byte[] shared = Arrays.copyOfRange(secp.pubKeyCompress(secp.pubKeyTweakMul(secp.pubkeyParse(pub), secret)), 1, 33);
        return hmacSha256("nip44-v2".getBytes(StandardCharsets.UTF_8), shared);
    }

    private String seal(byte[] secret, String to, String text) {
        try {
            byte[] key = conversation(secret, to);
            byte[] nonce = new byte[32];
            s.random.nextBytes(nonce);
            byte[][] keys = messageKeys(key, nonce);
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[2 + paddedLength(plain.length)];
            padded[0] = (byte) (plain.length >>> 8);
            padded[1] = (byte) plain.length;
            System.arraycopy(plain, 0, padded, 2, plain.length);
            byte[] cipher = chacha(keys[0], keys[1], padded);
            byte[] mac = hmacSha256(keys[2], concat(nonce, cipher));
            return Base64.getEncoder().encodeToString(concat(new byte[]{2}, nonce, cipher, mac));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject open(byte[] secret, String from, String payload) throws Exception {
        byte[] data = Base64.getDecoder().decode(payload);
        if (data.length < 99 || data[0] != 2) return null;
        byte[] nonce = Arrays.copyOfRange(data, 1, 33);
        byte[] cipher = Arrays.copyOfRange(data, 33, data.length - 32);
        byte[][] keys = messageKeys(conversation(secret, from), nonce);
        if (!MessageDigest.isEqual(Arrays.copyOfRange(data, data.length - 32, data.length), hmacSha256(keys[2], concat(nonce, cipher)))) return null;
        byte[] padded = chacha(keys[0], keys[1], cipher);
        int n = ((padded[0] & 0xff) << 8) | (padded[1] & 0xff);
        JsonElement m = JsonParser.parseString(new String(padded, 2, n, StandardCharsets.UTF_8));
        return m.isJsonObject() ? m.getAsJsonObject() : null;
    }

    private static byte[][] messageKeys(byte[] key, byte[] nonce) throws Exception {
        byte[] okm = new byte[76];
        byte[] block = new byte[0];
        int done = 0;
        for (int i = 1; done < okm.length; i++) {
            block = hmacSha256(key, concat(block, nonce, new byte[]{(byte) i}));
            int n = Math.min(block.length, okm.length - done);
            System.arraycopy(block, 0, okm, done, n);
            done += n;
        }
        return new byte[][]{Arrays.copyOfRange(okm, 0, 32), Arrays.copyOfRange(okm, 32, 44), Arrays.copyOfRange(okm, 44, 76)};
    }

    private static int paddedLength(int length) {
        if (length <= 32) return 32;
        int next = 1 << (32 - Integer.numberOfLeadingZeros(length - 1));
        int chunk = next <= 256 ? 32 : next / 8;
        return chunk * ((length - 1) / chunk + 1);
    }

    private static byte[] chacha(byte[] key, byte[] nonce, byte[] data) {
        ChaCha7539Engine engine = new ChaCha7539Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        byte[] out = new byte[data.length];
        engine.processBytes(data, 0, data.length, out, 0);
        return out;
    }

    private static byte[] hmacSha256(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
