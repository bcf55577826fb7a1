package futures;

import java.util.concurrent.Executor;

/** Stands for androidx.concurrent.futures.AbstractFuture.Listener: a task, its executor and the next listener. */
public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
