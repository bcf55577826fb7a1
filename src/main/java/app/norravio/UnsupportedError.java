/*
 * Failure naming an unsupported feature in what; Failure.toMessage shows one fixed text for every
 * instance, so what appears only in equals, hashCode and toString.
 */
package app.norravio;

public final class UnsupportedError extends Failure {
    public final String what;

    public UnsupportedError(String what) {
        X3.j_2.f("what", what);
        this.what = what;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UnsupportedError) && X3.j_2.a(this.what, ((UnsupportedError) obj).what);
    }

    public final int hashCode() {
        return this.what.hashCode();
    }

    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Unsupported(what="), this.what, ")");
    }
}
