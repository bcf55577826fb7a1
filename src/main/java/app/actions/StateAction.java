package app.actions;

/**
 * A click that writes one state (MeshInfoContent's switch and row, MeshScreenContent's cancel);
 * the kind picks the write: 14 flips the Boolean, 15 sets it true, 28 clears the state.
 */
public final class StateAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 state;

    public StateAction(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 14:
                this.state.setValue(!((Boolean) this.state.getValue()));
                break;
            case 15:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return I3.B_2.a;
    }
}
