package bits;

import java.nio.charset.CharsetEncoder;

/** Stands for ZXing's {@link com.google.zxing.common.ECIEncoderSet} (held); {@code encoders} its encoders. */
public final class ECIEncoderSet {
    public final com.google.zxing.common.ECIEncoderSet real;
    public final CharsetEncoder[] encoders;

    public ECIEncoderSet(com.google.zxing.common.ECIEncoderSet real) {
        this.real = real;
        this.encoders = (CharsetEncoder[]) qrencoder.Internals.get(real, com.google.zxing.common.ECIEncoderSet.class, "encoders");
    }
}
