package o3;

/** Stands for ZXing's {@link com.google.zxing.common.BitArray} (final in the library; held); {@code n} is its size. */
public final class a_2 {
    public final com.google.zxing.common.BitArray real;
    public final int n;

    public a_2(com.google.zxing.common.BitArray real) {
        this.real = real;
        this.n = real.getSize();
    }
}
