/*
 * Builds and reads the library's package-private data and error-correction byte pair by reflection
 * through Internals; the wrapper holds only the library's object.
 */
package qrencoder;

/** Stands for ZXing's BlockPair (package-private in the library, held as an Object). */
public final class BlockPair {
    private static final Class<?> REAL = type();

    public final Object real;

    public BlockPair(byte[] dataBytes, byte[] errorCorrectionBytes) {
        this.real = Internals.create(REAL, new Class<?>[]{byte[].class, byte[].class}, dataBytes, errorCorrectionBytes);
    }

    private static Class<?> type() {
        try {
            return Class.forName("com.google.zxing.qrcode.encoder.BlockPair");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getDataBytes() {
        return (byte[]) call("getDataBytes");
    }

    public byte[] getErrorCorrectionBytes() {
        return (byte[]) call("getErrorCorrectionBytes");
    }

    /**
     * The getters declare no checked exception, so a WriterException from the reflective call is
     * wrapped in IllegalStateException; other failures pass through as Internals throws them.
     */
    private Object call(String name) {
        try {
            return Internals.call(real, REAL, name, new Class<?>[0]);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
