package app.zaldanix

import app.vault.WalletScanner
import kotlinx.coroutines.delay

/**
 * After the given delay, sends the pool secret to the pool. This only happens
 * while the session is closing and no output has been posted. Up to three
 * attempts are made, 5 s apart.
 */
internal class PoolSecretSyncJob(
    private val timeoutSeconds: Int,
    private val session: GeboPoolSession,
    private val secretArg: String,
) {
    suspend fun run() {
        // Multiplied as Long to avoid Int overflow.
        delay(timeoutSeconds * 1_000L)
        repeat(3) {
            // Rechecked before every attempt, so leaving CLOSING or posting an output stops the
            // retries.
            if (session.stateHolder.state.phase != SessionPhase.CLOSING) return
            val holder = session.stateHolder
            if (holder.state.postedOutput) return
            // A missing secret, bad hex or failed encryption ends the job with no further
            // attempts.
            val secretHex = holder.state.poolSecret ?: return
            val secretBytes = WalletScanner.hexToBytes(secretHex) ?: return
            val event = session.encryptEvent(secretBytes, secretArg) ?: return
            if (GeboManager.publishEvent(
                    session.poolId, event, useTor = false,
                )
            ) {
                // Always marks index 0.
                session.stateHolder.onHandedIn(0)
                return
            }
            delay(5_000)
        }
    }
}
