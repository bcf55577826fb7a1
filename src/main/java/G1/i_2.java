package G1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (final, so held): a is
 * set, b setException. completion.ErrorHandler, its other name, extends it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class i_2 {
    public final CallbackToFutureAdapter.Completer real;

    public i_2(CallbackToFutureAdapter.Completer real) {
        this.real = real;
    }

    public final boolean a(Object value) {
        return real.set(value);
    }

    public final boolean b(Throwable t) {
        return real.setException(t);
    }
}
