/*
 * Drives ZXing's MinimalEncoder by reflection through Internals. The constructor builds the
 * library's encoder, then reads its input string, charset encoders and level back out of it into
 * wrapped fields. encodeSpecificVersion runs the encoding and hands the library's result to
 * ResultList along with this object. getVersion maps a size number to the library's VersionSize
 * constant and asks the library for the matching Version.
 */
package qrcode;

import bits.ECIEncoderSet;

import java.nio.charset.Charset;

import qrencoder.Internals;

import shared.ResultList;

/**
 * Stands for ZXing's MinimalEncoder (package-private in the library, held as an Object and called
 * there). {@code getVersion(n)} takes R8's form of the VersionSize enum (ordinal + 1).
 */
public final class MinimalEncoder {
    /**
     * Resolved at class load, so a missing class throws here and the whole class fails to
     * initialise.
     */
    public static final Class<?> REAL = type("com.google.zxing.qrcode.encoder.MinimalEncoder");
    private static final Class<?> VERSION_SIZE = type("com.google.zxing.qrcode.encoder.MinimalEncoder$VersionSize");

    public final Object real;
    public final String stringToEncode;
    public final ECIEncoderSet encoders;
    public final ErrorCorrectionLevel ecLevel;

    public MinimalEncoder(String stringToEncode, Charset priorityCharset, boolean isGS1, ErrorCorrectionLevel ecLevel) {
        this.real = Internals.create(REAL, new Class<?>[]{String.class, Charset.class, boolean.class,
                com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.class}, stringToEncode, priorityCharset, isGS1, ecLevel.real);
        this.stringToEncode = (String) Internals.get(real, REAL, "stringToEncode");
        this.encoders = new ECIEncoderSet((com.google.zxing.common.ECIEncoderSet) Internals.get(real, REAL, "encoders"));
        this.ecLevel = ErrorCorrectionLevel.of((com.google.zxing.qrcode.decoder.ErrorCorrectionLevel) Internals.get(real, REAL, "ecLevel"));
    }

    static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Version getVersion(int versionSize) {
        // Size 1 picks the first constant and 2 the second; a size outside the enum's range fails
        // on the array index.
        Object size = VERSION_SIZE.getEnumConstants()[versionSize - 1];
        try {
            return Version.of((com.google.zxing.qrcode.decoder.Version) Internals.call(null, REAL, "getVersion",
                    new Class<?>[]{VERSION_SIZE}, size));
        } catch (core.WriterException e) {
            // getVersion declares no checked exception, so a WriterException from the library is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    public ResultList encodeSpecificVersion(Version version) throws core.WriterException {
        return new ResultList(this, Internals.call(real, REAL, "encodeSpecificVersion",
                new Class<?>[]{com.google.zxing.qrcode.decoder.Version.class}, version.real));
    }
}
