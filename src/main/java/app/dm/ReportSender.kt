package app.dm

import com.dalvitor.pyblock.data.net.ModerationReportCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Posts a report on the IO dispatcher; any failure is ignored. */
internal suspend fun ChatViewModel.reportSender(
    kind: String,
    reason: String,
) {
        try {
            // Any exception from the call is caught here and never reaches the caller.
            withContext(Dispatchers.IO, ModerationReportCall("report", kind, reason))
        } catch (t: Throwable) { }
    }

/** ReportActionTask's Java launcher of a report (the reported author's key, the message id), as reportSender posts it. */
class ReportSender(private val kind: String, private val reason: String, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            withContext(Dispatchers.IO, ModerationReportCall("report", kind, reason))
        } catch (t: Throwable) { }
    }
}
