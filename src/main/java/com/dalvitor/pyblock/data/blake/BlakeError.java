package com.dalvitor.pyblock.data.blake;

/** A failure of InputSigner while it signs or assembles a transaction. */
public abstract class BlakeError extends Exception {
    public BlakeError(String message) {
        super(message);
    }
}
