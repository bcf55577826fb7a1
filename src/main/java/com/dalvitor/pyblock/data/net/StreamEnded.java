/*
 * Two distinct StreamState singletons without data, told apart only by identity.
 */
package com.dalvitor.pyblock.data.net;

public final class StreamEnded extends StreamState {
    public static final StreamEnded ended = new StreamEnded();
    public static final StreamEnded cancelled = new StreamEnded();
}
