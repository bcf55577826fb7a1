package I3;

import java.io.Serializable;

/**
 * Stands for kotlin.Result.Failure (R8 name): the failed result that a.a_2.q makes. The real class
 * is final, so this one stays the project's; a.a_2.c0 throws for both kinds. It has the other names
 * of the failure as well.
 */
public class m_2 implements Serializable, Failure, core.Failure, app.core.Failure, kotlinbase.Failure,
        app.lang.FailedResult, core.ResultFailure, lang.Failure, app.kotlin.Failure, app.lang.Failure, base.Failure,
        app.core.FailureResult {
    public final Throwable a;

    public m_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && a.equals(((m_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + a + ')';
    }
}
