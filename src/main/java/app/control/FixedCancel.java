package app.control;

/** app.lambdas.FixedCancel under the name EventPublisher uses: its wait policy, a Boolean lambda. */
public final class FixedCancel extends app.lambdas.FixedCancel<Boolean> {
    public FixedCancel(int kind) {
        super(kind);
    }
}
