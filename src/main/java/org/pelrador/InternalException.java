package org.pelrador;

/** A failure inside the bindings or the native library that no error type describes. */
public class InternalException extends RuntimeException {
    public InternalException(String message) {
        super(message);
    }
}
