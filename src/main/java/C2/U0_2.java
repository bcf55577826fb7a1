package C2;

/** A list's content type (none). The files hold no body; only ScreenLambdaFactory's never-constructed kind 4 names it. */
public final class U0_2 implements W3.c_2 {
    public U0_2(int kind, Object list) {
    }

    @Override
    public final Object g(Object index) {
        return null;
    }
}
