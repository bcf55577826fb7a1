package P2;

/** The seed form's text change (kind 8): the new text goes in the first state, the second (an error) is cleared. */
public final class w_2 implements W3.c_2 {
    public final int kind;
    public final v0.U_2 first;
    public final v0.U_2 second;

    public w_2(int kind, v0.U_2 first, v0.U_2 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object g(Object value) {
        this.first.setValue(value);
        this.second.setValue(null);
        return I3.B_2.a;
    }
}
