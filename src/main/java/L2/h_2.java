package L2;

/** The service ScreenLambdaFactory's never-constructed kind 1 calls with a password. The files hold no body for it. */
public final class h_2 {
    public static final h_2 a_3 = new h_2();

    public Object c(android.content.Context context, java.util.ArrayList items, String first, String second, String third,
            java.util.ArrayList more, String password) {
        return I3.B_2.a;
    }
}
