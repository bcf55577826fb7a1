package org.pelrador;

/** Marks the constructor of a bindings object that takes over an existing native handle. */
public final class UniffiWithHandle {
    public static final UniffiWithHandle INSTANCE = new UniffiWithHandle();

    private UniffiWithHandle() {
    }
}
