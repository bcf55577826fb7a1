package o3;

/** Stands for ZXing's {@link com.google.zxing.common.DecoderResult}, with the values the app's readers read as fields. */
public final class DecoderResult {
    public final String text;
    public final byte[] rawBytes;
    public final Object byteSegments;
    public final Object ecLevel;
    public final Object errorsCorrected;
    public final int symbologyModifier;

    public DecoderResult(com.google.zxing.common.DecoderResult real) {
        this.text = real.getText();
        this.rawBytes = real.getRawBytes();
        this.byteSegments = real.getByteSegments();
        this.ecLevel = real.getECLevel();
        this.errorsCorrected = real.getErrorsCorrected();
        this.symbologyModifier = real.getSymbologyModifier();
    }
}
