/*
 * Builds and opens two-layer encrypted direct messages. createRumor makes an unsigned event whose
 * id is a SHA-256 over ChatOps.serialize. wrap encrypts the rumor's JSON into a kind-13 event
 * signed with the sender's secret, then encrypts that event's JSON under a fresh random key into a
 * kind-1059 event addressed by a p tag. openRumor undoes both layers and re-checks kind,
 * signature, author and id. Every wrap records its seal JSON in the shared wrapCache, which unwrap
 * later uses to build a new outer layer carrying a difficulty-16 nonce tag; all access to the
 * cache locks on wrapCache itself.
 */
package app.dm;

import app.crypto.AeadCipher;
import app.zaldanix.PoolCrypto;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * NIP-59 gift wraps: builds rumors, seals them (kind 13), wraps them (kind 1059)
 * and opens received wraps.
 */
public final class GiftWrap {

    /** Random source for keys, nonces and timestamp jitter. */
    public static final java.security.SecureRandom SECURE_RANDOM = new java.security.SecureRandom();

    /** Default rumor kinds. */
    public static final Set<Integer> KINDS = new LinkedHashSet<>(Arrays.asList(14, 1010));

    /** Wrap id -> seal JSON, recipient and wrap tags, kept so the wrap can be re-created. */
    public static final CacheMap wrapCache = new CacheMap(16, 0.75F, false, 0);

    /**
     * Returns the shared KINDS set itself, so any change made through the result is seen by every
     * other caller.
     */
    public static Set<Integer> getKinds() {
        return KINDS;
    }

    /**
     * Creates an unsigned rumor with a p tag for the recipient followed by extraTags.
     * Its id is the SHA-256 of the serialized event.
     */
    public static Rumor createRumor(int kind, long timestamp, String myPubkey,
            String recipientPubkey, String content, List<List<String>> extraTags)
            throws NoSuchAlgorithmException {
        // The p tag comes first and extraTags follow in order; openRumor recomputes the id from
        // the tags exactly as stored, so this order is part of the id.
        List<List<String>> tags = new ArrayList<>();
        tags.add(List.of("p", recipientPubkey));
        tags.addAll(extraTags);

        String serializedEvent = ChatOps.serialize(myPubkey, timestamp, kind, tags, content);
        // The rumor is never signed; openRumor checks this id by repeating the same
        // serialize-and-hash steps.
        String eventId = sha256Hex(serializedEvent);

        return new Rumor(kind, timestamp, eventId, myPubkey, content, tags);
    }

    /**
     * Creates a giftwrap event (kind-1059). Wraps a rumor addressed to the recipient
     * and caches the seal under the wrap id. Returns null if encryption fails.
     */
    public static NostrEvent wrap(Rumor rumor, String recipientPubkey,
            byte[] mySecret, long timestamp, List<List<String>> tags) {
        // openRumor on the receiving side calls conversationKey with its own secret and the seal's
        // pubkey to decrypt this layer.
        byte[] convKey = AeadCipher.conversationKey(mySecret, recipientPubkey);
        if (convKey == null) return null;

        JsonObjectBuilder rumorObj = new JsonObjectBuilder();
        JsonElementBuildersKt.put(rumorObj, "id", rumor.id);
        JsonElementBuildersKt.put(rumorObj, "pubkey", rumor.pubkey);
        JsonElementBuildersKt.put(rumorObj, "created_at", rumor.createdAt);
        JsonElementBuildersKt.put(rumorObj, "kind", rumor.kind);
        rumorObj.put("tags", buildTags(rumor.getTags()));
        JsonElementBuildersKt.put(rumorObj, "content", rumor.content);
        // The rumor JSON has no sig field, unlike toJson output; parseRumor reads it back without
        // expecting one.
        String rumorJson = rumorObj.build().toString();

        // Each encryption gets its own fresh 32-byte nonce.
        byte[] sealNonce = new byte[32];
        SECURE_RANDOM.nextBytes(sealNonce);
        String encContent = AeadCipher.encrypt(rumorJson, convKey, sealNonce);
        if (encContent == null) return null;

        // The seal carries no tags and is signed with the sender's own secret; its created_at is
        // set back by a random 0 to 172800 seconds, since nextInt's bound is exclusive.
        NostrEvent seal = PoolCrypto.signedJoinRequest(mySecret, 13, Collections.emptyList(), encContent,
                timestamp - SECURE_RANDOM.nextInt(172801));

        // The outer layer uses a new random key per call, so the wrap's pubkey differs from the
        // sender's; openRumor takes the outer decryption key from this pubkey.
        byte[] ephemeralSecret = new byte[32];
        SECURE_RANDOM.nextBytes(ephemeralSecret);

        convKey = AeadCipher.conversationKey(ephemeralSecret, recipientPubkey);
        if (convKey == null) return null;

        // The signed seal event, not the rumor, is what the outer layer encrypts, and this same
        // string is what the cache keeps.
        String wrapContent = toJson(seal);

        byte[] wrapNonce = new byte[32];
        SECURE_RANDOM.nextBytes(wrapNonce);
        encContent = AeadCipher.encrypt(wrapContent, convKey, wrapNonce);
        if (encContent == null) return null;

        // The recipient's p tag goes first, then the caller's tags; only the caller's tags are
        // cached, and unwrap adds the p tag back.
        List<List<String>> wrapTags = new ArrayList<>();
        wrapTags.add(List.of("p", recipientPubkey));
        wrapTags.addAll(tags);

        NostrEvent result = PoolCrypto.signedJoinRequest(ephemeralSecret, 1059, wrapTags,
                encContent, timestamp - SECURE_RANDOM.nextInt(172801));

        // Keyed by the new wrap's id; each call adds an entry, so createGiftWraps leaves three per
        // message.
        synchronized (wrapCache) {
            wrapCache.put(result.id, new WrapRequest(wrapContent, recipientPubkey, tags));
        }
        return result;
    }

