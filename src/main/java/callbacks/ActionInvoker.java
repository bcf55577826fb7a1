package callbacks;

/** A click that runs the callback it holds (PaymentScreenLambda's Finish, kind 26: the set-up wizard's onDone). */
public final class ActionInvoker implements W3.a_2 {
    public final W3.a_2 action;
    public final int kind;

    public ActionInvoker(W3.a_2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.action.a();
        return I3.B_2.a;
    }
}
