/*
 * Bit grid stored in longs; gatherLsbs finds bit i in word i/64, counting from the lowest bit.
 */
package app.mnemonic;

import X3.j_2;

public final class PackedBits {

    public final int width;

    public final int height;

    public final long[] bits;

    public PackedBits(long[] bits, int width, int height) {
        j_2.f("bits", bits);
        this.width = width;
        this.height = height;
        this.bits = bits;
    }
}
