/*
 * Three data-free FetchState singletons; with no equals override they compare by identity, so
 * callers check them with ==.
 */
package com.dalvitor.pyblock.data.net;

public final class FetchPhase extends FetchState {
    public static final FetchPhase idle = new FetchPhase();
    public static final FetchPhase loading = new FetchPhase();
    public static final FetchPhase finished = new FetchPhase();
}
