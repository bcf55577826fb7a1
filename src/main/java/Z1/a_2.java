package Z1;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Stands for the thread factory of emoji2's ConcurrencyHelpers.createBackgroundPriorityExecutor:
 * threads named after the executor, at background priority.
 */
public final class a_2 implements ThreadFactory {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return thread;
    }
}
