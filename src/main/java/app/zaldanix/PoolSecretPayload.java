/*
 * Immutable holder grouping a secret, a salt and a scalar; the arrays are stored as given, not
 * copied.
 */
package app.zaldanix;

import java.math.BigInteger;

public final class PoolSecretPayload {
    public final byte[] salt;
    public final byte[] secret;
    public final BigInteger scalar;

    public PoolSecretPayload(byte[] secret, byte[] salt, BigInteger scalar) {
        this.secret = secret;
        this.salt = salt;
        this.scalar = scalar;
    }
}
