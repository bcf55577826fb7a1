/*
 * Wraps a byte array as a PaymentResult, keeping the given array.
 */
package app.payment;

public final class RawBytes extends PaymentResult {
    public final byte[] bytes;

    public RawBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
