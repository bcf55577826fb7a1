package app.mesh.task;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sliding time window counted per key (RateLimiter's per-key and global windows): the times (in
 * the caller's unit, seconds there) recorded under each key within the last windowSeconds. Its
 * state is saved as JSON ({key: [times]}) by toJson and restored by setLimit, as RateLimiter's
 * snapshotJson/applyLimits hand it on.
 */
public final class SlidingWindow {
    public final long windowSeconds;
    public final int limit;
    public final HashMap<String, ArrayDeque<Long>> times = new HashMap<>();

    public SlidingWindow(long windowSeconds, int limit) {
        this.windowSeconds = windowSeconds;
        this.limit = limit;
    }

    /** Drops the times of key older than the window; an emptied key is forgotten. */
    private ArrayDeque<Long> prune(long now, String key) {
        ArrayDeque<Long> recent = times.get(key);
        if (recent == null) return null;
        while (!recent.isEmpty() && recent.peekFirst() <= now - windowSeconds) recent.removeFirst();
        if (recent.isEmpty()) {
            times.remove(key);
            return null;
        }
        return recent;
    }

    public int countRecent(long now, String key) {
        ArrayDeque<Long> recent = prune(now, key);
        return recent == null ? 0 : recent.size();
    }

    public void record(long now, String key) {
        ArrayDeque<Long> recent = times.get(key);
        if (recent == null) {
            recent = new ArrayDeque<>();
            times.put(key, recent);
        }
        recent.addLast(now);
    }

    /** The times still within the window at now, as JSON. */
    public String toJson(long now) {
        JSONObject out = new JSONObject();
        for (String key : new java.util.ArrayList<>(times.keySet())) {
            ArrayDeque<Long> recent = prune(now, key);
            if (recent == null) continue;
            JSONArray list = new JSONArray();
            for (Long t : recent) list.put(t.longValue());
            try {
                out.put(key, list);
            } catch (org.json.JSONException e) {
                // a String key and a JSONArray value are always accepted
            }
        }
        return out.toString();
    }

    /** Restores the times toJson saved; null or unreadable JSON leaves the window as it is. */
    public void setLimit(String json) {
        if (json == null) return;
        HashMap<String, ArrayDeque<Long>> restored = new HashMap<>();
        try {
            JSONObject in = new JSONObject(json);
            Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray list = in.getJSONArray(key);
                ArrayDeque<Long> recent = new ArrayDeque<>();
                for (int i = 0; i < list.length(); i++) recent.addLast(list.getLong(i));
                restored.put(key, recent);
            }
        } catch (org.json.JSONException e) {
            return;
        }
        times.clear();
        for (Map.Entry<String, ArrayDeque<Long>> e : restored.entrySet()) times.put(e.getKey(), e.getValue());
    }
}
