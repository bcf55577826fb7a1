package result;

/** Stands for kotlin.ResultKt: capture is createFailure (see a.a_2). */
public final class Failures {
    private Failures() {
    }

    public static Object capture(Throwable exception) {
        return a.a_2.q(exception);
    }
}
