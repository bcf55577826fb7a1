/*
 * Variants 0 and 1 ignore their argument and call onAction.a(). Any other variant treats the
 * argument as the semantics receiver, passes it to X3.j_2.f, and calls n1.t_2.g(semantics, 0) only
 * when onAction is non-null.
 */
package app.actions;

public final class SemanticsAction implements W3.c_2 {
    public final int variant;
    public final W3.a_2 onAction;

    public SemanticsAction(W3.a_2 actionCallback, int i) {
        this.variant = i;
        this.onAction = actionCallback;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.variant) {
            case 0:
                this.onAction.a();
                return I3.B_2.a;
            case 1:
                this.onAction.a();
                return I3.B_2.a;
            default:
                n1.j_2 semantics = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", semantics);
                if (this.onAction != null) {
                    n1.t_2.g(semantics, 0);
                }
                return I3.B_2.a;
        }
    }
}
