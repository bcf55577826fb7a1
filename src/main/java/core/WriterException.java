package core;

/**
 * Stands for ZXing's {@link com.google.zxing.WriterException} (final in the library, so a
 * checked exception of its own carrying the message). The int is R8's tag of the merged
 * exception class and carries nothing.
 */
public final class WriterException extends Exception {
    public WriterException(String message, int tag) {
        super(message);
    }
}
