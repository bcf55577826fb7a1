package P2;

/** A list's content type (none). The files hold no body; only ScreenLambdaFactory's never-constructed kind 0 names it. */
public final class F0_2 implements W3.c_2 {
    public F0_2(int kind, Object list) {
    }

    @Override
    public final Object g(Object index) {
        return null;
    }
}
