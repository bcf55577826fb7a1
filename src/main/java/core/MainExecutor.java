/*
 * Posts each command to the held Handler, so commands run later on that handler's thread in post
 * order.
 */
package core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Stands for androidx.core.os.HandlerExecutor: an Executor that posts to the handler. */
public final class MainExecutor implements Executor {
    private final Handler handler;

    public MainExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post returns false once the looper quits; throwing avoids silently dropping the command.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
