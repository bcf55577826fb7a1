package E4;

import java.io.IOException;

import okhttp3.Call;

/**
 * Stands for okhttp3.internal.connection.RealCall (app.connection.RealCall is its readable name):
 * e() and execute() are execute, cancel() cancel.
 */
public final class j_2 implements app.connection.RealCall {
    public final Call real;

    public j_2(Call real) {
        this.real = real;
    }

    public final A4.E_2 e() {
        try {
            return new A4.E_2(real.execute());
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public final http.HttpResponse execute() {
        return e();
    }

    @Override
    public final void cancel() {
        real.cancel();
    }

    /** Throws a checked exception as Kotlin does, undeclared. */
    public static RuntimeException unchecked(Throwable t) {
        j_2.<RuntimeException>raise(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }
}
