/*
 * Immutable pair of an int and a boolean; unflagged and flagged build it with the flag fixed to
 * false or true.
 */
package app.barcode;

public final class FlaggedValue {
    public final boolean flag;
    public final int value;

    public FlaggedValue(int i, boolean z) {
        this.flag = z;
        this.value = i;
    }

    public static FlaggedValue unflagged(int i) {
        return new FlaggedValue(i, false);
    }

    public static FlaggedValue flagged(int i) {
        return new FlaggedValue(i, true);
    }
}
