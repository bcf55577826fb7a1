package functions;

/** app.lambdas.FixedCancel under the name IdentityVerifier uses. */
public final class FixedCancel extends app.lambdas.FixedCancel<Object> {
    public FixedCancel(int kind) {
        super(kind);
    }
}
