package app.group;

import app.account.SecurePrefsStore;

import android.content.Context;

import collections.IterableUtil;
import collections.MapUtil;

import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.mesh.NoiseState;

import app.zaldanix.FieldSelector;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import jsonwriter.JsonWriter;

import kotlinjvm.Intrinsics;

import app.norravio.Snapshot;

import serializers.BuiltinSerializers;


import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Converts group sessions to and from JSON with short keys. Decoding throws on any missing
 * required key.
 */
public abstract class GroupStateCodec {
    public static final Object LOCK;

    static {
        BuiltinSerializers.register(new FieldSelector(6));
        LOCK = new Object();
    }

    /**
     * Builds "epoch:groupIdHex", for example "7:" followed by the hex of groupId for epoch 7. A
     * null group gives null. decodeGroup resolves stored "cur" and pending "epoch" strings against
     * keys built here, so the format must match how those strings were written.
     */
    public static String groupKey(GroupSession group) {
        String str;
        if (group != null) {
            Object epoch = group.meta.epoch;
            int[] iArr = GroupProtocol.BUCKET_SIZES;
            String hex = GroupProtocol.toHex(group.groupId);
            StringBuilder sb = new StringBuilder();
            sb.append(epoch);
            sb.append(':');
            sb.append(hex);
            str = sb.toString();
        } else {
            str = null;
        }
        return str;
    }

    public static String str(String key, JsonObject jSONObject) {
        Object obj = jSONObject.get(key);
        // A missing key fails here instead of returning null.
        Intrinsics.checkNotNull(obj);
        return JsonElementKt.getJsonPrimitive((JsonElement) obj).getContent();
    }

