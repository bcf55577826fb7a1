/*
 * Keeps a history of broadcast attempts grouped by normalized destination address, as a static map
 * from address to a list of Attempt, and mirrors that map into SharedPreferences as JSON.
 * recordAttempt and removeDestinations each build a new map, swap the static reference and then
 * call persist, which writes the whole map; parseAttempts reads the same JSON layout back. Both
 * mutators are synchronized on the instance and replace the map rather than edit it. pickPreferred
 * and pruneConflicts work only on the arguments passed to them.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.SharedPreferences;

import collections.CollectionsKt;
import collections.CollectionsKt2;
import collections.EmptyList;
import collections.EmptyMap;
import collections.MapUtil;
import collections.MapsKt;
import internal.Intrinsics;
import androidx.compose.foundation.ColorUtil;
import ranges.IntIterator;
import ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttemptStore {

    public static final AttemptStore INSTANCE;
    /**
     * persist returns without writing while this is null, so it has to be set before recorded
     * attempts are stored.
     */
    public static SharedPreferences prefs;
    /**
     * Destination address to list of Attempt; starts empty and is only ever replaced whole, never
     * edited in place.
     */
    public static Map attempts;

    static {
        INSTANCE = new AttemptStore();
        attempts = EmptyMap.INSTANCE;
    }

    /**
     * Reads the layout persist writes: each top-level key maps to an array of objects with a
     * required "tx" string, a required "in" string array and an optional "at" number, where a
     * missing "at" becomes 0. Null text gives an empty map; malformed JSON or a missing "tx" or
     * "in" throws JSONException. Inputs go into a set, so {"a":[{"tx":"t","in":["x","x"],"at":5}]}
     * yields a → [Attempt(t, {x}, 5)]. Keys and values are kept as written, without lowercasing.
     */
    public static Map parseAttempts(String s) throws JSONException {
        if(s == null) {
            return EmptyMap.INSTANCE;
        }
        JSONObject root = new JSONObject(s);
        HashMap result = new HashMap();
        Iterator keys = root.keys();
        while(keys.hasNext()) {
            Object key = keys.next();
            JSONArray entries = root.getJSONArray(((String)key));
            IntRange entryRange = ColorUtil.until(0, entries.length());
            ArrayList parsed = new ArrayList(CollectionsKt2.collectionSizeOrDefault(entryRange, 10));
            IntIterator entryIterator = entryRange.iterator();
            while(entryIterator.hasNext) {
                JSONObject entry = entries.getJSONObject(entryIterator.nextInt());
                JSONArray inputArray = entry.getJSONArray("in");
                String txid = entry.getString("tx");
                IntRange inputRange = ColorUtil.until(0, inputArray.length());
                ArrayList inputs = new ArrayList(CollectionsKt2.collectionSizeOrDefault(inputRange, 10));
                IntIterator inputIterator = inputRange.iterator();
                while(inputIterator.hasNext) {
                    inputs.add(inputArray.getString(inputIterator.nextInt()));
                }
                Set inputSet = CollectionsKt.toSet(inputs);
                long at = entry.optLong("at");
                Attempt attempt = new Attempt(at, txid, inputSet);
                parsed.add(attempt);
            }
            result.put(((String)key), parsed);
        }
        return result;
    }

    /**
     * Greedily chooses names so that every group in mustHit has at least one chosen member, and
     * returns them in the order they were chosen. Score keys are lowercased, but group members are
     * looked up as given, so only lowercase members can match. A group already hit by an earlier
     * pick is skipped; otherwise its member with the highest score is added. Example: groups [a,b]
     * and [b,c] with scores {A:1, b:5, c:9} pick b for the first group, which also covers the
     * second, giving [b].
     */
    public static List pickPreferred(List mustHit, LinkedHashMap scores) {
        LinkedHashSet picked = new LinkedHashSet();
        LinkedHashMap lowered = new LinkedHashMap(MapUtil.mapCapacity(scores.size()));
        for(Object entry: scores.entrySet()) {
            String key = ((String)((Map.Entry)entry).getKey()).toLowerCase(Locale.ROOT);
            lowered.put(key, ((Map.Entry)entry).getValue());
        }
        for(Object group: mustHit) {
            Iterable members = (Iterable)group;
            Collection collection = members instanceof Collection ? ((Collection)members) : null;
            boolean covered = false;
            // An empty group is never covered and has no candidates, so it makes the method return
            // null.
            if(collection == null || !collection.isEmpty()) {
                for(Object member: members) {
                    if(picked.contains(((String)member))) {
                        covered = true;
                        break;
                    }
                }
            }
            if(!covered) {
                ArrayList candidates = new ArrayList();
                for(Object member: members) {
                    if(lowered.containsKey(((String)member))) {
                        candidates.add(member);
                    }
                }
                // The candidate with the highest value wins; the first one wins ties.
                Object best;
                Iterator iterator = candidates.iterator();
                if(!iterator.hasNext()) {
                    best = null;
                }
                else {
                    best = iterator.next();
                    if(iterator.hasNext()) {
                        Object bestValue = lowered.get(((String)best));
                        Intrinsics.checkNotNull(bestValue);
                        long max = ((Number)bestValue).longValue();
                        do {
                            Object candidate = iterator.next();
                            Object value = lowered.get(((String)candidate));
                            Intrinsics.checkNotNull(value);
                            long current = ((Number)value).longValue();
                            if(max < current) {
                                best = candidate;
                                max = current;
                            }
                        }
                        while(iterator.hasNext());
                    }
                }
                // A single uncovered group with no scored member makes the whole result null
                // rather than a partial pick.
                if(((String)best) == null) {
                    return null;
                }
                picked.add(((String)best));
            }
        }
        return CollectionsKt.toList(picked);
    }

    /**
     * Writes the whole map as a JSON object of arrays of {"tx", "at", "in"} objects under one
     * fixed key, replacing what was stored, and does nothing while prefs is null. Any throwable,
     * such as a JSONException, is rethrown unchecked through sneakyThrow.
     */
    public static void persist() {
        try {
            SharedPreferences preferences = AttemptStore.prefs;
            if(preferences == null) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            // The static map is read once, so the JSON written comes from a single map even if the
            // reference is swapped meanwhile.
            Map current = AttemptStore.attempts;
            JSONObject root = new JSONObject();
            for(Object entry: current.entrySet()) {
                String key = (String)((Map.Entry)entry).getKey();
                Iterable values = (List)((Map.Entry)entry).getValue();
                ArrayList serialized = new ArrayList(CollectionsKt2.collectionSizeOrDefault(values, 10));
                for(Object value: values) {
                    Attempt attempt = (Attempt)value;
                    serialized.add(new JSONObject().put("tx", attempt.txid).put("at", attempt.timestamp).put("in", new JSONArray(CollectionsKt.toList(attempt.inputs))));
                }
                root.put(key, new JSONArray(serialized));
            }
            String json = root.toString();
            editor.putString("pyblockb.conflict.attempts.v1", json).commit();
        }
        catch(Throwable throwable) {
            throw AttemptStore.sneakyThrow(throwable);
        }
    }

    /**
     * Drops from each destination the attempts whose txids also appear under the destination
     * the resolver maps it to; destinations left without attempts are removed.
     */
    public static LinkedHashMap pruneConflicts(Map byDestination, List destinations, ComposeUtils sendResolver) {
        // Edits a copy while every lookup reads the untouched byDestination, so earlier prunes do
        // not change later comparisons. Example: A has t1,t2 and B has t2, with A resolving to B
        // and B to A; A keeps t1, and B is dropped because t2 is among A's original txids.
        LinkedHashMap pruned = MapsKt.toMutableMap(byDestination);
        for(Object item: (List)CollectionsKt.snapshot(destinations)) {
            String destination = (String)item;
            String address = NodeErrorPatterns.normalizeAddress(destination);
            Iterable own = (List)byDestination.get(address);
            if(own == null) {
                continue;
            }
            // The resolver gets the raw destination and its answer is normalized afterwards; a
            // null answer leaves this destination's list unchanged.
            String other = (String)sendResolver.resolve(destination);
            if(other != null) {
                Iterable otherAttempts = (List)byDestination.get(NodeErrorPatterns.normalizeAddress(other));
                if(otherAttempts == null) {
                    otherAttempts = EmptyList.INSTANCE;
                }
                ArrayList otherTxids = new ArrayList(CollectionsKt2.collectionSizeOrDefault(otherAttempts, 10));
                for(Object attempt: otherAttempts) {
                    otherTxids.add(((Attempt)attempt).txid);
                }
                Set txids = CollectionsKt.toSet(otherTxids);
                ArrayList remaining = new ArrayList();
                for(Object attempt: own) {
                    if(!txids.contains(((Attempt)attempt).txid)) {
                        remaining.add(attempt);
                    }
                }
                if(remaining.isEmpty()) {
                    pruned.remove(address);
                }
                else {
                    pruned.put(address, remaining);
                }
            }
        }
        return pruned;
    }

    /**
     * Does nothing when inputs or dests is empty. The txid and inputs are lowercased and stamped
     * with the current time. Under each destination, any earlier attempt with the same txid is
     * dropped and the new one appended, so recording a transaction again replaces it with fresh
     * inputs and time.
     */
    public final synchronized void recordAttempt(String txid, Set inputs, Set dests) {
        if(!inputs.isEmpty() && !dests.isEmpty()) {
            String normalizedTxid = txid.toLowerCase(Locale.ROOT);
            Iterable inputItems = (Iterable)inputs;
            ArrayList loweredInputs = new ArrayList(CollectionsKt2.collectionSizeOrDefault(inputItems, 10));
            Iterator iterator = inputItems.iterator();
            while(iterator.hasNext()) {
                Object input = iterator.next();
                String loweredInput = ((String)input).toLowerCase(Locale.ROOT);
                loweredInputs.add(loweredInput);
            }
            Set inputSet = CollectionsKt.toSet(loweredInputs);
            Attempt attempt = new Attempt(System.currentTimeMillis(), normalizedTxid, inputSet);
            LinkedHashMap updated = MapsKt.toMutableMap(AttemptStore.attempts);
            Iterable destItems = (Iterable)dests;
            ArrayList addresses = new ArrayList(CollectionsKt2.collectionSizeOrDefault(destItems, 10));
            for(Object dest: destItems) {
                addresses.add(NodeErrorPatterns.normalizeAddress(((String)dest)));
            }
            ArrayList nonEmptyAddresses = new ArrayList();
            for(Object address: addresses) {
                // Addresses that normalize to an empty string are skipped; if all do, the map is
                // still copied and persisted unchanged.
                if(((String)address).length() > 0) {
                    nonEmptyAddresses.add(address);
                }
            }
            for(Object address: nonEmptyAddresses) {
                Iterable existing = (List)updated.get(((String)address));
                if(existing == null) {
                    existing = EmptyList.INSTANCE;
                }
                ArrayList kept = new ArrayList();
                for(Object previous: existing) {
                    if(!((Attempt)previous).txid.equals(attempt.txid)) {
                        kept.add(previous);
                    }
                }
                // At most 20 attempts are kept per destination.
                updated.put(((String)address), CollectionsKt.limit(20, CollectionsKt.plus(kept, attempt)));
            }
            // The reference is swapped only after every destination has been updated, and persist
            // then writes the new map.
            AttemptStore.attempts = updated;
            AttemptStore.persist();
            return;
        }
    }

    /**
     * Normalizes and dedupes the destinations; when at least one is stored, all of them are
     * removed in one step and persisted once. If none is stored, including an empty set, nothing
     * is changed or written.
     */
    public final synchronized void removeDestinations(Set dests) {
        Iterable destItems = (Iterable)dests;
        ArrayList addresses = new ArrayList(CollectionsKt2.collectionSizeOrDefault(destItems, 10));
        for(Object dest: destItems) {
            addresses.add(NodeErrorPatterns.normalizeAddress(((String)dest)));
        }
        Set addressSet = CollectionsKt.toSet(addresses);
        Iterable addressItems = (Iterable)addressSet;
        if(!(addressItems instanceof Collection) || !((Collection)addressItems).isEmpty()) {
            for(Object address: addressItems) {
                if(AttemptStore.attempts.containsKey(((String)address))) {
                    // The whole address set is subtracted, not only the match, so one stored key
                    // is enough to end the loop.
                    AttemptStore.attempts = MapsKt.minus(AttemptStore.attempts, addressItems);
                    AttemptStore.persist();
                    return;
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
