package app.actions;

/**
 * The decoration box of the group composer's, the rename dialog's and the UTXO label's text fields
 * (BasicTextField's decorationBox): it draws the inner text field. kind names the field; the files
 * give it no hint text of its own.
 */
public final class EpochInfo implements W3.f_2 {
    public final int kind;
    public final Object text;

    public EpochInfo(int kind, Object text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object e(Object innerTextField, Object composer, Object changed) {
        int flags = (Integer) changed;
        ((kotlin.jvm.functions.Function2) innerTextField).invoke(composer, flags & 14);
        return I3.B_2.a;
    }
}
