package app.actions;

/** The settings section's back arrow (StateContent's never-constructed tag 2, kind 29 here): runs its action. */
public final class PendingRemovals implements W3.a_2 {
    public final W3.a_2 action;
    public final int kind;

    public PendingRemovals(W3.a_2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.action.a();
        return I3.B_2.a;
    }
}
