package com.dalvitor.pyblock.ui.blake;

/** ScreenContent's report card "send" button: hands the "include diagnostic logs" choice to the submit callback. */
public final class ReportSubmitAction implements W3.a_2 {
    public final W3.c_2 onSubmit;
    public final v0.U_2 includeLogs;
    public final int kind;

    public ReportSubmitAction(W3.c_2 onSubmit, v0.U_2 includeLogs, int kind) {
        this.onSubmit = onSubmit;
        this.includeLogs = includeLogs;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        onSubmit.g(includeLogs.getValue());
        return I3.B_2.a;
    }
}
