package com.dalvitor.pyblock.data.mesh

import com.dalvitor.pyblock.data.net.ModerationReportCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [ModerationReportCall] on the IO dispatcher and returns its result.
 */
suspend fun TxSubmitJob(host: String, path: String, payload: String) =
    withContext(Dispatchers.IO) {
        // Runs on IO threads to keep the caller's thread free; any exception propagates to the
        // caller.
        ModerationReportCall(host, path, payload).invoke(this)
    }
