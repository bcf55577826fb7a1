/*
 * Failure naming the call that ran out of time; Failure.toMessage gives "pay_invoice" its own text
 * and all other method names one shared text. Equality and hashing use the name alone.
 */
package app.norravio;

public final class TimeoutError extends Failure {
    public final String method;

    public TimeoutError(String method) {
        X3.j_2.f("method", method);
        this.method = method;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TimeoutError) && X3.j_2.a(this.method, ((TimeoutError) obj).method);
    }

    public final int hashCode() {
        return this.method.hashCode();
    }

    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Timeout(method="), this.method, ")");
    }
}
