package org.pelrador;

/** Marks the constructor of a bindings object that has no native handle behind it. */
public final class NoHandle {
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {
    }
}
