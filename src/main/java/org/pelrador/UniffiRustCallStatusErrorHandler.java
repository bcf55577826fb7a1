package org.pelrador;

/** The bindings' error handler: lifts the serialized error of a failed call. */
public interface UniffiRustCallStatusErrorHandler<E extends Exception> {
    E lift(RustBuffer.ByValue error_buf);
}
