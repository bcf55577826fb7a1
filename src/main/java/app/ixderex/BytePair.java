/*
 * Plain holder of two byte arrays, kept by reference with no copying or checks.
 */
package app.ixderex;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }
}
