package I3;

/** Stands for kotlin.Result (R8 name), the boxed result: a is exceptionOrNull, for both kinds of failure. */
public class n_2 {
    public final Object b;

    public n_2(Object value) {
        this.b = value;
    }

    public static Throwable a(Object result) {
        try {
            a.a_2.c0(result);
            return null;
        } catch (Throwable exception) {
            return exception;
        }
    }
}
