package E1;

/** A list's item key (its index). The files hold no body; only ScreenLambdaFactory's never-constructed kind 0 names it. */
public final class b_2 implements W3.c_2 {
    public b_2(Object keyOf, int kind, Object list) {
    }

    @Override
    public final Object g(Object index) {
        return index;
    }
}
