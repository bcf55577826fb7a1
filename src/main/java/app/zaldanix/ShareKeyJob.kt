package app.zaldanix

import app.crypto.AeadCipher
import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom
import kotlinx.coroutines.delay

/**
 * After the given delay, hands the mix script to the pool. It goes out
 * encrypted to the pool's key and signed with a fresh one-shot key, over the
 * anonymous connection. Up to four attempts are made, 5 s apart. The one-shot
 * key is wiped when the job ends.
 */
internal class ShareKeyJob(
    private val timeoutSeconds: Int,
    private val context: GeboPoolSession,
    private val startIndex: Int,
    private val poolIdArg: String,
    private val mixScriptArg: String,
) {
    suspend fun run() {
        // Multiplied as Long, so a large timeout cannot overflow Int; 30 becomes 30_000 ms.
        delay(timeoutSeconds * 1_000L)

        // A fresh key for this one handoff only, never reused.
        val oneShotKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
        try {
            // A random value outside the valid secp256k1 secret range is rejected; the scheduled
            // mark is cleared and nothing is sent.
            if (!Secp256k1.get().secKeyVerify(oneShotKey)) {
                context.stateHolder.clearScheduled(startIndex)
                return
            }
            val holder = context.stateHolder
            repeat(4) {
                // Checked before every attempt, so a phase change, a posted output or a handoff
                // done elsewhere stops retries without clearing the mark.
                if (holder.state.phase != SessionPhase.CLOSING || holder.state.postedOutput ||
                    startIndex in holder.state.handedIn
                ) {
                    return // no longer needed
                }
                val pubkey = AeadCipher.sharedSecret(oneShotKey, poolIdArg) ?: run {
                    holder.clearScheduled(startIndex); return
                }
                // A new nonce on each attempt, so a retry never encrypts twice under the same
                // nonce.
                val nonce = ByteArray(32).also { SecureRandom().nextBytes(it) }
                val encryptedRequest = AeadCipher.encrypt(mixScriptArg, pubkey, nonce)
                    ?: run { holder.clearScheduled(startIndex); return }
                val action = PoolCrypto.signedJoinRequest(
                    oneShotKey, 2023,
                    listOf(listOf("p", poolIdArg)), encryptedRequest,
                    GeboPoolSession.nowSeconds(),
                )
                // Delivered over the anonymous connection.
                if (GeboManager.publishEvent(context.poolId, action, useTor = true)) {
                    // Returning here skips the final clearScheduled.
                    holder.onHandedIn(startIndex)
                    return
                }
                // Also runs after the fourth failure, so the mark is cleared about 5 s later.
                delay(5_000)
            }
            // Every attempt failed: clear the scheduled mark.
            context.stateHolder.clearScheduled(startIndex)
        } finally {
            // Runs on every exit, including early returns and cancellation during a delay.
            oneShotKey.fill(0)
        }
    }
}
