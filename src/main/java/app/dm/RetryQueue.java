/*
 * Keeps a size-bounded list of RetryEntry objects and persists it as a JSON array string. Adding
 * and loading both evict from the front, oldest first, until the size is back within capacity.
 * load and toJson use the same keys, ev, b, due and n, so a string from toJson reads back into
 * equal entries. Every method except isOverCapacity is synchronized on the queue.
 */
package app.dm;

import I3.Pair;
import J3.CollectionsKt;
import X3.Intrinsics;
import f4.StringsKt;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class RetryQueue {

    public final ArrayList entries;

    /**
     * The no-argument constructor sets this to 200. The list constructor leaves it at Java's
     * default of 0 until it is assigned.
     */
    public int capacity;

    public RetryQueue(ArrayList entries) {
        this.entries = entries;
    }

    public RetryQueue() {
        this.capacity = 200;
        this.entries = new ArrayList();
    }

    public synchronized boolean removeEvent(String eventId) {
        // An empty id returns false without scanning. Otherwise removal is done by r_2.n0 with a
        // TaggedLambda built from the id, and its result is returned.
        if (eventId.length() <= 0) return false;
        return J3.r_2.n0(this.entries, new TaggedLambda(eventId, 1));
    }

    public synchronized void add(RetryEntry entry) {
        this.entries.add(entry);
        // Drops from index 0 until within capacity. With capacity 200 and 200 entries, adding one
        // removes the oldest and leaves 200.
        while (this.entries.size() > this.capacity) {
            this.entries.remove(0);
        }
    }

    public synchronized void load(String str) {
        // Clearing happens first, so a null string, unparsable text or a non-array root all leave
        // the queue empty.
        this.entries.clear();
        Object result;
        try {
            Json json = JsonParsing.json;
            if (str == null) {
                return;
            }
            result = JsonElementKt.getJsonArray(json.parseToJsonElement(str));
        } catch (Throwable e) {
            result = a.a_2.createFailure(e);
        }
        // A parse error is caught into createFailure's value. The I3.m_2 check turns that into
        // null, so load ends with nothing loaded.
        JsonArray jsonArray = (JsonArray) (result instanceof I3.m_2 ? null : result);
        if (jsonArray == null) {
            return;
        }
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement jsonElement = (JsonElement) iterator.next();
            int tries = 0;
            try {
                JsonObject jsonObject = JsonElementKt.getJsonObject(jsonElement);
                ArrayList list = this.entries;
                JsonElement eventElement = jsonObject.get("ev");
                // ev, b and due are required. If one is missing, checkNotNull throws, the catch
                // below swallows it, and only that element is skipped.
                Intrinsics.checkNotNull(eventElement);
                String content = JsonElementKt.getJsonPrimitive(eventElement).getContent();
                JsonElement backupElement = jsonObject.get("b");
                Intrinsics.checkNotNull(backupElement);
                // backup is true only when the primitive's content is exactly "true". Any other
                // value reads as false.
                boolean backup = Intrinsics.areEqual(JsonElementKt.getJsonPrimitive(backupElement).getContent(), "true");
                JsonElement dueElement = jsonObject.get("due");
                Intrinsics.checkNotNull(dueElement);
                long dueAt = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive(dueElement));
                // n is optional. When it is missing or not an integer, tries stays 0.
                JsonElement triesElement = (JsonElement) jsonObject.get("n");
                if (triesElement != null) {
                    String triesText = JsonElementKt.getJsonPrimitive(triesElement).getContent();
                    if (triesText != null) {
                        Integer parsed = StringsKt.toIntOrNull(triesText);
                        if (parsed != null) {
                            tries = parsed;
                        }
                    }
                }
                list.add(new RetryEntry(tries, content, dueAt, backup));
            } catch (Throwable e) {
                a.a_2.createFailure(e);
            }
        }
        // Loaded data over capacity keeps only the last capacity entries.
        while (this.entries.size() > this.capacity) {
            this.entries.remove(0);
        }
    }

    public synchronized String toJson() {
        ArrayList source = this.entries;
        int size = J3.n_2.collectionSizeOrDefault(source, 10);
        ArrayList result = new ArrayList(size);
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            RetryEntry entry = (RetryEntry) iterator.next();
            // Writes the same four keys load reads, for example
            // {"ev":"…","b":true,"due":1700,"n":2}.
            result.add(new JsonObject(J3.C_2.f0(new Pair[] {
                    new Pair("ev", JsonElementKt.JsonPrimitive(entry.event)),
                    new Pair("b", JsonElementKt.JsonPrimitive(entry.backup)),
                    new Pair("due", JsonElementKt.JsonPrimitive(entry.dueAt)),
                    new Pair("n", JsonElementKt.JsonPrimitive(entry.tries))})));
        }
        // The objects' string forms are joined with commas inside square brackets to make one JSON
        // array.
        return CollectionsKt.F0(result, ",", "[", "]", null, 56);
    }

    public boolean isOverCapacity() {
        // add and load trim after each change, so this is true only after entries is changed
        // directly or capacity is lowered.
        return this.entries.size() > this.capacity;
    }
}
