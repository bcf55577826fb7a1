package k3;

/**
 * Stands for ZXing's {@link com.google.zxing.FormatException} (final in the library), thrown by the
 * app's copies of ZXing's readers and decoders.
 */
public class FormatException extends Exception {
    public FormatException() {
        super(null, null, false, false);
    }

    public static FormatException getFormatInstance() {
        return new FormatException();
    }
}
