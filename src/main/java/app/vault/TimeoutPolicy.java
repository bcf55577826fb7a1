/*
 * Sets the lockout values on a shared AttemptTracker according to a LaunchKind, and holds that
 * tracker with other process-wide singletons built once in the static initializer.
 */
package app.vault;

import app.cancel.FixedCancel;
import app.canary.TaskRunner;
import app.lazy.LazyFactory;
import app.shared.ClientConfig;
import app.shared.CryptoException;

public abstract class TimeoutPolicy {
    public static final AttemptTracker timer;
    public static final ClientConfig store;
    public static final TaskRunner runner;
    public static volatile boolean paused;

    public static void applyTimeout(LaunchKind trackerType) {
        AttemptTracker attemptTracker = timer;
        attemptTracker.getClass();
        // Ordinals 0 and 1 set lockoutUntil to 45000, ordinal 2 clears it to 0, and any other
        // ordinal throws CryptoException.
        switch (trackerType.ordinal()) {
            case 0:
            case 1:
                attemptTracker.lockoutUntil = 45000L;
                break;
            case 2:
                attemptTracker.lockoutUntil = 0L;
                break;
            default:
                throw new CryptoException(0);
        }
        // With a nonzero lockoutUntil, failureCount becomes the tracker's store value plus 5000,
        // so 1000 gives 6000; otherwise it is reset to 0.
        attemptTracker.failureCount = attemptTracker.lockoutUntil > 0 ? ((Number) attemptTracker.store.invoke()).longValue() + 5000 : 0L;
    }

    static {
        timer = new AttemptTracker(new FixedCancel(29));
        store = LazyFactory.create(new EventHasher(0));
        runner = new TaskRunner(2);
    }
}
