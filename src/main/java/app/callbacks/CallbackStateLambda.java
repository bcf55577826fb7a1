package app.callbacks;

/** The security panel's close (HeaderBar, kind 11): the panel's note is cleared, then the holder's callback runs. */
public final class CallbackStateLambda implements W3.a_2 {
    public final W3.a_2 callback;
    public final v0.U_2 note;
    public final int kind;

    public CallbackStateLambda(W3.a_2 callback, v0.U_2 note, int kind) {
        this.callback = callback;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.note.setValue(null);
        this.callback.a();
        return I3.B_2.a;
    }
}
