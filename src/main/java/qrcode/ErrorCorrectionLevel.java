package qrcode;

/** Stands for ZXing's {@link com.google.zxing.qrcode.decoder.ErrorCorrectionLevel}: each entry holds the library's. */
public enum ErrorCorrectionLevel {
    L, M, Q, H;

    public final com.google.zxing.qrcode.decoder.ErrorCorrectionLevel real =
            com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(name());

    public static ErrorCorrectionLevel of(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel real) {
        return valueOf(real.name());
    }
}
