package outcomes;

/** Stands for kotlin.Result: exceptionOrNull (see I3.n_2). */
public final class Failures {
    private Failures() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return I3.n_2.a(result);
    }
}
