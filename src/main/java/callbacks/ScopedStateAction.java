package callbacks;

/**
 * A state write from a composable's callback (kind 8: the send wizard's address suggestion, whose
 * pick (label, address) becomes the state's pair). The scope is the screen's.
 */
public final class ScopedStateAction implements W3.e {
    public final n4.c_2 scope;
    public final int kind;
    public final v0.O0_2 state;

    public ScopedStateAction(n4.c_2 scope, int kind, v0.O0_2 state) {
        this.scope = scope;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object f(Object label, Object address) {
        ((v0.U_2) state).setValue(new I3.k_2(label, address));
        return I3.B_2.a;
    }
}
