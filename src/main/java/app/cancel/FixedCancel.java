package app.cancel;

/** app.lambdas.FixedCancel under the name TimeoutPolicy uses: kind 29, the clock of its AttemptTracker. */
public final class FixedCancel extends app.lambdas.FixedCancel<Object> implements B2.a_2 {
    public FixedCancel(int kind) {
        super(kind);
    }
}
