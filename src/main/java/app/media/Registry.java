package app.media;

import java.util.LinkedHashSet;

public final class Registry {
    public static final Registry INSTANCE = new Registry();
    /**
     * Insertion-ordered and shared by the whole process, so iteration follows the order of adding.
     */
    public static final LinkedHashSet entries = new LinkedHashSet<>();

    // The last shared video fetched (its VideoRef key) and its bytes (ActionTask2 reuses them).
    public static String errorMessage;
    public static byte[] passwordDigest;
}
