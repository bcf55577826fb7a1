package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (final, so held): the
 * camera control keeps the waiting caller's completer and fails it with handle (setException).
 */
@SuppressWarnings("rawtypes")
public final class ErrorHandler {
    public final CallbackToFutureAdapter.Completer real;

    public ErrorHandler(CallbackToFutureAdapter.Completer real) {
        this.real = real;
    }

    public boolean handle(Throwable t) {
        return real.setException(t);
    }
}
