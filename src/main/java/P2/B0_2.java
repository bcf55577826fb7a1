package P2;

/**
 * Click handler of LabeledButtonContent (kind 5): a tap on the page's image opens the scanner
 * (its showScanner state set true). No other kind is named in the files.
 */
public final class B0_2 implements W3.c_2 {
    public final int kind;
    public final v0.U_2 state;

    public B0_2(int kind, v0.U_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object clicked) {
        this.state.setValue(Boolean.TRUE);
        return I3.B_2.a;
    }
}
