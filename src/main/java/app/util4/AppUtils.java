package app.util4;

/** R8 merged facade; of it the files call here kotlin.ResultKt.createFailure (failureOf, as a.a_2.q). */
public final class AppUtils {
    private AppUtils() {
    }

    /** createFailure(exception): a failed Result's value. */
    public static Object failureOf(Throwable exception) {
        return a.a_2.q(exception);
    }
}
