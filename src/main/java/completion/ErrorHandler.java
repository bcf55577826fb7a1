package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (final, so held; see
 * G1.i_2, its other name): the camera control keeps the waiting caller's completer and fails it
 * with handle (setException).
 */
@SuppressWarnings("rawtypes")
public final class ErrorHandler extends G1.i_2 {
    public ErrorHandler(CallbackToFutureAdapter.Completer real) {
        super(real);
    }

    public boolean handle(Throwable t) {
        return real.setException(t);
    }
}