    /**
     * Writes the JSON that decodeState reads back. Field and key names differ: key is "rb", nonce
     * "signer", epoch "at", token "gs", expiry "sup" and hash "body". Both methods must change
     * together.
     */
    public static JsonObject encodeState(GroupSession state) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        byte[] bArr = state.key;
        int[] iArr = GroupProtocol.BUCKET_SIZES;
        JsonWriter.putString(builder, "rb", GroupProtocol.toHex(bArr));
        JsonWriter.putString(builder, "signer", GroupProtocol.toHex(state.nonce));
        JsonWriter.putNumber(builder, "at", state.epoch);
        byte[] bArr2 = state.token;
        // Optional fields are left out when null, and decodeState turns an absent key back into
        // null.
        if (bArr2 != null) {
            JsonWriter.putString(builder, "gs", GroupProtocol.toHex(bArr2));
        }
        Number n = state.expiry;
        if (n != null) {
            JsonWriter.putNumber(builder, "sup", n.longValue());
        }
        // LinkedHashMap keeps the members' iteration order in the written chains object.
        Map linkedHashMap = new LinkedHashMap();
        Map members = state.members;
        for (Map.Entry entry : (Set<Map.Entry>) members.entrySet()) {
            String key = (String) entry.getKey();
            ChainState chainState = (ChainState) entry.getValue();
            JsonObjectBuilder builder2 = new JsonObjectBuilder();
            byte[] bArr3 = chainState.chainKey;
            int[] iArr2 = GroupProtocol.BUCKET_SIZES;
            JsonWriter.putString(builder2, "ck", GroupProtocol.toHex(bArr3));
            JsonWriter.putString(builder2, "ssk", GroupProtocol.toHex(chainState.sskPub));
            JsonWriter.putNumber(builder2, "next", chainState.counter);
            JsonObjectBuilder builder3 = new JsonObjectBuilder();
            Map skipped = chainState.skipped;
            for (Map.Entry entry2 : (Set<Map.Entry>) skipped.entrySet()) {
                long longValue = ((Number) entry2.getKey()).longValue();
                byte[] bArr4 = (byte[]) entry2.getValue();
                // JSON object keys are strings, so skipped indices are written in decimal, e.g. 42
                // as "42".
                String valueOf = String.valueOf(longValue);
                int[] iArr3 = GroupProtocol.BUCKET_SIZES;
                JsonWriter.putString(builder3, valueOf, GroupProtocol.toHex(bArr4));
            }
            builder2.put("skipped", builder3.build());
            JsonObject build = builder2.build();
            linkedHashMap.put(key, build);
        }
        builder.put("chains", new JsonObject(linkedHashMap));
        Snapshot header = state.header;
        // Snapshot fields map delegate to "ck", extra to "ssk" and timestamp to "n". decodeState
        // rebuilds it as Snapshot(n, ck, ssk).
        if (header != null) {
            JsonObjectBuilder builder4 = new JsonObjectBuilder();
            JsonWriter.putString(builder4, "ck", GroupProtocol.toHex((byte[]) header.delegate));
            JsonWriter.putString(builder4, "ssk", GroupProtocol.toHex((byte[]) header.extra));
            JsonWriter.putNumber(builder4, "n", header.timestamp);
            builder.put("send", builder4.build());
        }
        byte[] bArr5 = state.hash;
        if (bArr5 != null) {
            JsonWriter.putString(builder, "body", GroupProtocol.toHex(bArr5));
        }
        return builder.build();
    }

    /**
     * Requires rb, signer, at and chains, plus ck, ssk, next and skipped in every chain. gs, sup,
     * send and body are optional.
     */
    public static GroupSession decodeState(JsonObject data) throws NoSuchAlgorithmException, CodecException {
        String rosterHex = str("rb", data);
        int[] iArr = GroupProtocol.BUCKET_SIZES;
        byte[] rosterBytes = GroupProtocol.fromHex(rosterHex);
        // Both the parsed roster and the raw bytes are passed to the session.
        Roster meta = GroupProtocol.parseRoster(rosterBytes);
        byte[] bArr = GroupProtocol.fromHex(str("signer", data));
        byte[] bArr2 = null;
        JsonElement jsonElement = (JsonElement) data.get("gs");
        if (jsonElement != null) {
            bArr2 = GroupProtocol.fromHex(JsonElementKt.getJsonPrimitive(jsonElement).getContent());
        }
        Object obj = data.get("at");
        Intrinsics.checkNotNull(obj);
        long j = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj));
        GroupSession group = new GroupSession(meta, rosterBytes, bArr, bArr2, j);
        JsonElement jsonElement2 = (JsonElement) data.get("sup");
        Long l = null;
        if (jsonElement2 != null) {
            // A non-numeric "sup" becomes null instead of failing.
            l = JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(jsonElement2));
        }
        group.expiry = l;
        Object obj2 = data.get("chains");
        Intrinsics.checkNotNull(obj2);
        JsonObject chains = JsonElementKt.getJsonObject((JsonElement) obj2);
        for (Map.Entry entry : chains.entrySet()) {
            String key = (String) entry.getKey();
            JsonElement chainElement = (JsonElement) entry.getValue();
            Map members = group.members;
            JsonObject jSONObject = JsonElementKt.getJsonObject(chainElement);
            // The TreeMap keeps skipped indices in numeric order, whatever order the JSON held. A
            // non-numeric key throws NumberFormatException.
            TreeMap sk = new TreeMap();
            Object obj3 = jSONObject.get("skipped");
            Intrinsics.checkNotNull(obj3);
            for (Map.Entry entry2 : JsonElementKt.getJsonObject((JsonElement) obj3).entrySet()) {
                String str = (String) entry2.getKey();
                JsonElement element = (JsonElement) entry2.getValue();
                Long index = Long.parseLong(str);
                String keyHex = JsonElementKt.getJsonPrimitive(element).getContent();
                sk.put(index, GroupProtocol.fromHex(keyHex));
            }
            String c = str("ck", jSONObject);
            byte[] bArr3 = GroupProtocol.fromHex(c);
            byte[] bArr4 = GroupProtocol.fromHex(str("ssk", jSONObject));
            Object obj4 = jSONObject.get("next");
            Intrinsics.checkNotNull(obj4);
            long j2 = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj4));
            members.put(key, new ChainState(bArr3, bArr4, j2, sk));
        }
        JsonElement send = (JsonElement) data.get("send");
        if (send != null) {
            JsonObject header = JsonElementKt.getJsonObject(send);
            String c2 = str("ck", header);
            int[] iArr3 = GroupProtocol.BUCKET_SIZES;
            byte[] bArr8 = GroupProtocol.fromHex(c2);
            byte[] bArr9 = GroupProtocol.fromHex(str("ssk", header));
            Object obj5 = header.get("n");
            Intrinsics.checkNotNull(obj5);
            long counter = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj5));
            group.header = new Snapshot(counter, bArr8, bArr9);
        }
        JsonElement body = (JsonElement) data.get("body");
        if (body != null) {
            String i3 = JsonElementKt.getJsonPrimitive(body).getContent();
            int[] iArr4 = GroupProtocol.BUCKET_SIZES;
            byte[] bArr10 = GroupProtocol.fromHex(i3);
            group.hash = bArr10;
        }
        return group;
    }

    public static SessionState decodeGroup(JsonObject data, SessionStore keys) throws NoSuchAlgorithmException, CodecException {
        Object obj = data.get("v");
        Intrinsics.checkNotNull(obj);
        // Only version "1" is accepted. Anything else throws IllegalArgumentException.
        if (!Intrinsics.areEqual(JsonElementKt.getJsonPrimitive((JsonElement) obj).getContent(), "1")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        String hex = str("group", data);
        int[] iArr = GroupProtocol.BUCKET_SIZES;
        byte[] bArr = GroupProtocol.fromHex(hex);
        SessionState conversation = new SessionState(keys, bArr);
        // Maps groupKey to session across branch and losers. Both lists are decoded first because
        // the map must be complete before "cur" and pending frames are resolved below.
        HashMap map = new HashMap();
        Object obj2 = data.get("branch");
        Intrinsics.checkNotNull(obj2);
        for (JsonElement jsonElement : (List<JsonElement>) JsonElementKt.getJsonArray((JsonElement) obj2)) {
            GroupSession decodeState = decodeState(JsonElementKt.getJsonObject(jsonElement));
            // Branch sessions are indexed by epoch, so two with the same epoch leave only the
            // later one.
            conversation.epochsById.put(decodeState.meta.epoch, decodeState);
            String c = groupKey(decodeState);
            Intrinsics.checkNotNull(c);
            map.put(c, decodeState);
        }
        Object obj3 = data.get("losers");
        Intrinsics.checkNotNull(obj3);
        for (JsonElement jsonElement : (List<JsonElement>) JsonElementKt.getJsonArray((JsonElement) obj3)) {
            GroupSession decodeState2 = decodeState(JsonElementKt.getJsonObject(jsonElement));
            // Retired sessions stay in a list but still enter the lookup map, so "cur" or a
            // pending frame can point at one. A loser whose key equals a branch entry's replaces
            // it in the map.
            conversation.retiredEpochs.add(decodeState2);
            String c2 = groupKey(decodeState2);
            Intrinsics.checkNotNull(c2);
            map.put(c2, decodeState2);
        }
        JsonElement cur = (JsonElement) data.get("cur");
        Long l = null;
        String curKey;
        GroupSession current;
        if (cur != null && (curKey = JsonElementKt.getJsonPrimitive(cur).getContent()) != null) {
            // An absent or unknown "cur" key leaves the current epoch null.
            current = (GroupSession) map.get(curKey);
        } else {
            current = null;
        }
        conversation.epoch = current;
        JsonElement welcome = (JsonElement) data.get("welcome");
        // When welcome is present, its epoch, gs, rh and at are all required.
        if (welcome != null) {
            JsonObject welcomeData = JsonElementKt.getJsonObject(welcome);
            Object obj4 = welcomeData.get("epoch");
            Intrinsics.checkNotNull(obj4);
            long j = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj4));
            String c3 = str("gs", welcomeData);
            int[] iArr2 = GroupProtocol.BUCKET_SIZES;
            byte[] bArr2 = GroupProtocol.fromHex(c3);
            byte[] bArr3 = GroupProtocol.fromHex(str("rh", welcomeData));
            Object obj5 = welcomeData.get("at");
            Intrinsics.checkNotNull(obj5);
            TimedRangeTracker birth = new TimedRangeTracker(j, bArr2, bArr3, JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj5)));
            conversation.welcome = birth;
        }
        Object obj6 = data.get("seen");
        Intrinsics.checkNotNull(obj6);
        for (JsonElement seenElement : (List<JsonElement>) JsonElementKt.getJsonArray((JsonElement) obj6)) {
            conversation.seenIds.add(JsonElementKt.getJsonPrimitive(seenElement).getContent());
        }
        Object obj8 = data.get("done");
        Intrinsics.checkNotNull(obj8);
        for (JsonElement doneElement : (List<JsonElement>) JsonElementKt.getJsonArray((JsonElement) obj8)) {
            conversation.groupIds.add(JsonElementKt.getJsonPrimitive(doneElement).getContent());
        }
        JsonElement seenAt = (JsonElement) data.get("seenAt");
        if (seenAt != null) {
            for (Map.Entry seenEntry : JsonElementKt.getJsonObject(seenAt).entrySet()) {
                String group = (String) seenEntry.getKey();
                Number seenTime = JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive((JsonElement) seenEntry.getValue()));
                // Entries whose value is not a number are skipped instead of failing.
                if (seenTime != null) {
                    long seenMillis = seenTime.longValue();
                    conversation.peerSessions.put(group, Long.valueOf(seenMillis));
                }
            }
        }
        JsonElement doneAt = (JsonElement) data.get("doneAt");
        if (doneAt != null) {
            for (Map.Entry doneEntry : JsonElementKt.getJsonObject(doneAt).entrySet()) {
                String group2 = (String) doneEntry.getKey();
                Number doneTime = JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive((JsonElement) doneEntry.getValue()));
                // Entries whose value is not a number are skipped instead of failing.
                if (doneTime != null) {
                    long doneMillis = doneTime.longValue();
                    conversation.joinTimes.put(group2, Long.valueOf(doneMillis));
                }
            }
        }
        Object obj10 = data.get("parts");
        Intrinsics.checkNotNull(obj10);
        for (Map.Entry entry : JsonElementKt.getJsonObject((JsonElement) obj10).entrySet()) {
            String key = (String) entry.getKey();
            JsonObject partsObj = JsonElementKt.getJsonObject((JsonElement) entry.getValue());
            Map cache = conversation.cache;
            Object countElement = partsObj.get("count");
            Intrinsics.checkNotNull(countElement);
            int count = Integer.parseInt(JsonElementKt.getJsonPrimitive((JsonElement) countElement).getContent());
            Object obj11 = partsObj.get("got");
            Intrinsics.checkNotNull(obj11);
            Iterable iterable = (Iterable) JsonElementKt.getJsonObject((JsonElement) obj11).entrySet();
            // Presized from the entry count, never below 16.
            int mapCapacity = MapUtil.mapCapacity(IterableUtil.collectionSizeOrDefault(iterable, 10));
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            Map linkedHashMap = new LinkedHashMap(mapCapacity);
            for (Map.Entry entry2 : (Iterable<Map.Entry>) iterable) {
                // Part indices are decimal string keys, and Integer.parseInt throws on anything
                // else.
                Integer partIndex = Integer.parseInt((String) entry2.getKey());
                String partHex = JsonElementKt.getJsonPrimitive((JsonElement) entry2.getValue()).getContent();
                int[] iArr3 = GroupProtocol.BUCKET_SIZES;
                linkedHashMap.put(partIndex, GroupProtocol.fromHex(partHex));
            }
            // Copied into a HashMap, so the JSON order of parts is not kept.
            HashMap got = new HashMap(linkedHashMap);
            Object obj12 = partsObj.get("at");
            Intrinsics.checkNotNull(obj12);
            long createdAt = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj12));
            cache.put(key, new BucketState(count, got, createdAt));
        }
        Object obj13 = data.get("pending");
        Intrinsics.checkNotNull(obj13);
        for (JsonElement jsonElement2 : (List<JsonElement>) JsonElementKt.getJsonArray((JsonElement) obj13)) {
            JsonObject pendingObj = JsonElementKt.getJsonObject(jsonElement2);
            String kind = str("kind", pendingObj);
            ArrayList pendingFrames = conversation.pendingFrames;
            MeshMessage message;
            // Commit entries carry a NoiseState with no frame or epoch. Every other kind carries a
            // frame and an optional epoch reference.
            if (Intrinsics.areEqual(kind, "commit")) {
                String senderHex = str("sender", pendingObj);
                int[] iArr4 = GroupProtocol.BUCKET_SIZES;
                byte[] sender = GroupProtocol.fromHex(senderHex);
                Object obj15 = pendingObj.get("cepoch");
                Intrinsics.checkNotNull(obj15);
                long commitEpoch = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj15));
                byte[] commitGroup = GroupProtocol.fromHex(str("cgroup", pendingObj));
                byte[] commitBody = GroupProtocol.fromHex(str("body", pendingObj));
                NoiseState commit = new NoiseState(commitEpoch, sender, commitGroup, commitBody);
                Object obj16 = pendingObj.get("at");
                Intrinsics.checkNotNull(obj16);
                long at = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj16));
                message = new MeshMessage(kind, (byte[]) null, (GroupSession) null, commit, at);
            } else {
                String frameHex = str("frame", pendingObj);
                byte[] frame = GroupProtocol.fromHex(frameHex);
                JsonElement epochElement = (JsonElement) pendingObj.get("epoch");
                String epochKey;
                GroupSession epochRef;
                if (epochElement != null && (epochKey = JsonElementKt.getJsonPrimitive(epochElement).getContent()) != null) {
                    // An epoch key not found in the map gives a null reference instead of an
                    // error.
                    epochRef = (GroupSession) map.get(epochKey);
                } else {
                    epochRef = null;
                }
                Object obj17 = pendingObj.get("at");
                Intrinsics.checkNotNull(obj17);
                long at = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement) obj17));
                message = new MeshMessage(kind, frame, epochRef, (NoiseState) null, at);
            }
            pendingFrames.add(message);
        }
        JsonElement jsonElement3 = (JsonElement) data.get("maybeRemoved");
        // An absent or non-numeric value gives null.
        conversation.noEntrySince = jsonElement3 != null ? JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(jsonElement3)) : l;
        Object obj18 = data.get("removed");
        Intrinsics.checkNotNull(obj18);
        // Only the exact text "true" marks the group closed. The key itself is required.
        conversation.closed = Intrinsics.areEqual(JsonElementKt.getJsonPrimitive((JsonElement) obj18).getContent(), "true");
        // Defaults to 16 when "pow" is absent. A non-integer value throws NumberFormatException.
        int maxSkipped = 16;
        JsonElement pow = (JsonElement) data.get("pow");
        if (pow != null) {
            String powText = JsonElementKt.getJsonPrimitive(pow).getContent();
            if (powText != null) {
                maxSkipped = Integer.parseInt(powText);
            }
        }
        conversation.maxSkipped = maxSkipped;
        return conversation;
    }

    public static void clearStore(Context ctx) {
        synchronized (LOCK) {
            // Any failure is converted and dropped, so clearing never throws and gives no sign
            // that it failed.
            try {
                SecurePrefsStore.rawPrefs(ctx, "pyblock_groups_sec", "pyblock_groups_sec_legacy", false).edit().clear().commit();
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
    }
}
