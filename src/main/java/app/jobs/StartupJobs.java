package app.jobs;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Jobs queued to run once on a start-up thread (TaskRunner 5 calls run). run drains the queue in
 * order; a failing job is caught and the rest still run. No file of the app queues a job yet.
 */
public final class StartupJobs {
    private static final ConcurrentLinkedQueue<Runnable> jobs = new ConcurrentLinkedQueue<>();

    private StartupJobs() {
    }

    public static void add(Runnable job) {
        jobs.add(job);
    }

    public static void run() {
        Runnable job;
        while ((job = jobs.poll()) != null) {
            try {
                job.run();
            } catch (Throwable t) {
                a.a_2.q(t);
            }
        }
    }
}
