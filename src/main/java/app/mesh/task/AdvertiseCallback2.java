package app.mesh.task;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

/**
 * The work GroupAlertJob runs on its "groups-alert" thread (kind 15). The files hold no body for
 * the group alert check itself; the run ends the job as the other alert jobs do (no reschedule).
 */
public final class AdvertiseCallback2 implements Runnable {
    public final JobService service;
    public final JobParameters params;
    public final Context context;
    public final int kind;

    public AdvertiseCallback2(JobService service, JobParameters params, Context context, int kind) {
        this.service = service;
        this.params = params;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.service.jobFinished(this.params, false);
    }
}
