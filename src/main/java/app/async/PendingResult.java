package app.async;

/** Stands for kotlinx.coroutines.CompletableDeferred (i4.i0_2.Adapter has this name as well). */
public interface PendingResult<T> extends kotlinx.coroutines.CompletableDeferred<T> {
}
