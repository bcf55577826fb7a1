package futures;

/**
 * Stands for androidx.concurrent.futures' CallbackToFutureAdapter.Resolver: attach is
 * attachCompleter, handed the completer of the future being made; it returns a tag or null.
 */
public interface FetchRequest {
    Object attach(LoadContinuation completer) throws Exception;
}
