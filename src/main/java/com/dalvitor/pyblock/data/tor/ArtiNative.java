package com.dalvitor.pyblock.data.tor;

/** JNI bindings to the embedded Arti (Tor) client. */
public final class ArtiNative {
    public static final int $stable = 0;
    public static final ArtiNative INSTANCE = new ArtiNative();

    /**
     * Private, so INSTANCE stays the only instance, though every binding is static.
     */
    private ArtiNative() {}

    public static final native int dormant();

    public static final native long accepted(String onionAddress);

    public static final native String summary();

    public static final native int progress();

    public static final native int wake();

    public static final native int stop();

    public static final native int isRunning();

    public static final native int socksPort();

    /**
     * The SOCKS user name prefix and password of this process go in; a result of 0 or -1 counts
     * as started (StartTorLambda).
     */
    public static final native int start(String dataDir, int socksPort, String userPrefix, String password);
}
