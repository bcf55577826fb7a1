package com.dalvitor.pyblock.data.blake;

/**
 * The verdict on a partial signature. Callers map the ordinals: 0 accepts, 1 is the old sighash
 * byte 01, 2 an unsupported sighash byte; the others are refused.
 */
public enum SignatureCheckResult {
    OK,
    LEGACY_01,
    WRONG_TYPE,
    KEY_MISMATCH,
    INVALID
}
