package com.dalvitor.pyblock.ui.blake;

/**
 * This is a simple data wrapper
 */
public final class ResultWrapper extends BlakeBase {
    /**
     * Stored as passed; nothing here rejects null.
     */
    public final PixelBundle payload;

    public ResultWrapper(PixelBundle payload) {
        this.payload = payload;
    }
}
