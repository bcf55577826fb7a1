/*
 * Holds a ZXing bit array and passes each call to it. The no-argument constructor starts an empty
 * one.
 */
package bits;

/** Stands for ZXing's {@link com.google.zxing.common.BitArray} (final in the library; held). */
public final class BitArray {
    public final com.google.zxing.common.BitArray real;

    public BitArray() {
        this(new com.google.zxing.common.BitArray());
    }

    public BitArray(com.google.zxing.common.BitArray real) {
        this.real = real;
    }

    public int getSize() {
        return real.getSize();
    }

    public int getSizeInBytes() {
        return real.getSizeInBytes();
    }

    public boolean get(int i) {
        return real.get(i);
    }

    public void appendBit(boolean bit) {
        real.appendBit(bit);
    }

    /**
     * Adds the lowest numBits bits of value, highest first. For example, value 5 with numBits 3
     * appends 1, 0, 1.
     */
    public void appendBits(int value, int numBits) {
        real.appendBits(value, numBits);
    }

    public void ensureCapacity(int newSize) {
        try {
            // The library method is reached by name with its int parameter type. The checked
            // WriterException this call declares is rethrown unchecked, so callers need no
            // handler.
            qrencoder.Internals.call(real, com.google.zxing.common.BitArray.class, "ensureCapacity",
                    new Class<?>[]{int.class}, newSize);
        } catch (core.WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
