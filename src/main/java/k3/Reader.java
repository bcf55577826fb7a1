package k3;

import java.util.Map;

/**
 * Stands for ZXing's {@link com.google.zxing.Reader}: the app's readers implement {@link #decode(BinaryBitmap, Map)}
 * on the held bitmap, and are the library's Reader through the default methods below.
 */
public interface Reader extends com.google.zxing.Reader {
    com.google.zxing.Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException;

    @Override
    void reset();

    @Override
    default com.google.zxing.Result decode(com.google.zxing.BinaryBitmap image)
            throws com.google.zxing.NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        return decode(image, null);
    }

    @Override
    default com.google.zxing.Result decode(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType, ?> hints)
            throws com.google.zxing.NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        try {
            return decode(new BinaryBitmap(image), hints);
        } catch (NotFoundException e) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        } catch (ChecksumException e) {
            throw com.google.zxing.ChecksumException.getChecksumInstance();
        } catch (FormatException e) {
            throw com.google.zxing.FormatException.getFormatInstance();
        }
    }
}
