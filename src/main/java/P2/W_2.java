package P2;

/**
 * The visibility toggle's click in InputFields.TextInputField (kind 2): runs the caller's toggle when
 * one was given, else flips the field's own remembered visibility.
 */
public final class W_2 implements W3.a_2 {
    public final W3.a_2 toggle;
    public final v0.U_2 visibleState;
    public final int kind;

    public W_2(W3.a_2 toggle, v0.U_2 visibleState, int kind) {
        this.toggle = toggle;
        this.visibleState = visibleState;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (this.toggle != null) {
            this.toggle.a();
        } else {
            this.visibleState.setValue(Boolean.valueOf(!((Boolean) this.visibleState.getValue()).booleanValue()));
        }
        return I3.B_2.a;
    }
}
