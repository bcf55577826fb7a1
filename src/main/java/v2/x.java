package v2;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/** Stands for a RIPEMD-160 digest helper (R8 name): f(data) is the 20-byte RIPEMD-160 of data, on Bouncy Castle's digest. */
public final class x {
    private x() {
    }

    public static byte[] f(byte[] data) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
