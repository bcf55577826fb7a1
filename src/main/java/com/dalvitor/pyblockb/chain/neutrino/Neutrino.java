/*
 * Declares static native methods for scan, restore, mempool, broadcast, UTXO and status calls, all
 * taking and returning strings, longs or booleans. The class is abstract with a private
 * constructor, so it is never instantiated. Loading it runs Seq.touch() and then _init() once,
 * before any native method can be used.
 */
package com.dalvitor.pyblockb.chain.neutrino;

import go.Seq;

public abstract class Neutrino {
    private static native void _init();

    public static native long blake2bHeight();

    public static native String broadcast(String str);

    public static native void cancelScan();

    public static native String coinbaseRules();

    public static native String filterHeader(long j);

    public static native String forget(String str);

    public static native String getUtxo(String str, long j, String str2, long j2);

    public static native String mempoolMatches();

    public static native String mempoolStats();

    public static native boolean mempoolWatching();

    public static native String recentLog();

    public static native long relayCoinbaseMaturity();

    public static native long requiredCoinbaseMaturity(long j, long j2);

    public static native String restoreProgress();

    public static native void restoreReset();

    public static native String restoreScan(String str, long j);

    public static native String scan(String str, long j);

    public static native String scanWith(String str, long j, boolean z);

    public static native String seedScan(String str, long j, long j2, String str2);

    public static native void setMempoolWatch(boolean z);

    public static native void setScanLimits(long j, long j2);

    public static native void setVerbose(boolean z);

    public static native void setWatch(String str, String str2);

    /**
     * start is the only method declared to throw a checked Exception, so callers must catch or
     * declare it.
     */
    public static native void start(String str, String str2, String str3) throws Exception;

    public static native String status();

    public static native void stop();

    public static native String waitChange(long j, long j2);

    private Neutrino() {
    }

    static {
        // Seq is touched before _init(), so the go.Seq class is initialized first.
        Seq.touch();
        _init();
    }

    /**
     * Calling any static method forces the static initializer, so touch() ensures the native setup
     * has run.
     */
    public static void touch() {
    }
}
