/*
 * Keeps an ordered, size-capped list of queued entries, each linking a wrapId to a rumorId, an
 * event string, a queue time and flags that include meshed and inFlight. load rebuilds the list
 * from JSON text of the form toJson writes, and put, markAcked and putAndAck modify it. Once the
 * list exceeds maxSize, the oldest entries are trimmed from the front. Every public method is
 * synchronized on the instance, so readers such as getPending and snapshot see each change as a
 * whole.
 */
package app.dm;

import app.norravio.ValueMapper;
import app.utils.ResultUtils;
import app.serialization.BuiltinSerializers;
import app.json.Json;
import app.json.Json2;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import app.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import app.collections.CollectionsKt;
import app.collections.CollectionsKt2;
import app.collections.EmptyMap;
import app.collections.ListAppendUtil;
import app.collections.MapUtil;
import app.collections.MapsKt;
import app.core.Pair;
import app.core.Failure;
import app.intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WrapCache {
    /**
     * A single parser shared by all instances; load uses its parseToJsonElement.
     */
    public static final Json2 json = BuiltinSerializers.create(new ValueMapper(27));
    /**
     * Cap of 200, set in the constructor; trimming removes entries from index 0 until the size is
     * back within it.
     */
    public final int maxSize;
    /**
     * Oldest first: new entries are appended at the end and trimming removes from the front.
     */
    public final ArrayList entries;

    public WrapCache() {
        this.maxSize = 200;
        this.entries = new ArrayList();
    }

    public final synchronized void load(String str) {
        Object parsed;
        // Cleared before parsing, so a null argument or unparseable text leaves the cache empty
        // rather than keeping older entries.
        this.entries.clear();
        try {
            Json parser = WrapCache.json;
            if (str == null) {
                return;
            }
            parsed = JsonElementKt.asJsonArray(parser.parseToJsonElement(str));
        } catch (Throwable e) {
            parsed = ResultUtils.toFailure(e);
        }
        // A parse Failure, or a top-level value that is not an array, ends the load with the list
        // still empty.
        JsonArray jsonArray = (JsonArray) (parsed instanceof Failure ? null : parsed);
        if (jsonArray == null) {
            return;
        }
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement jsonElement = (JsonElement) iterator.next();
            // Each element is read in its own try: an element lacking w, r, ev or at fails
            // checkNotNull and is skipped, while the rest still load.
            try {
                JsonObject jsonObject = JsonElementKt.asJsonObject(jsonElement);
                ArrayList arrayList = this.entries;
                Object obj = jsonObject.get("w");
                Intrinsics.checkNotNull(obj);
                String wrapId = JsonElementKt.asJsonPrimitive((JsonElement) obj).getContent();
                Object obj2 = jsonObject.get("r");
                Intrinsics.checkNotNull(obj2);
                String rumorId = JsonElementKt.asJsonPrimitive((JsonElement) obj2).getContent();
                Object obj3 = jsonObject.get("ev");
                Intrinsics.checkNotNull(obj3);
                String event = JsonElementKt.asJsonPrimitive((JsonElement) obj3).getContent();
                Object obj4 = jsonObject.get("at");
                Intrinsics.checkNotNull(obj4);
                long at = JsonElementKt.asLong(JsonElementKt.asJsonPrimitive((JsonElement) obj4));
                // m is optional, and meshed is true only when m is present and is the boolean
                // true; the fifth constructor argument is always false after a load.
                JsonElement meshedElement = (JsonElement) jsonObject.get("m");
                arrayList.add(new QueueEntry(wrapId, rumorId, event, at, false, meshedElement != null ? Intrinsics.areEqual(JsonElementKt.asBoolean(JsonElementKt.asJsonPrimitive(meshedElement)), Boolean.TRUE) : false));
            } catch (Throwable e2) {
                ResultUtils.toFailure(e2);
            }
        }
        // Keeps the last maxSize stored elements: with 250 elements, the first 50 are discarded.
        while (this.entries.size() > this.maxSize) {
            this.entries.remove(0);
        }
    }

    public final synchronized boolean hasRumor(String rumorId) {
        Intrinsics.checkNotNullParameter("rumorId", rumorId);
        return ListAppendUtil.anyMatch(this.entries, new TaggedLambda(rumorId, 2));
    }

    /**
     * Only meshed entries get an m key, which matches load's default of false when m is absent;
     * the fifth constructor flag is not written. An empty cache yields [].
     */
    public final synchronized String toJson() {
        ArrayList arrayList;
        ArrayList source = this.entries;
        arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(source, 10));
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            QueueEntry queueEntry = (QueueEntry) iterator.next();
            Pair[] pairArr = new Pair[4];
            pairArr[0] = new Pair("w", JsonElementKt.jsonPrimitive(queueEntry.wrapId));
            pairArr[1] = new Pair("r", JsonElementKt.jsonPrimitive(queueEntry.rumorId));
            pairArr[2] = new Pair("ev", JsonElementKt.jsonPrimitive(queueEntry.event));
            pairArr[3] = new Pair("at", JsonElementKt.jsonNumber(queueEntry.queuedAt));
            Map mapOf = MapsKt.mapOf(pairArr);
            Map extra;
            if (queueEntry.meshed) {
                extra = MapUtil.mapOf(new Pair("m", JsonElementKt.jsonBoolean(Boolean.TRUE)));
            } else {
                extra = EmptyMap.INSTANCE;
            }
            LinkedHashMap merged = MapsKt.plus(mapOf, extra);
            arrayList.add(new JsonObject(merged));
        }
        // The separator and the [ and ] wrap the objects' string forms as one JSON array.
        return CollectionsKt.joinToString(arrayList, ",", "[", "]", null, 56);
    }

    /**
     * Returns the first entry with this wrapId, or null when none matches.
     */
    public final synchronized QueueEntry findByWrapId(String wrapId) {
        Object next;
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        Iterator iterator = this.entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                next = iterator.next();
                if (Intrinsics.areEqual(((QueueEntry) next).wrapId, wrapId)) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        return (QueueEntry) next;
    }

    /**
     * Returns the entries that are neither meshed nor inFlight, in list order, as a new list, so
     * callers can change it without touching the cache.
     */
    public final synchronized ArrayList getPending() {
        ArrayList arrayList;
        ArrayList source = this.entries;
        arrayList = new ArrayList();
        for (Object obj : source) {
            QueueEntry queueEntry = (QueueEntry) obj;
            if (!queueEntry.meshed && !queueEntry.inFlight) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Finds the first index with this wrapId. Returns false when there is none or that entry is
     * already meshed; otherwise it swaps in a copy from QueueEntry.copy$default and returns true.
     */
    public final synchronized boolean markAcked(String wrapId) {
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        Iterator iterator = this.entries.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(((QueueEntry) iterator.next()).wrapId, wrapId)) {
                break;
            }
            i++;
        }
        if (i >= 0 && !((QueueEntry) this.entries.get(i)).meshed) {
            ArrayList arrayList = this.entries;
            Object obj = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue("get(...)", obj);
            arrayList.set(i, QueueEntry.copy$default((QueueEntry) obj, false, true, 15));
            return true;
        }
        return false;
    }

    public final synchronized void put(String wrapId, long time, String rumorId, String event) {
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        Intrinsics.checkNotNullParameter("rumorId", rumorId);
        Intrinsics.checkNotNullParameter("event", event);
        // The earlier entry with the same rumorId is looked up before the list is changed, so its
        // queue time and flags are read as they were.
        Object next;
        Iterator iterator = this.entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (Intrinsics.areEqual(((QueueEntry) next).rumorId, rumorId)) {
                break;
            }
        }
        QueueEntry queueEntry = (QueueEntry) next;
        ArrayList arrayList = this.entries;
        ListAppendUtil.anyMatch(arrayList, new GroupActionHandler(rumorId, wrapId, 0));
        // The new entry keeps the earlier queuedAt, so repeated puts for one rumor do not reset
        // its age. It stays meshed only if the earlier entry had the same wrapId and was meshed.
        // Example: after an earlier entry (A, queuedAt 100, meshed), put(B, 500, ...) gives
        // queuedAt 100 and meshed false, while put(A, 500, ...) gives queuedAt 100 and meshed
        // true.
        arrayList.add(new QueueEntry(wrapId, rumorId, event, queueEntry != null ? queueEntry.queuedAt : time, false, Intrinsics.areEqual(queueEntry != null ? queueEntry.wrapId : null, wrapId) && queueEntry.meshed));
        // Trimming runs after the append, so the list ends at most maxSize long with the oldest
        // entries gone.
        while (arrayList.size() > this.maxSize) {
            arrayList.remove(0);
        }
    }

    public final synchronized void putAndAck(String wrapId, long time, String rumorId, String event) {
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        Intrinsics.checkNotNullParameter("rumorId", rumorId);
        Intrinsics.checkNotNullParameter("event", event);
        // put runs first, so an entry with this wrapId is appended; then the first entry in list
        // order with that wrapId is replaced by a copy.
        put(wrapId, time, rumorId, event);
        Iterator iterator = this.entries.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(((QueueEntry) iterator.next()).wrapId, wrapId)) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            ArrayList arrayList = this.entries;
            Object obj = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue("get(...)", obj);
            arrayList.set(i, QueueEntry.copy$default((QueueEntry) obj, true, false, 47));
        }
    }

    /** A copy of the entries, taken under the lock (MeshRuntime and MeshActionRunner iterate it). */
    public final synchronized ArrayList snapshot() {
        return new ArrayList(this.entries);
    }

    /** Drops the entries with this wrapId (RelayListener, PublishCallback, ScreenContent); false when there was none. */
    public final synchronized boolean remove(String wrapId) {
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        return this.entries.removeIf(e -> Intrinsics.areEqual(((QueueEntry) e).wrapId, wrapId));
    }

    public final synchronized boolean containsWrap(String wrapId) {
        Intrinsics.checkNotNullParameter("wrapId", wrapId);
        // An empty wrapId returns false without scanning the list.
        return wrapId.length() > 0 && ListAppendUtil.anyMatch(this.entries, new TaggedLambda(wrapId, 3));
    }
}
