package actions;

/**
 * A text field's onValueChange (kind 21, NpubKeyPanel's key field): the typed text goes into its
 * holder and the field's error flag is cleared.
 */
public final class TextChangeAction implements W3.c_2 {
    public final int kind;
    public final v0.U_2 text;
    public final v0.U_2 error;

    public TextChangeAction(int kind, v0.U_2 text, v0.U_2 error) {
        this.kind = kind;
        this.text = text;
        this.error = error;
    }

    @Override
    public final Object g(Object value) {
        text.setValue(value);
        error.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
