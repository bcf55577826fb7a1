/*
 * Pairs a position passed to the base class with one separator character.
 */
package app.barcode;

public final class SeparatorElement extends A2.g_2 {
    public final char separator;

    public SeparatorElement(int i, char c) {
        super(i);
        this.separator = c;
    }
}
