package app.digest;

import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.crypto.digests.SHA3Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;

/**
 * Stands for Bouncy Castle's Keccak digests under one R8 name: kind 0 is {@link SHA3Digest} of the
 * given bit length, kind 1 {@link SHAKEDigest} of the given strength.
 */
public final class SpongeDigest {
    public final KeccakDigest real;

    public SpongeDigest(int bits, int kind) {
        this.real = kind == 0 ? new SHA3Digest(bits) : new SHAKEDigest(bits);
    }

    public void update(byte[] input, int offset, int length) {
        real.update(input, offset, length);
    }

    /** doFinal(out, offset). */
    public int finish(int offset, byte[] out) {
        return real.doFinal(out, offset);
    }

    /** SHAKE's doFinal(out, offset, length): length bytes of output. */
    public int squeeze(byte[] out, int offset, int length) {
        return ((SHAKEDigest) real).doFinal(out, offset, length);
    }
}
