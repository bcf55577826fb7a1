package A0;

/**
 * Stands for ZXing's Data Matrix Version.ECBlocks (private in the library): {@code b} the error-correction
 * codewords per block, {@code c} the block runs (F3.h_2[]).
 */
public final class n_2 {
    public final int b;
    public final Object c;

    public n_2(int ecCodewords, F3.h_2 blocks) {
        this.b = ecCodewords;
        this.c = new F3.h_2[]{blocks};
    }

    /** The two-run form, which only the 144x144 symbol uses, with its 62 codewords per block. */
    public n_2(F3.h_2 blocks1, F3.h_2 blocks2) {
        this.b = 62;
        this.c = new F3.h_2[]{blocks1, blocks2};
    }
}
