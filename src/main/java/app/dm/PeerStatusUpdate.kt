package app.dm

import app.perks.NostrNameLookup
import app.perks.RelayClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Looks up [status] off the main thread and records whether it resolves to [peerId]. */
suspend fun PeerStatusUpdate(engine: ChatViewModel, status: String, peerId: String) {
    val resolved = withContext(Dispatchers.IO) {
        RelayClients.cache.NostrNameLookup(status)
    }
    // The draft may have changed while the lookup ran; only the current one is applied.
    if (engine.drafts[peerId] != status) return
    // A match adds the handle, and a mismatch drops any earlier verification for this peer.
    engine.stateFlow.update { state ->
        state.copy(
            verifiedHandles = if (resolved == peerId) {
                state.verifiedHandles + (peerId to status)
            } else {
                state.verifiedHandles - peerId
            },
        )
    }
}
