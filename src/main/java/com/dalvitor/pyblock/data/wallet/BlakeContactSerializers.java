package com.dalvitor.pyblock.data.wallet;

import I3.p_2;

import f4.k_2;

import app.crypto.PaynymUtils;

/** Companion of [BlakeContact]: address validation and the generated serializer. */
public final class BlakeContactSerializers {
    /** Whether the input, trimmed, is a valid contact address. */
    public static boolean isValidAddress(String input) {
        p_2 lazyInstance = PaynymUtils.secp256k1Lazy;
        // The decision rests entirely on PaynymUtils.isValid, and its result is returned
        // unchanged.
        return PaynymUtils.isValid(k_2.Z0(input).toString());
    }

    /**
     * Returns the one shared generated serializer, never a new instance.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(BlakeContact.Companion.serializer());
    }
}
