package app.actions;

/** The group screen's close from its details sheet: hides the sheet, then runs onClose. */
public final class CloseSheetAction implements W3.a_2 {
    public final W3.a_2 onClose;
    public final v0.U_2 showSheet;
    public final int kind;

    public CloseSheetAction(W3.a_2 onClose, v0.U_2 showSheet, int kind) {
        this.onClose = onClose;
        this.showSheet = showSheet;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        showSheet.setValue(Boolean.FALSE);
        onClose.a();
        return I3.B_2.a;
    }
}
