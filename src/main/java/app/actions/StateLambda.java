package app.actions;

/**
 * A group line's callbacks that hand their value to a state (GroupLineRow): kind 0 the pending
 * prompt, kind 1 the notice text (the delete's failure message through ErrorCallback).
 */
public final class StateLambda implements W3.c_2 {
    public final int kind;
    public final v0.U_2 state;

    public StateLambda(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object value) {
        this.state.setValue(value);
        return I3.B_2.a;
    }
}
