package app.common;

/**
 * The group line list's first item (app.actions.GroupLineRenderer.cachedLambda, kind 1: a lazy item
 * over the item scope, composer and flags). The files hold no body for it.
 */
public final class CommonLambda implements W3.f_2 {
    public final int kind;

    public CommonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(Object scope, Object composer, Object changed) {
        return I3.B_2.a;
    }
}
