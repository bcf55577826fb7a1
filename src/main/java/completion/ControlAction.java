package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver: apply is attachCompleter,
 * the completer coming under its project name.
 */
@SuppressWarnings("rawtypes")
public interface ControlAction extends CallbackToFutureAdapter.Resolver {
    Object apply(ErrorHandler completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return apply(new ErrorHandler(completer));
    }
}
