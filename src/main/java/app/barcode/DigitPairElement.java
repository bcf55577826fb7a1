/*
 * Holds two digits, each between 0 and 10 inclusive, for a position passed to the base class;
 * out-of-range digits make the constructor throw what k3.f_2.a() returns.
 */
package app.barcode;

public final class DigitPairElement extends A2.g_2 {
    public final int first;
    public final int second;

    public DigitPairElement(int i, int i2, int i3) throws k3.f_2 {
        super(i);
        if (i2 < 0 || i2 > 10 || i3 < 0 || i3 > 10) {
            throw k3.f_2.a();
        }
        this.first = i2;
        this.second = i3;
    }
}
