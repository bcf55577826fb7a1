package results;

/** Stands for kotlin.ResultKt: toFailure is createFailure (see a.a_2). */
public final class Throwables {
    private Throwables() {
    }

    public static void throwOnFailure(Object result) {
        a.a_2.c0(result);
    }

    public static Object toFailure(Throwable exception) {
        return a.a_2.q(exception);
    }
}
