package org.pelrador;

import com.sun.jna.Callback;

/** What the native side calls when an asynchronous call can make progress: its data and poll result. */
public interface UniffiRustFutureContinuationCallback extends Callback {
    void callback(long data, byte pollResult);
}
