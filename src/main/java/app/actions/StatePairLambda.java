package app.actions;

/**
 * A group line's reply and edit picks (GroupLineRow kinds 0 and 1): the line goes into the first
 * state and the second is cleared, so a line is either replied to or edited (EditGroupLines' reply
 * and edit lines).
 */
public final class StatePairLambda implements W3.c_2 {
    public final int kind;
    public final v0.U_2 first;
    public final v0.U_2 second;

    public StatePairLambda(int kind, v0.U_2 first, v0.U_2 second) {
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
