package results;

/** Stands for kotlin.ResultKt: failure is createFailure (see a.a_2). */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static Object failure(Throwable exception) {
        return a.a_2.q(exception);
    }
}
