package result;

/** Stands for kotlin.Result.Failure (see I3.m_2). */
public class Failure extends I3.m_2 {
    public Failure(Throwable exception) {
        super(exception);
    }

    public Throwable getException() {
        return a;
    }
}
