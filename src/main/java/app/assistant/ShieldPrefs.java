/*
 * Keeps seven shield settings in static fields, so every caller shares one set of values. Each
 * setting is a W_2 built by n_2.b from a default and paired with an H_2 built over it. load
 * replaces those defaults with the values stored under the matching keys in the private
 * "pyblockb_assistant" preferences file, and it does so at most once per process. grantConsent,
 * setShieldAi and setSendAi each pass the new value to k on the field and write the same key to
 * the same file with apply. Turning shield_ai on or off, or turning send_ai on, also notifies
 * ScamGuard.
 */
package app.assistant;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import l4.n_2;

/** Persisted shield flags, loaded once from shared preferences and guarded by [initialized]. */
public final class ShieldPrefs {

    public static final ShieldPrefs INSTANCE = new ShieldPrefs();

    public static final l4.W_2 shieldRules;
    public static final l4.H_2 shieldRulesFlow;
    public static final l4.W_2 shieldAi;
    public static final l4.H_2 shieldAiFlow;
    public static final l4.W_2 sendAi;
    public static final l4.H_2 sendAiFlow;
    public static final l4.W_2 invited;
    public static final l4.H_2 invitedFlow;
    public static final l4.W_2 consented;
    public static final l4.H_2 consentedFlow;
    public static final l4.W_2 modelDirect;
    public static final l4.H_2 modelDirectFlow;
    public static final l4.W_2 shieldDismissed;
    public static final l4.H_2 shieldDismissedFlow;

    /**
     * The field is volatile, so the unlocked check at the top of load sees the true that another
     * thread wrote inside the lock.
     */
    public static volatile boolean initialized;

    static {
        // These defaults match the fallbacks in load: shield_rules starts true and every other
        // flag starts false.
        shieldRules = n_2.b(true);
        shieldRulesFlow = new l4.H_2(shieldRules);
        shieldAi = n_2.b(false);
        shieldAiFlow = new l4.H_2(shieldAi);
        sendAi = n_2.b(false);
        sendAiFlow = new l4.H_2(sendAi);
        invited = n_2.b(false);
        invitedFlow = new l4.H_2(invited);
        consented = n_2.b(false);
        consentedFlow = new l4.H_2(consented);
        modelDirect = n_2.b(false);
        modelDirectFlow = new l4.H_2(modelDirect);
        shieldDismissed = n_2.b(J3.u_2.b);
        shieldDismissedFlow = new l4.H_2(shieldDismissed);
    }

    public final void load(Context ctx) {
        if (initialized) return;
        synchronized (this) {
            // The second check stops a thread that passed the first check while another thread
            // held the lock from reading the file a second time.
            if (initialized) return; // double-checked
            // The application context is used so the preferences do not depend on the lifetime of
            // the caller's Context.
            SharedPreferences p = ctx.getApplicationContext()
                    .getSharedPreferences("pyblockb_assistant", Context.MODE_PRIVATE);
            l4.W_2 sr = shieldRules;
            Boolean bV = p.getBoolean("shield_rules", true);
            sr.getClass();
            sr.k(null, bV);
            l4.W_2 sa = shieldAi;
            Boolean bV2 = p.getBoolean("shield_ai", false);
            sa.getClass();
            sa.k(null, bV2);
            l4.W_2 se = sendAi;
            Boolean bV3 = p.getBoolean("send_ai", false);
            se.getClass();
            se.k(null, bV3);
            l4.W_2 inv = invited;
            Boolean bV4 = p.getBoolean("invited", false);
            inv.getClass();
            inv.k(null, bV4);
            l4.W_2 con = consented;
            Boolean bV5 = p.getBoolean("consented", false);
            con.getClass();
            con.k(null, bV5);
            l4.W_2 md = modelDirect;
            Boolean bV6 = p.getBoolean("model_direct", false);
            md.getClass();
            md.k(null, bV6);

            l4.W_2 dismissed = shieldDismissed;
            // The dismissed set is stored as a single string; the fallback turns a missing or null
            // value into "", so the code that follows always gets a string.
            String raw = p.getString("shield_dismissed", "");
            if (raw == null) raw = "";
            // P0 receives the raw string with ',' as its only delimiter, and the loop below keeps
            // each element of ids for which D0 returns false.
            Iterable ids = f4.k_2.P0(raw, new char[]{','}, 0, 6);

            java.util.Collection destination = new ArrayList<>();
            java.util.Iterator it = ids.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!f4.k_2.D0((String) next)) {
                    destination.add(next);
                }
            }
            final List<String> result = (List<String>) destination;
            dismissed.getClass();
            dismissed.k(null, result);

            // This flag is set only after every field has been written, so a thread that reads
            // true without the lock finds all the loaded values.
            initialized = true;
        }
    }

    /**
     * This method neither takes the lock nor checks initialized. Because apply updates the
     * in-memory preferences at once, a load that runs later still reads true.
     */
    public static void grantConsent(Context ctx) {
        l4.W_2 c = consented;
        Boolean True = true;
        c.getClass();
        c.k(null, True);
        ctx.getApplicationContext().getSharedPreferences("pyblockb_assistant", Context.MODE_PRIVATE)
                .edit().putBoolean("consented", true).apply();
    }

    public static void setShieldAi(Context ctx, boolean on) {
        l4.W_2 sa = shieldAi;
        Boolean bV = on;
        sa.getClass();
        sa.k(null, bV);

        ctx.getApplicationContext().getSharedPreferences("pyblockb_assistant", Context.MODE_PRIVATE)
                .edit().putBoolean("shield_ai", on).apply();

        // When the flag is turned off, ScamGuard's result and failure maps are cleared. When it is
        // turned on, ScamGuard records the SCAM_CHECK kind instead.
        if (!on) {
            // AI turned off: clear both caches.
            ScamGuard.resultCache.clear();
            ScamGuard.failureCounts.clear();
        } else {
            ScamGuard.INSTANCE.recordFeatures(PhraseKind.SCAM_CHECK);
        }
    }

    public static void setSendAi(Context ctx, boolean on) {
        l4.W_2 se = sendAi;
        Boolean bV = on;
        se.getClass();
        se.k(null, bV);

        ctx.getApplicationContext().getSharedPreferences("pyblockb_assistant", Context.MODE_PRIVATE)
                .edit().putBoolean("send_ai", on).apply();

        // Only enabling send_ai notifies ScamGuard; disabling it just stores false.
        if (on) {
            ScamGuard.INSTANCE.recordFeatures(PhraseKind.SEND_NOTE);
        }
    }
}
