package P2;

/**
 * The app's click lambda over a captured action (ActionChip's onClick, DismissibleBanner's
 * onCancel and the like): invoking it runs the action. kind tells the call sites apart.
 */
public final class y_2 implements W3.a_2 {
    public final W3.a_2 action;
    public final int kind;

    public y_2(W3.a_2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.action.a();
        return I3.B_2.a;
    }
}
