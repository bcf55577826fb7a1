package app.norravio

import app.dm.NostrEvent
import kotlinx.coroutines.CompletableDeferred

/** A signed wallet request (kind 23194) with the method it calls and the cipher of its content. */
class SignedRequest(val event: NostrEvent, val method: String, val cipher: CipherType)

/**
 * A request waiting for its answer on subscription [subId]; [deferred] gets the answer.
 * [attempts] counts the relays that rejected it (ThreeArgDispatcher), compared with the relay count.
 */
class PendingRequest(
    val request: SignedRequest,
    val subId: String,
    val deferred: CompletableDeferred<NorravioResponse>,
) {
    @JvmField var attempts = 0
}