    /**
     * Re-creates the cached wrap with the given id using a fresh ephemeral key and a nonce tag
     * of difficulty 16. The cached wrap is returned while it still qualifies. Returns null if
     * no entry is cached or re-wrapping fails.
     */
    public static NostrEvent unwrap(long timestamp, String wrapId) {
        // Every failure, including exceptions from mining or signing, ends in null through the
        // catch below.
        try {
            WrapRequest cached;
            synchronized (wrapCache) {
                // Read under the wrapCache lock, like every other read and write of the map and of
                // a cached entry's wrapper.
                cached = (WrapRequest) wrapCache.get(wrapId);
            }
            if (cached == null) return null;

            NostrEvent existing;
            synchronized (wrapCache) {
                existing = cached.wrapper;
            }
            // Reuses the last result while it is fresh enough and has a difficulty-16 nonce tag;
            // with timestamp 1000000 that means created_at of at least 824200.
            if (existing != null && hasMatchingNonce(16, timestamp, existing)) {
                return existing;
            }

            // Otherwise a new ephemeral key and fresh nonce give the same seal JSON a new outer
            // layer, id and signature.
            byte[] ephemeralSecret = new byte[32];
            SECURE_RANDOM.nextBytes(ephemeralSecret);

            byte[] convKey = AeadCipher.conversationKey(ephemeralSecret, cached.target);
            if (convKey == null) return null;

            // The kind field of WrapRequest holds the seal JSON stored by wrap, so the inner seal
            // stays unchanged.
            String wrapContent = cached.kind;

            byte[] wrapNonce = new byte[32];
            SECURE_RANDOM.nextBytes(wrapNonce);
            String encContent = AeadCipher.encrypt(wrapContent, convKey, wrapNonce);
            if (encContent == null) return null;

            // Pubkey and created_at are computed before mining because mineTags takes them as
            // inputs, and the signed event below uses these same values.
            String ephemeralPubkey = PoolCrypto.toHex(PoolCrypto.compressedPubKey(ephemeralSecret));
            long createdAt = timestamp - SECURE_RANDOM.nextInt(172801);

            List<List<String>> wrapTags = new ArrayList<>();
            wrapTags.add(List.of("p", cached.target));
            wrapTags.addAll(cached.wrapTags);

            // Mines over the full wrap tags at difficulty 16; a null result makes the method
            // return null.
            ArrayList minedTags = ProofOfWork.mineTags(ephemeralPubkey, createdAt, 1059, wrapTags,
                    encContent, 16, null, 64);
            if (minedTags == null) return null;

            NostrEvent newWrap = PoolCrypto.signedJoinRequest(ephemeralSecret, 1059, minedTags,
                    encContent, createdAt);

            synchronized (wrapCache) {
                // The new wrap replaces the stored one so later calls can return it through the
                // check above; the cache key stays the original wrap id.
                cached.wrapper = newWrap;
            }
            return newWrap;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** True when the event is recent enough and carries a nonce tag with the given difficulty. */
    public static boolean hasMatchingNonce(int bits, long timestamp, NostrEvent request) {
        // The cutoff is timestamp - 175800; for timestamp 1000000, created_at 824199 is rejected
        // and 824200 passes.
        if (request.createdAt < timestamp - 176400L + 600) {
            return false;
        }
        List<List<String>> tags = request.tags;
        for (List<String> tag : tags) {
            // Only a tag of at least three items named nonce counts, and its third item must equal
            // bits as a decimal string, so bits 16 matches "16" but not "016".
            if (tag.size() >= 3 && "nonce".equals(tag.get(0)) && String.valueOf(bits).equals(tag.get(2))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts each tag to a JSON array of string primitives, keeping tag and item order; an empty
     * list gives [].
     */
    public static JsonArray buildTags(List<List<String>> tags) {
        List<JsonElement> tp = new ArrayList<>();
        for (List<String> tag : tags) {
            List<JsonElement> ja = new ArrayList<>(tag.size());
            for (String s : tag) {
                ja.add(JsonElementKt.JsonPrimitive(s));
            }
            tp.add(new JsonArray(ja));
        }
        return new JsonArray(tp);
    }

    /** Hex SHA-256 of the UTF-8 bytes of s. */
    public static String sha256Hex(String s) throws NoSuchAlgorithmException {
        // A new MessageDigest is created per call; each byte is written as two lowercase hex
        // digits, giving 64 characters.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Opens a giftwrap and returns the rumor if it qualifies. Requires:
     * 1. Kind is 1059 and the content is at most 128000 characters
     * 2. Outer layer decrypts to a seal of kind 13 that passes ChatOps.verify
     * 3. Seal decrypts to a rumor whose kind is in the accepted set
     * 4. Seal pubkey matches the rumor pubkey
     * 5. Rumor id matches the recomputed id
     * Returns null if any step fails.
     */
    public static Rumor openRumor(NostrEvent e, byte[] mySecret, Set<Integer> kinds) {
        String content = e.content;
        try {
            // The size limit is checked before any decryption work.
            if (e.kind != 1059 || content.length() > 128_000) return null;

            // The outer key comes from the wrap's own pubkey, which for a wrap made here is the
            // ephemeral key.
            byte[] convKey = AeadCipher.conversationKey(mySecret, e.pubkey);
            if (convKey == null) return null;

            content = AeadCipher.decrypt(convKey, content);
            if (content == null) return null;

            NostrEvent seal = parseEvent(content);
            if (seal == null) return null;

            String sealAuthor = seal.pubkey;

            if (seal.kind != 13) return null;
            // Kind and signature are checked before the seal's content is decrypted.
            if (!ChatOps.verify(seal)) return null;

            // The inner key uses the verified seal author, the same pubkey the rumor must match
            // below.
            convKey = AeadCipher.conversationKey(mySecret, sealAuthor);
            if (convKey == null) return null;

            content = AeadCipher.decrypt(convKey, seal.content);
            if (content == null) return null;

            Rumor rumor = parseRumor(content);
            if (rumor == null) return null;

            // Rumors whose kind is not in kinds are dropped, for example kind 7 against the
            // default {14, 1010}.
            if (!kinds.contains(rumor.kind)) return null;
            // Ties the unsigned rumor to the seal's signature: a rumor naming another author is
            // rejected.
            if (!rumor.pubkey.equals(sealAuthor)) return null;

            // Recomputing the id with the same serialize call as createRumor detects any change to
            // fields or tag order.
            String serializedEvent = ChatOps.serialize(rumor.pubkey, rumor.createdAt,
                    rumor.kind, rumor.getTags(), rumor.content);
            if (!sha256Hex(serializedEvent).equals(rumor.id)) return null;

            return rumor;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Creates three giftwrap events from one rumor: one for the recipient,
     * one tagged t=self for the sender's other devices, one for the sender's own copy.
     * Returns null on any failure.
     */
    public static RelaySet createGiftWraps(String text, String to, byte[] mySecret, long timestamp,
            List<List<String>> wrapTags, List<List<String>> rumorTags, int kind) {
        try {
            // The sender's hex pubkey is derived from the secret and becomes the rumor author and
            // the target of both self copies.
            String selfPubkey = PoolCrypto.toHex(PoolCrypto.compressedPubKey(mySecret));
            // One rumor with a single id is shared by all three wraps; its p tag names the
            // recipient in every copy.
            Rumor rumor = createRumor(kind, timestamp, selfPubkey, to, text, rumorTags);

            // Any null result stops and returns null, but wraps already made keep their cache
            // entries.
            NostrEvent outgoingJr = wrap(rumor, to, mySecret, timestamp, wrapTags);
            if (outgoingJr == null) return null;

            // A copy, so appending t=self leaves the caller's wrapTags unchanged for the third
            // wrap.
            List<List<String>> selfTags = new ArrayList<>(wrapTags);
            selfTags.add(List.of("t", "self"));
            NostrEvent syncJr = wrap(rumor, selfPubkey, mySecret, timestamp, selfTags);
            if (syncJr == null) return null;

            NostrEvent ownJr = wrap(rumor, selfPubkey, mySecret, timestamp, wrapTags);
            if (ownJr == null) return null;

            return new RelaySet(rumor, outgoingJr, syncJr, ownJr);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Parses a JSON event; a missing field, a wrong JSON type or a bad number throws inside and
     * yields null.
     */
    public static NostrEvent parseEvent(String obj) {
        try {
            JsonObject o = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(obj));
            String id = JsonElementKt.getJsonPrimitive(o.get("id")).getContent();
            String pubkey = JsonElementKt.getJsonPrimitive(o.get("pubkey")).getContent();
            long createdAt = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive(o.get("created_at")));
            int kind = JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(o.get("kind")));
            List<List<String>> tags = parseTags(o);
            String content = JsonElementKt.getJsonPrimitive(o.get("content")).getContent();
            String sig = JsonElementKt.getJsonPrimitive(o.get("sig")).getContent();
            return new NostrEvent(id, pubkey, createdAt, kind, tags, content, sig);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Same as parseEvent but without sig, matching the rumor JSON written by wrap.
     */
    public static Rumor parseRumor(String obj) {
        try {
            JsonObject o = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(obj));
            String id = JsonElementKt.getJsonPrimitive(o.get("id")).getContent();
            String pubkey = JsonElementKt.getJsonPrimitive(o.get("pubkey")).getContent();
            long createdAt = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive(o.get("created_at")));
            int kind = JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(o.get("kind")));
            List<List<String>> tags = parseTags(o);
            String content = JsonElementKt.getJsonPrimitive(o.get("content")).getContent();
            return new Rumor(kind, createdAt, id, pubkey, content, tags);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Reads tags as a list of string lists; throws if tags is absent or any entry is not an array
     * of primitives, which the calling parsers turn into null.
     */
    public static ArrayList<List<String>> parseTags(JsonObject o) {
        JsonArray tags = JsonElementKt.getJsonArray(o.get("tags"));
        ArrayList<List<String>> result = new ArrayList<>(tags.size());
        for (JsonElement entry : tags) {
            JsonArray tag = JsonElementKt.getJsonArray(entry);
            List<String> values = new ArrayList<>(tag.size());
            for (JsonElement value : tag) {
                values.add(JsonElementKt.getJsonPrimitive(value).getContent());
            }
            result.add(values);
        }
        return result;
    }

    /** Serializes a NostrEvent to JSON. */
    public static String toJson(NostrEvent e) {
        // Field order matches the rumor JSON in wrap with sig added last; parseEvent reads fields
        // by name, so order does not matter when parsing.
        JsonObjectBuilder o = new JsonObjectBuilder();
        JsonElementBuildersKt.put(o, "id", e.id);
        JsonElementBuildersKt.put(o, "pubkey", e.pubkey);
        JsonElementBuildersKt.put(o, "created_at", e.createdAt);
        JsonElementBuildersKt.put(o, "kind", e.kind);
        o.put("tags", buildTags(e.tags));
        JsonElementBuildersKt.put(o, "content", e.content);
        JsonElementBuildersKt.put(o, "sig", e.sig);
        return o.build().toString();
    }
}
