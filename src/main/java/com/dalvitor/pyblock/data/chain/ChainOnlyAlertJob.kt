package com.dalvitor.pyblock.data.chain

import android.app.job.JobParameters
import android.app.job.JobService
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The periodic chain-only alert check (job 6031902, scheduled by
 * ChainAlertScheduler.scheduleChainAlerts): each run does the scheduler's background check.
 */
class ChainOnlyAlertJob : JobService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var job: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        job = scope.launch { ChainAlertJobRunner(applicationContext, this@ChainOnlyAlertJob, params).run() }
        return true
    }

    /** A stopped run is asked again at the next period. */
    override fun onStopJob(params: JobParameters): Boolean {
        job?.cancel()
        return false
    }

    companion object {
        @JvmField val scheduler = ChainAlertScheduler()
    }
}

/** The background check's chain scan: the wallets' addresses scanned on the on-device chain. */
object BlindedItem {
    suspend fun scanFileContents() = BlakeWalletSync.refreshFromChain(BlakeWalletSync.currentAddresses)
}
