/*
 * Keeps one shared scheduler whose tasks all run on a single daemon thread named moderation-fetch.
 */
package app.dm;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class BackgroundExecutors {

    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(0));
}
