/*
 * Thrown by ImageHeaderListener when heap headroom stays below the estimate even after a garbage
 * collection.
 */
package app.mnemonic;

public final class MemoryLimitException extends Exception {
    public MemoryLimitException() {
        super("not enough memory");
    }
}
