package com.dalvitor.pyblock.data.nostr;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.dm.DmCache;

/** Entry point the OS instantiates. Runs [DmCache.sweepExpired] and
 *  tells the scheduler when the sweep actually finishes, not just when
 *  the worker thread was started. */
public final class EphemeralSweep$Job extends JobService {
    public static final int $stable = 0;

    @Override
    public final boolean onStartJob(JobParameters params) {
        // onStartJob runs on the main thread, so the sweep runs on a worker thread.
        new Thread(() -> {
            DmCache.sweepExpired(getApplicationContext());
            jobFinished(params, false);
        }).start();
        // True keeps the job open until the jobFinished call after the sweep.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return true;   // re-run if stopped
    }
}
