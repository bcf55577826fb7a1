package k3;

/** Stands for ZXing's {@link com.google.zxing.ChecksumException} (final in the library). */
public class ChecksumException extends Exception {
    public ChecksumException() {
        super(null, null, false, false);
    }

    public static ChecksumException getChecksumInstance() {
        return new ChecksumException();
    }
}
