/*
 * Holds decoded text for a position passed to the base class. The two-argument form leaves
 * hasLength false and length 0. The three-argument form sets hasLength and records the given
 * length.
 */
package app.barcode;

public final class TextElement extends A2.g_2 {
    public final boolean hasLength;
    public final int length;
    public final String text;

    public TextElement(int i, String str) {
        super(i);
        this.text = str;
        this.hasLength = false;
        this.length = 0;
    }

    public TextElement(int i, int i2, String str) {
        super(i);
        this.hasLength = true;
        this.length = i2;
        this.text = str;
    }
}
