/*
 * Turns a value-and-error callback into a continuation resume. f casts the value to Boolean and
 * the error to Throwable, so a non-Boolean value throws ClassCastException. It resumes the stored
 * continuation with X3.j_2.a(value, Boolean.TRUE) only when the continuation's v() returns true.
 */
package app.assistant;

public final class ResultCallback implements W3.e {
    public final i4.k_2 continuation;

    public ResultCallback(i4.k_2 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object f(Object value, Object error) {
        Boolean bool = (Boolean) value;
        Throwable th = (Throwable) error;
        i4.k_2 cancellableContinuation = this.continuation;
        if (cancellableContinuation.v()) {
            cancellableContinuation.resumeWith(X3.j_2.a(bool, Boolean.TRUE));
        }
        return I3.B_2.a;
    }
}
