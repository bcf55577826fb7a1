/*
 * Sends one scam check for a recipient and stores the returned verdict in a Compose state.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.assistant.RequestContext
import app.assistant.ScamGuard
import app.assistant.ScamRequest
import app.assistant.ScamVerdict

class RecipientLookup(
    private val name: String,
    private val query: String?,
    private val addressType: RequestContext,
    private val token: String,
    private val resultState: MutableState<ScamVerdict?>,
) {
    suspend fun run() {
        // A null query is sent as an empty string, and the flag is true only for the DM context.
        val res = ScamGuard.checkScam(
            ScamRequest(
                name,
                query.orEmpty(),
                addressType == RequestContext.DM,
                addressType,
            ),
            token,
        )
        resultState.value = res.verdict
    }
}
