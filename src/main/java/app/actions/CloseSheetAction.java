package app.actions;

/**
 * A close on the group screen that also resets a state: kind 0 (the details sheet's close) hides
 * the sheet, then runs onClose; kind 1 (the composer's cancel edit) runs onClose, then empties the
 * text.
 */
public final class CloseSheetAction implements W3.a_2 {
    public final W3.a_2 onClose;
    public final v0.U_2 state;
    public final int kind;

    public CloseSheetAction(W3.a_2 onClose, v0.U_2 state, int kind) {
        this.onClose = onClose;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (kind == 1) {
            onClose.a();
            state.setValue("");
        } else {
            state.setValue(Boolean.FALSE);
            onClose.a();
        }
        return I3.B_2.a;
    }
}
