/*
 * Holds two BigIntegers; byteLength gives how many whole bytes rValue needs, rounded up.
 */
package app.zaldanix;

import java.math.BigInteger;

public final class ScalarPair {
    public final BigInteger rValue;
    public final BigInteger sValue;

    public ScalarPair(BigInteger rValue, BigInteger sValue) {
        this.rValue = rValue;
        this.sValue = sValue;
    }

    public final int byteLength() {
        // Example: bitLength 256 gives 263 / 8 = 32, 257 gives 33 and zero gives 0; sValue is
        // never considered.
        return (this.rValue.bitLength() + 7) / 8;
    }
}
