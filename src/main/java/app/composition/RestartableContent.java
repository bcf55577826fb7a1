package app.composition;

/** Stands for androidx.compose.runtime.internal.ComposableLambdaImpl (see D0.e), constructed as (block, tracked, key). */
public final class RestartableContent extends D0.e {
    public RestartableContent(Object block, boolean tracked, int key) {
        super(block, tracked, key);
    }
}
