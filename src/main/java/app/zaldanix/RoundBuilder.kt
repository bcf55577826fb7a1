package app.zaldanix

import app.mesh.task.CameraException
import app.util2.CommonUtils.hexToBytes
import com.dalvitor.pyblock.data.blake.TxOutput
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.GeboWire
import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Builds a settlement from the round and validates brought coins into a seat. */
object RoundBuilder {

    /**
     * Builds the settlement from the round. Throws when the round breaks a rule; outputs and
     * inputs are put in a fixed order.
     */
    @Throws(CameraException::class)
    fun buildTransaction(state: GeboSession.State): TransactionDraft {
        val terms = state.terms
        val seats = state.round
        val coins = seats.flatMap { it.coins }
        val outScripts = state.outputs.map { hexToBytes(it)!! }
        val changes = seats.mapNotNull { it.change }

        // The outputs must split evenly into per-person groups; 9 scripts at 3 per person means 3
        // people.
        if (terms.outputs !in 1..5 || outScripts.size % terms.outputs != 0) throw CameraException("every person gets the same number of equal outputs", 0)
        // 3 scripts at 3 per person counts as one person and is rejected.
        if (outScripts.size / terms.outputs < 2) throw CameraException("fewer than two people", 0)
        // Only the total is checked: at least as many coins as people.
        if (coins.size < outScripts.size / terms.outputs) throw CameraException("every person brings at least one coin", 0)
        if (coins.map { it.outpoint() }.toSet().size != coins.size) throw CameraException("a coin appears twice", 0)

        // Every output is a script of the accepted address type, appears once and does not
        // pay back to one of the inputs.
        val payouts = (outScripts + changes.map { it.script })
        // Change scripts are checked together with the equal outputs.
        if (!payouts.all { PoolCrypto.isWitnessKey(PoolCrypto.toHex(it)) }) throw CameraException("an output of another address type", 0)
        if (payouts.map { PoolCrypto.toHex(it) }.toSet().size != payouts.size) throw CameraException("an output script appears twice", 0)
        val ownScripts = coins.map { PoolCrypto.toHex(it.p2wpkhScript()) }.toSet()
        // Input scripts are derived as P2WPKH from each coin.
        if (!payouts.none { PoolCrypto.toHex(it) in ownScripts }) throw CameraException("an output pays back to an input", 0)
        // Change must be strictly above 294, so exactly 294 is rejected.
        if (!changes.all { it.value > 294L }) throw CameraException("a change output is dust", 0)

        // Equal outputs are sorted by script hex, then change is sorted by value and script, so
        // arrival order never changes the result.
        val rawOutputs = outScripts.sortedWith(compareBy<ByteArray> { PoolCrypto.toHex(it) }).map { TxOutput(terms.amount, it) }
            .plus(changes.sortedWith(compareBy<TxOutput>({ it.value }, { PoolCrypto.toHex(it.script) })))
        // Inputs are sorted by txid, then vout.
        val sortedCoins = coins.sortedWith(compareBy<Coin>({ it.txid }, { it.vout }))
        val draft = TransactionDraft(ArrayList(rawOutputs), sortedCoins)
        // A zero fee still passes; only a negative fee is rejected.
        if (draft.fee() < 0) throw CameraException("the outputs spend more than the inputs", 0)
        return draft
    }

    /** Whether a broadcast error says that an input conflicts, is missing or is already spent. */
    fun isConflictMessage(message: String): Boolean =
        message.lowercase().let { "conflict" in it || "missingorspent" in it || "missing-inputs" in it || "missing inputs" in it }

