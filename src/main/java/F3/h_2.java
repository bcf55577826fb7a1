package F3;

/**
 * Stands for ZXing's Data Matrix Version.ECB (private in the library): {@code b} blocks of {@code c} data
 * codewords; {@code a} is the kind R8's merged class passes (always 4 here).
 */
public final class h_2 {
    public final int a;
    public final int b;
    public final int c;

    public h_2(int count, int dataCodewords, int kind) {
        this.a = kind;
        this.b = count;
        this.c = dataCodewords;
    }
}
