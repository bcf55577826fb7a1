package i4;

/** Stands for kotlinx.coroutines.CompletableDeferredImpl (R8 name). */
public interface q_2<T> extends i0_2, kotlinx.coroutines.CompletableDeferred<T>, app.async.DecodeCallback<T>,
        app.async.PendingResult<T> {
}