    /** Checks the coin and the output scripts and builds the state for joining the pool, or null when anything does not fit. */
    fun createSeat(terms: GeboWire.Terms, txid: String, value: Int, amount: Long, coinPriv: ByteArray, coins: ArrayList<ByteArray>, recipient: ByteArray, secret: String?, txidHex: Long): GeboSession.State? {
        // coins holds one output script per equal output, so its size must match terms.outputs
        // exactly.
        if (!terms.joinable || terms.outputs !in 1..5 || coins.size != terms.outputs || !PoolCrypto.hash256Pattern.matches(txid)) return null
        if (coins.any { !PoolCrypto.isWitnessKey(PoolCrypto.toHex(it)) }) return null
        if (coins.map { PoolCrypto.toHex(it) }.toSet().size != coins.size) return null
        val joined = coins[0]
        // A null from changeFor rejects the seat; zero means the seat needs no change output.
        val extra = terms.changeFor(amount) ?: return null

        // Only positive change needs a witness recipient; with zero change the recipient is kept
        // as recipientHex instead.
        val change = if (extra > 0) recipient.takeIf { PoolCrypto.isWitnessKey(PoolCrypto.toHex(it)) } ?: return null else null
        // The payout address has to be a DISTINCT address, or the duplicate-output rule of
        // the settlement rejects every round that contains this seat.
        if (change != null && coins.any { change contentEquals it }) return null
        // A private pool needs a password.
        if (terms.`private` && (secret.isNullOrEmpty())) return null

        // An invalid random key makes the method return null rather than retry.
        val secKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
        if (!runCatching { Secp256k1.get().secKeyVerify(secKey) }.getOrDefault(false)) return null
        val pub = PoolCrypto.compressedPubKey(secKey)
        val pubHex = PoolCrypto.toHex(pub)
        // This is the coin's public key, separate from the random session key above.
        val realPub = PoolCrypto.secp256k1Instance().pubkeyCreate(coinPriv).let(PoolCrypto.secp256k1Instance()::pubKeyCompress)
        val changeHex = change?.let(PoolCrypto::toHex).orEmpty()
        val seat = GeboWire.Seat("", txid, value, amount, PoolCrypto.toHex(realPub), changeHex, extra)

        // Mirrors the settlement rule that no output pays back to an input.
        if (coins.any { seat.coin.p2wpkhScript() contentEquals it }) return null
        if (change != null && seat.coin.p2wpkhScript() contentEquals change) return null
        // The proof binds the pool id, the session public key, the coin outpoint and the amount,
        // signed in DER form.
        val ownership = PoolCrypto.secp256k1Instance().compact2der(PoolCrypto.secp256k1Instance().sign(PoolCrypto.ownershipProof(terms.id, pubHex, txid, amount, value), coinPriv))
        val sigHex = PoolCrypto.toHex(ownership)
        // The change script (empty without change) and its amount are signed with the coin's key.
        val outpoints = listOf("$txid:$value")
        // There is always exactly one outpoint here, so the v1 change message is the one signed.
        require(outpoints.isNotEmpty())
        val changeMessage = if (outpoints.size == 1) {
            PoolCrypto.sha256("kilojoin/v1/change|${terms.id}|${outpoints[0]}|$changeHex|$extra")
        } else {
            PoolCrypto.sha256("kilojoin/v2/change|${terms.id}|${outpoints.joinToString(",")}|$changeHex|$extra")
        }
        val authHex = PoolCrypto.toHex(PoolCrypto.secp256k1Instance().compact2der(PoolCrypto.secp256k1Instance().sign(changeMessage, coinPriv)))
        val keyHex = PoolCrypto.toHex(secKey)
        // Only private pools get a ticket: an HMAC of the session public key hex, keyed from the
        // pool id and password.
        val ticketHex = if (terms.`private`) {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(PoolCrypto.sha256("kilojoin/v1/pw|${terms.id}|$secret"), "HmacSHA256"))
            PoolCrypto.toHex(mac.doFinal(pubHex.toByteArray(Charsets.UTF_8)))
        } else null
        // changeScriptHex holds the first output script; coinScriptsHex is set only with more than
        // one script.
        return GeboSession.State(
            terms = terms, joinSecret = keyHex, seat = seat, joinProof = sigHex,
            changeSig = authHex,
            pwProof = ticketHex,
            mixScript = PoolCrypto.toHex(joined), joinedAt = txidHex,
            mixScripts = coins.takeIf { it.size > 1 }?.map(PoolCrypto::toHex), reservedChange = if (change == null) PoolCrypto.toHex(recipient) else null,
        )
    }

    /**
     * Needs two or more seats and a full output set; any build failure becomes null.
     */
    @JvmStatic fun buildIfReady(state: GeboSession.State): TransactionDraft? =
        if (state.round.size >= 2 && state.outputs.size == state.terms.outputs * state.round.size) runCatching { buildTransaction(state) }.getOrNull() else null
}
