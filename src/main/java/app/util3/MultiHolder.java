package app.util3;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Two holders under one name: the group engine's host (new MultiHolder(context): the app context,
 * its clock and randomness) and the three parts of a parsed signed roster (roster, its bytes and the
 * signing device's key; kind 21).
 */
public final class MultiHolder {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Context context;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;

    public MultiHolder(Context context) {
        this.context = context;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
        this.kind = 0;
    }

    public MultiHolder(Object primary, Object secondary, Object tertiary, int kind) {
        this.context = null;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    /** The clock the groups keep: Unix seconds. */
    public final long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public final byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
