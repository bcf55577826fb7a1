package results;

/** Stands for kotlin.ResultKt: failureOf, toFailure and createFailure are createFailure (see a.a_2). */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object failureOf(Throwable exception) {
        return a.a_2.q(exception);
    }

    public static Object toFailure(Throwable exception) {
        return a.a_2.q(exception);
    }

    public static Object createFailure(Throwable exception) {
        return a.a_2.q(exception);
    }

    public static void throwOnFailure(Object result) {
        a.a_2.c0(result);
    }
}
