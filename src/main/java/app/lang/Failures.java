package app.lang;

/** Stands for kotlin.Result: exceptionOf is exceptionOrNull (see I3.n_2). */
public final class Failures {
    private Failures() {
    }

    public static Throwable exceptionOf(Object result) {
        return I3.n_2.a(result);
    }
}
