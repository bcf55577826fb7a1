/*
 * Process-wide store of CacheEntry values keyed by string, held in the shared entries state and
 * mirrored to SharedPreferences as JSON. prefs must be assigned before persist can write; until
 * then, changes stay in memory only. remove deletes one key and writes the whole map again.
 */
package app.norravio;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class OpenChannelStore {
    public static SharedPreferences prefs;
    public static final l4.W_2 entries = l4.n_2.b(J3.v_2.b);
    public static final l4.H_2 entriesRef = new l4.H_2(entries);

    public static void persist() {
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries.getValue()).entrySet()) {
                String key = (String) entry.getKey();
                CacheEntry value = (CacheEntry) entry.getValue();
                // Each key maps to {"at": createdAt, "exp": expiresAt}; the hash field is not
                // written.
                object.put(key, new JSONObject().put("at", value.createdAt).put("exp", value.expiresAt));
            }
            SharedPreferences preferences = OpenChannelStore.prefs;
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor updated = editor.putString("open.v1", object.toString());
                    if (updated != null) {
                        // commit writes synchronously on the calling thread, and its boolean
                        // result is ignored.
                        updated.commit();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void remove(String str) {
        // Only keys stored in lowercase can match, since the lookup key is lowercased with
        // Locale.ROOT; when the key is absent, nothing is stored or persisted.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        X3.j_2.e("toLowerCase(...)", lowerCase);
        l4.W_2 stateFlow = entries;
        if (((Map) stateFlow.getValue()).containsKey(lowerCase)) {
            stateFlow.k(null, J3.C_2.g0(lowerCase, (Map) stateFlow.getValue()));
            persist();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
