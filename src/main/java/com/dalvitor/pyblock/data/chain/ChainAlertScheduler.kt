/*
 * Runs a background chain check in chain-only mode and keeps it registered as a periodic
 * JobScheduler job. runBackgroundCheck initializes Tor and Neutrino if needed, then waits up to
 * three minutes for SyncWaitTask. If it is ready in time, wallets are synced around a file scan.
 * Tor and the scan are started and stopped only when appActive reports false.
 */
package com.dalvitor.pyblock.data.chain

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.withTimeoutOrNull
import app.tor.TorManager
import app.vault.ServiceFactory

class ChainAlertScheduler() {
    suspend fun runBackgroundCheck(context: Context) {
        if (TorManager.appContext == null) TorManager.init(context)
        if (!NeutrinoManager.isInitialized()) NeutrinoManager.init(context)
        // Outside chain-only mode, scheduleChainAlerts cancels the job, so no scan runs.
        if (!NeutrinoManager.isChainOnly()) {
            scheduleChainAlerts(context)
            return
        }
        @Suppress("UNCHECKED_CAST") val appActive = ServiceFactory(3) as () -> Boolean
        if (!appActive()) TorManager.onForeground()
        if (NeutrinoManager.isEnabled()) NeutrinoManager.startScan()
        try {
            // A timeout yields null, which is not equal to true, so raw is false both on timeout
            // and on a false result.
            val raw = withTimeoutOrNull(180000L) { SyncWaitTask().run() } == true
            if (raw) {
                BlakeWalletSync.syncAll(context)
                // The file scan is capped at 30 seconds, with syncAll run before and after it.
                withTimeoutOrNull(30000L) { BlindedItem.scanFileContents() }
                BlakeWalletSync.syncAll(context)
                Log.i("ChainOnlyAlerts", "background check done at #" + NeutrinoManager.statusFlowCopy.value.headerHeight)
            } else {
                Log.i("ChainOnlyAlerts", "background check: client not ready in time")
            }
        } finally {
            // Only stop what this check started itself.
            if (!appActive()) {
                if (NeutrinoManager.isEnabled()) NeutrinoManager.stopScan()
                TorManager.onBackground()
            }
        }
    }

    companion object {
        @JvmStatic
        fun scheduleChainAlerts(ctx: Context) {
            val scheduler = ctx.getSystemService(JobScheduler::class.java) ?: return
            if (!NeutrinoManager.isChainOnly()) {
                runCatching { scheduler.cancel(6031902) }
                return
            }
            // An already pending job is left alone, so repeated calls don't reschedule it.
            if (scheduler.getPendingJob(6031902) != null) return
            // The period is 900000 ms (15 minutes), and network type 1 means any network.
            val periodic = JobInfo.Builder(6031902, ComponentName(ctx, ChainOnlyAlertJob::class.java)).setPeriodic(900000L).setRequiredNetworkType(1).setRequiresBatteryNotLow(true).setPersisted(true).build()
            // Scheduling failures are only logged.
            val raw = runCatching { scheduler.schedule(periodic) }
            val error = raw.exceptionOrNull()
            if (error != null) {
                Log.w("ChainOnlyAlerts", "schedule: " + error.message)
            }
        }
    }
}
