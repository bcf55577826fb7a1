package k2;

import java.util.concurrent.Executor;

/** The executor profileinstaller writes with (R8's class for {@code Runnable::run}): runs each task at once. */
public final class c_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
