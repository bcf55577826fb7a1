package org.pelrador;

/** An object of the bindings that owns a native handle. */
public interface Disposable {
    void destroy();
}
