/*
 * Derives a secp256k1 public key as its 32-byte x coordinate from a 32-byte secret, using one
 * lazily created Secp256k1 instance shared by every call. Any secret that is the wrong length,
 * fails secKeyVerify, or makes the library throw yields null.
 */
package app.norravio;

import base.LazyValue;
import collections.ByteArrays;
import fr.acinq.secp256k1.Secp256k1;
import intrinsics.Intrinsics;
import util.CommonUtils;

public abstract class SecpKeyDerivation {
    public static final LazyValue secp256k1 = CommonUtils.newInitializer(new ComposeUtils(3));

    public static Secp256k1 getSecp256k1() {
        return (Secp256k1) secp256k1.getValue();
    }

    // Returns the public key without its prefix byte, or null for an invalid secret.
    public static final byte[] compressedPubkey(byte[] secret) {
        byte[] pubkey;
        Intrinsics.checkNotNullParameter("secret", secret);
        try {
            // The length check runs first, so secKeyVerify only sees 32-byte input; out-of-range
            // secrets such as zero are rejected by secKeyVerify.
            if (secret.length == 32 && getSecp256k1().secKeyVerify(secret)) {
                // A compressed key is 33 bytes, a parity prefix then the x coordinate; copying
                // bytes 1 to 33 keeps only the coordinate.
                pubkey = ByteArrays.copyOfRange(getSecp256k1().pubKeyCompress(getSecp256k1().pubkeyCreate(secret)), 1, 33);
            } else {
                pubkey = null;
            }
            return pubkey;
        } catch (Throwable unused) {
            // Catching Throwable also covers failures while the shared instance is created, which
            // then surface as null.
            return null;
        }
    }
}
