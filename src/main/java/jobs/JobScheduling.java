package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.groups.GroupAlertJob;

/**
 * Schedules the group alert job (GroupAlertJob) while groups are on and cancels it when they are
 * off (SettingsToggleAction's groups toggle), as ChainAlertScheduler does for the chain alerts.
 */
public final class JobScheduling {
    private JobScheduling() {
    }

    public static void scheduleGroupAlerts(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (scheduler == null) {
            return;
        }
        if (!GroupSyncManager.isDebugEnabled(context)) {
            scheduler.cancel(GroupAlertJob.JOB_ID);
            return;
        }
        // A pending job is kept, so repeated calls do not restart its 15-minute period.
        if (scheduler.getPendingJob(GroupAlertJob.JOB_ID) != null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(GroupAlertJob.JOB_ID, new ComponentName(context, GroupAlertJob.class))
                .setPeriodic(900000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
        try {
            scheduler.schedule(job);
        } catch (RuntimeException e) {
            Log.w("GroupAlerts", "schedule: " + e.getMessage());
        }
    }
}
