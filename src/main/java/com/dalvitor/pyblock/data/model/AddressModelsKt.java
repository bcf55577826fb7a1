package com.dalvitor.pyblock.data.model;

/**
 * Maps a pool port to a pool name; anything else is a generic "POOL".
 */
public final class AddressModelsKt {
    /**
     * Any port not listed, including zero or a negative value, gets the generic "POOL" name.
     */
    public static final String poolNameForPort(int port) {
        return switch (port) {
            case 4444 -> "LOTTO";
            case 5555 -> "SV2";
            case 5554 -> "CHIRP";
            case 23334 -> "DATUM";
            case 30000 -> "CAROUSEL";
            default -> "POOL";
        };
    }
}
