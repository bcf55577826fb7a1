package com.dalvitor.pyblock.data.blake;

/** The secp256k1 library cannot be loaded, so nothing can be signed. */
public final class SecpUnavailable extends BlakeError {
    public static final SecpUnavailable INSTANCE = new SecpUnavailable();

    private SecpUnavailable() {
        super("secp256k1 unavailable");
    }
}
