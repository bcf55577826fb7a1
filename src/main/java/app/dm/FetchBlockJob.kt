package app.dm

import com.dalvitor.pyblock.data.net.ModerationReportCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchBlockJob(blockHash: String) {
    // The result and any failure are discarded.
    runCatching {
        // Submits on the IO dispatcher, away from the caller's thread.
        withContext(Dispatchers.IO) {
            ModerationReportCall.submit("block", blockHash, null)
        }
    }
}
