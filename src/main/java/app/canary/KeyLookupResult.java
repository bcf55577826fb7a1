/*
 * A LookupResult holding the given key byte array, stored without copying.
 */
package app.canary;

public final class KeyLookupResult extends LookupResult {
    public final byte[] keyBytes;

    public KeyLookupResult(byte[] bArr) {
        this.keyBytes = bArr;
    }
}
