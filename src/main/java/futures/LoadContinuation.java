package futures;

/**
 * Stands for androidx.concurrent.futures' CallbackToFutureAdapter.Completer, whose fields
 * PyblockUtils.createResult wires as getFuture does: the future it completes, the future of its
 * cancellation, and the tag that names it.
 */
public final class LoadContinuation {
    public Object tag;
    public LoadResult future;
    public DelayedTaskHolder cancellation;
}
