package com.dalvitor.pyblock.data.groups;

import app.mesh.task.AdvertiseCallback2;

import app.canary.DataWiper;
import app.canary.SpaceRegistry;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Runs the group alert work on a daemon "groups-alert" thread. The job is not
 * started while a wipe is in progress or while the registry is open.
 */
public final class GroupAlertJob extends JobService {

    public static final int JOB_ID = 0;

    @Override
    public final boolean onStartJob(@NonNull JobParameters params) {
        // Returning false tells the system there is no work running for this job.
        if (DataWiper.isWiping()) return false;
        if (SpaceRegistry.isOpen()) return false;
        final JobService self = this;
        final Context appCtx = getApplicationContext();
        Thread worker = new Thread(new AdvertiseCallback2(self, params, appCtx, 15), "groups-alert");
        // A daemon thread does not keep the process alive on its own.
        worker.setDaemon(true);
        worker.start();
        // True means the job stays active after this method returns.
        return true;
    }

    @Override
    public final boolean onStopJob(@NonNull JobParameters params) {
        return true; // let the system reschedule
    }
}
