/*
 * Runs one background chain check for a scheduled job, logs any failure, and reports the job
 * finished without asking for a reschedule.
 */
package com.dalvitor.pyblock.data.chain

import android.app.job.JobParameters
import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException

class ChainAlertJobRunner(private val appContext: Context?, private val jobService: ChainOnlyAlertJob, private val jobParams: JobParameters) {
    suspend fun run() {
        try {
            ChainOnlyAlertJob.scheduler.runBackgroundCheck(appContext!!)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop, and jobFinished is then skipped.
            throw e
        } catch (t: Throwable) {
            Log.w("ChainOnlyAlerts", "check failed: " + t.message)
        }
        jobService.jobFinished(jobParams, false)
    }
}
