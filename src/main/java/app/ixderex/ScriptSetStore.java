package app.ixderex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ScriptSetStore {
    public static final IxdeRexStore factory = IxdeRexStore.INSTANCE;
    public static final HashSet scriptKeys = new HashSet();
    public final WebPushKeyStore storage;

    public ScriptSetStore(WebPushKeyStore ixdeRexStore) {
        this.storage = ixdeRexStore;
    }

    /**
     * Adds str2 to the set stored under str. A member that is already present returns early, so
     * repeated adds never rewrite storage.
     */
    public final synchronized void addScript(String str, String str2) {
        Set current = this.scriptsFor(str);

        if (current.contains(str2)) {
            return;
        }

        Iterable idx = J3.H_2.h0(current, str2);
        // Every member is encoded again, and the whole stored value is replaced on each add.
        ArrayList values = new ArrayList(J3.n_2.f0(idx, 10));

        for (String encoded : (Iterable<String>) idx) {
            values.add(x4.n_2.c(encoded));
        }

        // Stored as a JSON array string
        String blob = J3.m_2.F0(
            values,
            ",",
            "[",
            "]",
            null,
            56
        );

        this.storage.putString(str, blob);
    }

    /**
     * A missing value, a parse error or a failure-typed result all yield J3.w_2.b. Elements that
     * are not x4.D_2, or whose string comes out null, are skipped.
     */
    public final Set scriptsFor(String key) {
        String stored = this.storage.getString(key);
        Set value;

        if (stored != null) {
            Object attempt;
            try {
                x4.e jsonArray = x4.n_2.i(x4.c_2.d.e(stored));
                ArrayList items = new ArrayList();

                for (x4.m_2 element : (List<x4.m_2>) jsonArray.b) {
                    x4.D_2 json2;
                    if (element instanceof x4.D_2) {
                        json2 = (x4.D_2) element;
                    } else {
                        json2 = null;
                    }
                    String value2;
                    if (json2 != null) {
                        value2 = x4.n_2.f(json2);
                    } else {
                        value2 = null;
                    }

                    if (value2 != null) {
                        items.add(value2);
                    }
                }

                attempt = J3.m_2.i1(items);
            } catch (Throwable e) {
                attempt = a.a_2.q(e);
            }

            value = (Set) (!(attempt instanceof I3.m_2) ? attempt : null);
            if (value != null) {
                return value;
            }
        }

        value = J3.w_2.b;
        return value;
    }
}
