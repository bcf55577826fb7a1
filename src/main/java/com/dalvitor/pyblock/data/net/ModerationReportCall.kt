/*
 * Builds a JSON moderation report from a kind, a target pubkey and an optional message id, waits
 * for Tor, then posts it through ProRepo.postBody with auth fallback and root routing turned on.
 * The result is the raw response text, or null when Tor never becomes ready. Because postBody
 * drops the status, an error reply's body is returned as readily as a success body.
 */
package com.dalvitor.pyblock.data.net

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ModerationReportCall(
    private val kind: String,
    private val targetPubkey: String,
    private val messageId: String?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? {
        val body =
            buildJsonObject {
                put("kind", kind)
                put("target_pubkey", targetPubkey)
                // A null message id omits the "message_id" key entirely rather than sending a JSON
                // null.
                messageId?.let { put("message_id", it) }
            }.toString().toByteArray(Charsets.UTF_8)
        // The body is already built, but nothing goes on the network until Tor reports ready; if
        // it does not, the call ends here with null.
        if (!TorManager.waitForTor()) return null
        return ProRepo.postBody("POST", "/api/app/moderation_report.php", body, true)
    }

    companion object {
        /** Posts one report (kind, target pubkey, optional message id) and returns the server's reply. */
        suspend fun submit(kind: String, targetPubkey: String, messageId: String?): String? =
            kotlinx.coroutines.coroutineScope { ModerationReportCall(kind, targetPubkey, messageId).invoke(this) }
    }
}
