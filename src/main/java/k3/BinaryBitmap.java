package k3;

/** Stands for ZXing's {@link com.google.zxing.BinaryBitmap} (final in the library; held). */
public final class BinaryBitmap {
    public final com.google.zxing.BinaryBitmap real;

    public BinaryBitmap(com.google.zxing.BinaryBitmap real) {
        this.real = real;
    }

    public o3.BitMatrix getBlackMatrix() throws NotFoundException {
        try {
            return new o3.BitMatrix(real.getBlackMatrix());
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
