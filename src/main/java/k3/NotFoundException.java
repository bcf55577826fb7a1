package k3;

/**
 * Stands for ZXing's {@link com.google.zxing.NotFoundException} (final in the library), thrown by the
 * app's copies of ZXing's readers; {@link Reader}'s bridge turns it into the library's.
 */
public class NotFoundException extends Exception {
    public NotFoundException() {
        super(null, null, false, false);
    }

    public static NotFoundException getNotFoundInstance() {
        return new NotFoundException();
    }
}
