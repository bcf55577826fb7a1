package F3;

/**
 * ZXing's Data Matrix decoder (kind 1) and MaxiCode decoder (kind 2), which R8 merged under one name:
 * {@code c} is the Data Matrix decode of a sampled symbol, {@code a} the MaxiCode Reed-Solomon correction
 * of one codeword block (correctErrors, private in the library), returning the errors corrected.
 */
public final class c_2 {
    public final int kind;
    public final Object decoder;

    public c_2(int kind) {
        this.kind = kind;
        this.decoder = kind == 1 ? new com.google.zxing.datamatrix.decoder.Decoder()
                : new com.google.zxing.maxicode.decoder.Decoder();
    }

    public o3.DecoderResult c(o3.BitMatrix bits) throws k3.FormatException, k3.ChecksumException {
        try {
            return new o3.DecoderResult(((com.google.zxing.datamatrix.decoder.Decoder) decoder).decode(bits.real));
        } catch (com.google.zxing.FormatException e) {
            throw k3.FormatException.getFormatInstance();
        } catch (com.google.zxing.ChecksumException e) {
            throw k3.ChecksumException.getChecksumInstance();
        }
    }

    public int a(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws k3.ChecksumException {
        try {
            java.lang.reflect.Method m = com.google.zxing.maxicode.decoder.Decoder.class.getDeclaredMethod("correctErrors",
                    byte[].class, int.class, int.class, int.class, int.class);
            m.setAccessible(true);
            return (Integer) m.invoke(decoder, codewordBytes, start, dataCodewords, ecCodewords, mode);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof com.google.zxing.ChecksumException) {
                throw k3.ChecksumException.getChecksumInstance();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
