package futures;

/**
 * Stands for androidx.concurrent.futures.AbstractResolvableFuture.Waiter, the node of a future's
 * waiter stack: the thread that waits and the next node.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
