/*
 * Turns IxdeRex send results and proposal PSBTs into broadcast transactions and records what was
 * sent. parsePsbt removes the partial signatures from a base64 PSBT and checks each input against
 * its previous transaction. broadcastWithFallback then re-signs the inputs that spend this send's
 * coins, and finalizeTransaction checks one signature per input through collectSignatures before
 * building the witness data. tryBroadcast and broadcastAndRecord send the already-signed original
 * instead. Each broadcast path checks the pending state first, tags the session as attempted and
 * marks the coins before calling the supplied broadcast function, runs recordBroadcast on success,
 * and clears IxdeRexStore pending state on every exit from its try block.
 */
package app.ixderex

import app.psbt.PsbtBundle
import app.util2.CommonUtils
import app.util2.decodeWif
import app.util2.encodeP2sh
import app.util2.encodeP2wsh
import app.util5.TaggedHolder
import app.wallet.WalletServices
import com.dalvitor.pyblock.data.blake.ApiErrorException
import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec
import com.dalvitor.pyblock.data.blake.BlakeError
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.blake.InputSigner
import com.dalvitor.pyblock.data.blake.BlakeActivation
import com.dalvitor.pyblock.data.blake.SighashUnified
import com.dalvitor.pyblock.data.blake.SignedKey as TxInput
import com.dalvitor.pyblock.data.blake.TxOutput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelrador.Descriptor
import org.pelrador.Input
import org.pelrador.Network
import org.pelrador.NetworkKind
import org.pelrador.OutPoint
import org.pelrador.Persister
import org.pelrador.Psbt
import org.pelrador.Transaction
import org.pelrador.Wallet
import java.security.MessageDigest
import java.util.Base64
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Broadcast and post-broadcast bookkeeping for the IxdeRex sender. The three
 * broadcast entry points share a single [recordBroadcast]:
 *  - [tryBroadcast]          — broadcast of the signed original
 *  - [broadcastWithFallback] — broadcast of the transaction built from a proposal
 *  - [broadcastAndRecord]    — broadcast of the verified original under its own txid
 */
internal object IxderexBroadcaster {

    /** Best-effort parse of a raw transaction hex; null if it can't be decoded. */
    fun parseTransaction(rawHex: String): Transaction? =
        runCatching { fromHex(rawHex)?.let { Transaction(it) } }.getOrNull()

    /** Lowercase hex of [b]. */
    @JvmStatic @JvmName("toHex")
    fun hex(b: ByteArray): String = b.joinToString("") { "%02x".format(it) }

    /** Decodes a hex string; null on odd length or a non-hex character. */
    @JvmStatic
    fun fromHex(s: String): ByteArray? {
        // An odd length can't split into whole bytes, so it is rejected before any parsing; an
        // empty string passes and yields an empty array.
        if (s.length % 2 != 0) return null
        // digitToInt throws on a non-hex character and runCatching turns that into null. Each
        // output byte takes its high nibble from position 2i and its low nibble from 2i+1, so
        // "0aff" gives 0x0a and 0xff; letters of either case are accepted.
        return runCatching {
            val out = ByteArray(s.length / 2)
            for (i in out.indices) {
                val j = i * 2
                val high = s[j].digitToInt(16) shl 4
                out[i] = (s[j + 1].digitToInt(16) or high).toByte()
            }
            out
        }.getOrNull()
    }

    /** Builds a minimal BDK input spending output [index] of [tx], paired with its
     *  estimated satisfaction weight (107 for P2WPKH, 556 otherwise). */
    @JvmStatic
    fun buildPrevOutInput(
        tx: Transaction,
        index: Int,
    ): Pair<Input, ULong> {
        // An index outside the outputs is reported as a malformed original rather than as an index
        // error.
        val outputs = tx.output()
        if (index !in outputs.indices) throw IxderexStatus.MalformedOriginal
        val prevOut = outputs[index]
        val scriptHex = hex(prevOut.scriptPubkey.toBytes())
        // A 22-byte script (44 hex chars) starting 0014 is the P2WPKH form. Only that branch
        // passes the output itself as the second Input argument; the other branch passes null and
        // gets the larger weight.
        val pair = if (scriptHex.length == 44 && scriptHex.lowercase(Locale.ROOT).startsWith("0014")) {
            Input(tx, prevOut, emptyMap(), null, null, null, emptyMap(), null, null, emptyMap(), emptyMap(), emptyMap(), emptyMap(), null, emptyMap(), emptyMap(), emptyMap(), null, null, emptyMap(), emptyMap()) to 107uL
        } else {
            Input(tx, null, emptyMap(), null, null, null, emptyMap(), null, null, emptyMap(), emptyMap(), emptyMap(), emptyMap(), null, emptyMap(), emptyMap(), emptyMap(), null, null, emptyMap(), emptyMap()) to 556uL
        }
        return pair
    }

    /** Output script hexes (P2PKH and P2PK for both key forms, plus P2WPKH and
     *  P2SH-P2WPKH for the compressed key) derivable from each WIF key. */
    @JvmStatic
    fun deriveScriptHashes(scripts: Set<String>): HashSet<String> {
        // Collects the hex of several script shapes for each key string; duplicates across keys
        // collapse because the result is a set. A string that decodeWif rejects aborts the whole
        // call with NotSigned.
        val reversedHex = HashSet<String>()
        for (addr in scripts) {
            val (witnessProg, _) = decodeWif(addr) ?: throw IxderexStatus.NotSigned
            // Two passes per key: the first uses encodeP2sh's bytes and also adds the witness
            // shapes, the second uses encodeP2wsh's bytes. A pass whose encoder returns null is
            // skipped.
            for (isLegacy in listOf(true, false)) {
                val redeemBytes = if (isLegacy) encodeP2sh(witnessProg) else encodeP2wsh(witnessProg)
                val scriptBytes = redeemBytes ?: continue
                // The 20 bytes embedded below are CommonUtils.hash160 applied to the SHA-256
                // digest of scriptBytes.
                val scriptHash = MessageDigest.getInstance("SHA-256").digest(scriptBytes)
                val hash = CommonUtils.hash160(scriptHash)
                // Pay-to-hash shape: 76 a9 14, then the hash, then 88 ac.
                reversedHex += hex(
                    byteArrayOf(0x76.toByte(), 0xA9.toByte(), 0x14) + hash +
                        byteArrayOf(0x88.toByte(), 0xAC.toByte())
                )
                // Pay-to-key shape: a one-byte push length, the bytes themselves, then ac; the
                // length byte is scriptBytes.size truncated to a byte.
                reversedHex += hex(
                    byteArrayOf(scriptBytes.size.toByte()) + scriptBytes +
                        byteArrayOf(0xAC.toByte())
                )
                // Only the first pass adds the 0014 witness program and the a9 14 … 87 wrapper
                // around the hash of that program.
                if (isLegacy) {
                    val witnessScript = byteArrayOf(0x00, 0x14) + hash
                    reversedHex += hex(witnessScript)
                    val witnessScriptHash = MessageDigest.getInstance("SHA-256").digest(witnessScript)
                    reversedHex += hex(
                        byteArrayOf(0xA9.toByte(), 0x14) + CommonUtils.hash160(witnessScriptHash) +
                            byteArrayOf(0x87.toByte())
                    )
                }
            }
        }
        return reversedHex
    }

    /**
     * Indices of the original's outputs that pay our change script.
     * Empty if the original can't be parsed.
     */
    fun findOriginalOutputIndices(original: SendResult): List<Int> {
        // An unparseable fallbackHex yields an empty list instead of an error.
        val tx = parseTransaction(original.fallbackHex) ?: return emptyList()
        val matches = ArrayList<Int>()
        for ((index, vout) in tx.output().withIndex()) {
            val scriptBytes = vout.scriptPubkey.toBytes()
            // Exact string comparison: hex() always produces lowercase, so changeScriptHex matches
            // only if it is lowercase too. Every output paying that script counts.
            val isOurs = hex(scriptBytes) == original.context.changeScriptHex
            if (isOurs) matches += index
        }
        return matches
    }

    /**
     * Records a broadcast send: stores our outputs and spent coins under [txid]
     * (and under the original txid when it differs), registers the in-flight send
     * with its fee and change, and tags the spent coins with [txid].
     */
    fun recordBroadcast(
        txid: String,
        tx: Transaction,
        results: SendResult,
        services: WalletServices,
    ) {
        val context = results.context
        // Our outputs in the completed transaction.
        val parsed = tx.output()
        // Uses the same exact lowercase match as findOriginalOutputIndices, but applies it to tx,
        // which may be a proposal transaction whose outputs differ from the original's.
        val ownOutputIndices = parsed.withIndex().mapNotNull { (index, vout) ->
            val scriptBytes = vout.scriptPubkey.toBytes()
            val isOurs = hex(scriptBytes) == context.changeScriptHex
            if (isOurs) index else null
        }
        // Sums the values of all matching outputs; if none match, changeSats is 0.
        val changeSats = ownOutputIndices.sumOf { parsed[it].value.toSat().toLong() }
        // Our spent coins.
        val ownInputCoins = results.coins
        val spentSats = ownInputCoins.sumOf { it.amount }
        // Stored under the txid being recorded, together with the serialized bytes of tx itself.
        services.storeBroadcast(txid, ownOutputIndices, ownInputCoins, tx.serialize())
        // Also record the original when the broadcast txid differs from it.
        val originalTxid = results.fallbackTxid
        // When a different transaction went out, the original is also stored, with its own output
        // indices and the bytes decoded from fallbackHex (null if that hex does not decode).
        if (txid != originalTxid) {
            services.storeBroadcast(originalTxid, findOriginalOutputIndices(results), ownInputCoins, fromHex(results.fallbackHex))
        }
        // Spent minus change, floored at zero. For example, coins of 100000 and 50000 with 40000
        // in change give 110000, and change above the spent total gives 0 rather than a negative
        // value.
        val feeSats = if (spentSats > changeSats) spentSats - changeSats else 0L
        BlakeWalletSync.addInFlightSend(feeSats, changeSats, txid)
        // Tags every coin key of the send with txid, replacing the null marks set before the
        // broadcast.
        BlakeWalletSync.markTxids(context.coinKeys, txid, false)
    }

    /** True iff every input of [tx] carries a signature. */
    @JvmStatic
    fun hasAllInputsSigned(tx: Transaction): Boolean {
        // The serialized hex goes to checkSighashes, and only a SighashUnified result can pass.
        val state = BlakeActivation.checkSighashes(hex(tx.serialize()))
        if (state is SighashUnified) {
            val count = state.inputs
            // The reported count must equal the input count and be positive, so a transaction with
            // no inputs is never treated as signed.
            if (count == tx.input().size && count > 0) return true
        }
        return false
    }

    /**
     * Compares the txid we computed with the one the node reported, logging a
     * mismatch. Returns the computed txid, lowercased.
     */
    fun reconcileTxid(computedTxid: String, nodeTxid: String): String {
        // Both sides are lowercased before comparing, so a difference in case alone doesn't log.
        val ours = computedTxid.lowercase(Locale.ROOT)
        val theirs = nodeTxid.lowercase(Locale.ROOT)
        if (theirs != ours) {
            // Only the first 16 characters of each txid are printed. The node's value is never
            // returned; callers always get the computed one.
            System.err.println("IxdeRex: broadcast txid mismatch — node said ${nodeTxid.take(16)}…, computed ${ours.take(16)}…")
        }
        return ours
    }

    /** "txid:vout" key for an [OutPoint]. */
    @JvmStatic
    fun formatOutPoint(op: OutPoint): String = "${op.txid}:${op.vout}"

    /** True for P2WPKH or P2PKH scripts. */
    @JvmStatic
    fun isStandardScript(scriptHex: String): Boolean {
        // P2WPKH is 22 bytes (44 hex chars) starting 0014; P2PKH is 25 bytes (50 hex chars) of
        // 76a914, 20 bytes, then 88ac. The case of the input doesn't matter.
        val s = scriptHex.lowercase(Locale.ROOT)
        return (s.length == 44 && s.startsWith("0014")) ||
            (s.length == 50 && s.startsWith("76a914") && s.endsWith("88ac"))
    }

    /** Checks the partial signatures of [bundle] and returns the single one per input. */
    fun collectSignatures(bundle: PsbtBundle): HashMap<Int, TxInput> {
        // Before any per-input check runs, a non-empty signature ending in byte 0x01 on any input
        // rejects the whole bundle as InvalidSignature.
        val partialSigs = bundle.partialSigs
        if (partialSigs.any { sigs ->
                sigs.any { it.signature.isNotEmpty() && (it.signature.last().toInt() and 0xff) == 1 }
            }
        ) {
            throw IxderexStatus.InvalidSignature
        }
        val signatures = HashMap<Int, TxInput>()
        val tx = bundle.tx
        // partialSigs is indexed by input, and parsePsbt guarantees it holds one list per input.
        for (index in 0 until tx.inputs.size) {
            val sigs = partialSigs[index]
            // An input with zero signatures or more than one is InvalidProposal.
            if (sigs.size != 1) throw IxderexStatus.InvalidProposal
            // The checkSignature result is mapped by ordinal: 0 accepts, 1 is a bad signature, 2
            // is an unsupported sighash, and anything higher is InvalidProposal.
            when (InputSigner.checkSignature(tx, index, bundle.prevOuts, sigs[0].signature, sigs[0].pubkey).ordinal) {
                0 -> Unit
                1 -> throw IxderexStatus.InvalidSignature
                2 -> throw IxderexStatus.UnsupportedSighash
                else -> throw IxderexStatus.InvalidProposal
            }
            signatures[index] = sigs[0]
        }
        return signatures
    }

    /** Adds coins in sorted order until they cover the payment, fees and a change
     *  output; null if they never do. */
    fun selectCoins(
        eligible: List<Coin>,
        paymentSats: Long,
        feeRateSatPerVbyte: Long,
    ): ArrayList<Coin>? {
        // A fee rate of zero or below is treated as 1 sat/vbyte.
        val rate = feeRateSatPerVbyte.coerceAtLeast(1)
        // Largest coins come first, so the fewest coins are taken; an empty list returns null.
        val sorted = eligible.sortedByDescending { it.amount }
        val selected = ArrayList<Coin>()
        var total = 0L
        for (coin in sorted) {
            selected.add(coin)
            total += coin.amount
            // The base fee is 148 vbytes per selected input plus 78 fixed, times the rate; the
            // change allowance is 250 times the rate plus 300, and 546 is added on top. At rate 2
            // with a payment of 5000, one coin gives a base of 452, an allowance of 800 and a
            // total of 6798, so a 10000-sat coin returns at once.
            val baseFee = (selected.size.toLong() * 148 + 68 + 10) * rate
            val changeFee = (rate.coerceAtLeast(1) * 250 + 300).coerceAtLeast(0)
            val requiredWithChange = changeFee + (paymentSats + baseFee) + 546
            // The check runs after each addition, so the returned list stops at the first prefix
            // that covers the requirement.
            if (total >= requiredWithChange) return selected
        }
        return null
    }

    /** Signs input [index] of [psbt] with the key in [privkeyWif]. */
    @JvmStatic
    @Throws(FlowException::class)
    fun signInput(psbt: PsbtBundle, index: Int, privkeyWif: String): TxInput {
        // An undecodable key string and a signer BlakeError both surface as NotSigned; other
        // exceptions propagate unchanged.
        val (privkey, compressed) = decodeWif(privkeyWif)
            ?: throw IxderexStatus.NotSigned
        return try {
            InputSigner.signInput(psbt.tx, index, psbt.prevOuts, privkey, compressed)
        } catch (_: BlakeError) {
            throw IxderexStatus.NotSigned
        }
    }

    /**
     * Builds a mainnet single-descriptor wallet whose descriptor text wraps descriptorStr in
     * changeDescriptor, so "wpkh" and "KEY" give "wpkh(KEY)". The persister is in-memory, so the
     * wallet state is not written to storage.
     */
    @JvmStatic
    fun createWallet(descriptorStr: String, changeDescriptor: String): Wallet =
        Wallet.createSingle(
            descriptor = Descriptor("$changeDescriptor($descriptorStr)", NetworkKind.MAIN),
            network = Network.BITCOIN,
            persister = Persister.newInMemory(),
        )

    /**
     * Parses a base64 PSBT, moving the partial signatures out of the input maps,
     * and checks every input: not finalized, no extra fields, no sighash type, and
     * a non-witness UTXO (matching any witness UTXO) for the spent output.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun parsePsbt(psbtB64: String): PsbtBundle {
        // Invalid base64 is reported as MalformedOriginal.
        val raw = try {
            Base64.getDecoder().decode(psbtB64)
        } catch (_: Exception) {
            throw IxderexStatus.MalformedOriginal
        }
        // Any failure inside this block returns null, which becomes MalformedOriginal below.
        val split: TaggedHolder? = run {
            val parsed = IxdeRexMessage.parseProposal(raw) ?: return@run null
            val partialSigs = ArrayList<List<TxInput>>()
            val strippedInputs = ArrayList<List<BytePair>>(parsed.inputs.size)
            for (entries in parsed.inputs) {
                val sigs = ArrayList<TxInput>()
                val kept = ArrayList<BytePair>()
                for (entry in entries) {
                    val key = entry.first
                    // Key type 2: partial signature, keyed by the public key.
                    if ((key[0].toInt() and 0xff) == 2) {
                        // The rest of the key after the type byte must be a 33- or 65-byte public
                        // key, otherwise the whole parse fails.
                        val pubkey = key.copyOfRange(1, key.size)
                        if (pubkey.size != 33 && pubkey.size != 65) return@run null
                        // The value is read as a compact-size length and that many skipped bytes,
                        // then a second compact size giving the signature length. A short or
                        // truncated value leaves signature null and fails the parse.
                        val reader = ByteReader(0, entry.second)
                        val first = reader.readCompactSize()
                        val second = if (first != null && reader.skip(first)) reader.readCompactSize() else null
                        val signature = if (second != null) reader.readBytes(second) else null
                        if (signature == null) return@run null
                        sigs.add(TxInput(signature, pubkey))
                    } else {
                        // Entries of every other key type are kept verbatim and in order.
                        kept.add(entry)
                    }
                }
                // One signature list per input, empty where none was present, kept in input order
                // so that index i matches input i.
                partialSigs.add(sigs)
                strippedInputs.add(kept)
            }
            // The PSBT is re-serialized without the signature entries. Psbt and the
            // unsigned-transaction parser both read this stripped form, and PsbtBundle keeps it as
            // its bytes.
            val stripped = IxdeRexMessage.serializePsbt(parsed.magic, parsed.globals, strippedInputs, parsed.outputs)
            TaggedHolder(stripped, partialSigs)
        }
        val holder = split ?: throw IxderexStatus.MalformedOriginal
        val partialSigs: ArrayList<List<TxInput>>
        val bytes: ByteArray
        val psbt: Psbt
        try {
            // TaggedHolder carries its parts untyped, so they are cast back here; a wrong type or
            // a Psbt constructor failure becomes MalformedOriginal.
            partialSigs = holder.second as ArrayList<List<TxInput>>
            bytes = holder.first as ByteArray
            psbt = Psbt(Base64.getEncoder().encodeToString(bytes))
        } catch (_: Exception) {
            throw IxderexStatus.MalformedOriginal
        }
        val tx = BitcoinPsbtCodec.parseUnsignedTransaction(bytes) ?: throw IxderexStatus.MalformedOriginal
        val inputs = psbt.input()
        val txInputs = tx.inputs
        // Input maps, signature lists and transaction inputs must have equal counts and at least
        // one input; the index-based loops below rely on this.
        if (inputs.size != txInputs.size || partialSigs.size != txInputs.size || txInputs.isEmpty()) {
            throw IxderexStatus.MalformedOriginal
        }
        if (inputs.any { it.finalScriptSig != null || it.finalScriptWitness != null }) {
            throw IxderexStatus.InputAlreadyFinalized
        }
        // Redeem or witness scripts, hash preimages, any taproot data, and proprietary or unknown
        // entries on any input all reject the PSBT.
        if (inputs.any {
                it.redeemScript != null || it.witnessScript != null ||
                    it.ripemd160Preimages.isNotEmpty() || it.sha256Preimages.isNotEmpty() ||
                    it.hash160Preimages.isNotEmpty() || it.hash256Preimages.isNotEmpty() ||
                    it.tapKeySig != null || it.tapScriptSigs.isNotEmpty() ||
                    it.tapScripts.isNotEmpty() || it.tapInternalKey != null ||
                    it.tapMerkleRoot != null || it.proprietary.isNotEmpty() ||
                    it.unknown.isNotEmpty()
            }
        ) {
            throw IxderexStatus.UnexpectedInputFields
        }
        // Any explicit sighash type is refused, whatever its value.
        if (inputs.any { it.sighashType != null }) {
            throw IxderexStatus.UnsupportedSighash
        }
        val outpointKeys = ArrayList<String>(txInputs.size)
        for (ref in txInputs) {
            // The txid bytes are reversed before hex encoding to get the conventional display
            // order; keys take the txid:vout form that coinKeys is checked against.
            outpointKeys.add("${hex(ref.txid.reversedArray())}:${ref.vout}")
        }
        val prevOuts = ArrayList<TxOutput>(txInputs.size)
        for ((index, ref) in txInputs.withIndex()) {
            val txid = hex(ref.txid.reversedArray())
            val vout = ref.vout.toInt()
            val input = inputs[index]
            // Each input must include its full previous transaction, and that transaction's
            // computed txid must match the referenced one.
            val prevTx = input.nonWitnessUtxo ?: throw IxderexStatus.MissingNonWitnessUtxo
            if (prevTx.computeTxid().toString() != txid) throw IxderexStatus.MalformedOriginal
            val outputs = prevTx.output()
            if (vout < 0 || vout >= outputs.size) throw IxderexStatus.MalformedOriginal
            val script = outputs[vout].scriptPubkey.toBytes()
            val value = outputs[vout].value.toSat().toLong()
            val witnessUtxo = input.witnessUtxo
            // A witness UTXO is optional, but when present its amount and script must equal the
            // output taken from the previous transaction.
            if (witnessUtxo != null && (witnessUtxo.value.toSat().toLong() != value ||
                    !witnessUtxo.scriptPubkey.toBytes().contentEquals(script))
            ) {
                throw IxderexStatus.WitnessUtxoMismatch
            }
            // prevOuts follows input order, so prevOuts[i] is the output that input i spends.
            prevOuts.add(TxOutput(value, script))
        }
        return PsbtBundle(psbt, bytes, partialSigs, tx, prevOuts, outpointKeys)
    }

    /** Builds the signed transaction from [bundle]'s checked signatures. */
    @JvmStatic @JvmName("extractTransaction")
    fun finalizeTransaction(bundle: PsbtBundle): Transaction =
        try {
            // collectSignatures runs first and throws if any input's signature is missing or
            // invalid.
            val bytes = InputSigner.buildWitness(bundle.tx, bundle.prevOuts, collectSignatures(bundle))
            Transaction(bytes)
        } catch (f: FlowException) {
            throw f
        } catch (_: Exception) {
            throw IxderexStatus.InvalidProposal
        }

    /** Broadcasts the signed original (fallback) transaction and records it. */
    suspend fun tryBroadcast(
        original: SendResult,
        services: WalletServices,
        broadcast: suspend (String) -> String,
    ): String {
        val context = original.context
        val sessionId = context.sessionId
        // The fallback may go out when the wallet has nothing pending for the session, or when a
        // proposal broadcast for it was rejected; IxdeRexStore must still hold it as pending.
        val resume = !services.hasPending(sessionId) ||
            sessionId in services.scripts.scriptsFor("pyblockb.ixderex.broadcastRejected")
        // Both gates run before the try block, so an AlreadyBroadcast thrown here leaves
        // IxdeRexStore untouched.
        if (!resume) throw IxderexStatus.AlreadyBroadcast
        if (!IxdeRexStore.isPending(sessionId)) throw IxderexStatus.AlreadyBroadcast
        try {
            val tx = parseTransaction(original.fallbackHex)
            // An unparseable or not fully signed original is refused before anything is marked.
            if (tx == null || !hasAllInputsSigned(tx)) {
                throw IxderexStatus.NotSigned
            }
            // The session is tagged as attempted and the coins are marked with a null txid before
            // sending, so these marks exist even when the broadcast outcome is unknown.
            services.scripts.addScript("pyblockb.ixderex.broadcastAttempted", sessionId)
            BlakeWalletSync.markTxids(original.context.coinKeys, null, false)
            // A cancellation is rethrown; any other failure of the broadcast function becomes
            // BroadcastUncertain.
            val nodeTxid =
                try {
                    broadcast(original.fallbackHex)
                } catch (throwable: Exception) {
                    IxdeRexMessage.rethrowIfCancellation(throwable)
                    broadcastDone()
                }
            val parsed = parseTransaction(original.fallbackHex)
            val computedTxid = parsed
                ?.computeTxid()
                ?.toString()
                ?: original.fallbackTxid
            // The computed txid, or fallbackTxid if the hex doesn't parse, is what gets recorded
            // and returned, whatever the node replied.
            val txid = reconcileTxid(computedTxid, nodeTxid)
            if (parsed != null) {
                recordBroadcast(txid, parsed, original, services)
            }
            // Pending state is cleared here on success, and in the catch below on every failure.
            IxdeRexStore.clearPending(sessionId)
            return txid
        } catch (th: Throwable) {
            IxdeRexStore.clearPending(sessionId)
            throw th
        }
    }

    /**
     * Builds the final transaction from [proposalPsbt] off the main thread,
     * broadcasts it and records it. A node rejection with errors marks the
     * session rejected.
     */
    suspend fun broadcastWithFallback(
        proposalPsbt: String,
        original: SendResult,
        keys: LinkedHashSet<String>,
        services: WalletServices,
        broadcast: suspend (String) -> String,
    ): String {
        val sessionId = original.context.sessionId
        // This is the inverse of tryBroadcast's first gate: the wallet must have nothing pending
        // for the session, while IxdeRexStore must still hold it as pending.
        if (services.hasPending(sessionId) || !IxdeRexStore.isPending(sessionId)) {
            throw IxderexStatus.AlreadyBroadcast
        }
        try {
            // Keys are the WIFs loadable for every stored wallet plus the passed keys,
            // deduplicated as a set; wallets without a loadable key are skipped.
            val allKeys = app.vault.WalletStore.wallets.value.mapNotNull { app.vault.WalletStore.loadWif(app.util.AppUtils.appContext, it.id) }.toSet().union(keys)
            // Parsing, script derivation and signing all run on the IO dispatcher.
            val tx = withContext(Dispatchers.IO) {
                val bundle = parsePsbt(proposalPsbt)
                for (key in allKeys) {
                    val ownScripts = deriveScriptHashes(setOf(key))
                    for ((index, prevOut) in bundle.prevOuts.withIndex()) {
                        // An input is re-signed only if its outpoint belongs to this send and its
                        // spent script is one the key can produce; the proposal's signature for it
                        // is replaced. A later key that matches the same input overwrites the
                        // earlier one.
                        if (bundle.outpointKeys[index] in original.context.coinKeys &&
                            hex(prevOut.script) in ownScripts
                        ) {
                            bundle.partialSigs[index] = listOf(signInput(bundle, index, key))
                        }
                    }
                }
                finalizeTransaction(bundle)
            }
            // The attempt tag and null coin marks are set only after the transaction is built, so
            // a parse or signing failure leaves them unset.
            services.scripts.addScript("pyblockb.ixderex.broadcastAttempted", sessionId)
            BlakeWalletSync.markTxids(original.context.coinKeys, null, false)
            val reconciled =
                try {
                    val txid = tx.computeTxid().toString()
                    val txHex = hex(tx.serialize())
                    val nodeTxid = broadcast(txHex)
                    reconcileTxid(txid, nodeTxid)
                } catch (e: ApiErrorException) {
                    if (e.errors.isEmpty()) broadcastDone()
                    services.scripts.addScript("pyblockb.ixderex.broadcastRejected", sessionId)
                    throw IxderexStatus.ProposalRejected(e.errors.joinToString(" "))
                } catch (f: FlowException) {
                    throw f
                } catch (throwable: Exception) {
                    IxdeRexMessage.rethrowIfCancellation(throwable)
                    broadcastDone()
                }
            // Recorded under the reconciled txid; recordBroadcast also stores the original when
            // that txid differs from it.
            recordBroadcast(reconciled, tx, original, services)
            IxdeRexStore.clearPending(sessionId)
            return reconciled
        } catch (th: Throwable) {
            IxdeRexStore.clearPending(sessionId)
            throw th
        }
    }

    /**
     * Always throws BroadcastUncertain; its Nothing return type lets catch branches end with this
     * call.
     */
    private fun broadcastDone(): Nothing = throw IxderexStatus.BroadcastUncertain

    /**
     * Verifies the original transaction against the send (txid, spent coins,
     * signatures), then broadcasts it and records it under the original txid.
     */
    suspend fun broadcastAndRecord(
        original: SendResult,
        services: WalletServices,
        broadcast: suspend (String) -> String,
    ): String {
        val context = original.context
        val fallbackHex = original.fallbackHex
        // The original must parse, its computed txid must equal fallbackTxid ignoring case, and
        // its spent outpoints must form exactly the set of coinKeys; any mismatch is
        // MalformedOriginal.
        val tx = parseTransaction(fallbackHex) ?: throw IxderexStatus.MalformedOriginal
        val txid = tx.computeTxid().toString()

        if (txid.lowercase(Locale.ROOT) != original.fallbackTxid.lowercase(Locale.ROOT)) {
            throw IxderexStatus.MalformedOriginal
        }

        // The outpoints are compared as sets, so input order and duplicates don't matter, but a
        // missing or extra outpoint fails.
        val parsedInputs = tx.input().map { formatOutPoint(it.previousOutput) }.toSet()
        val expectedInputs = original.context.coinKeys
        if (parsedInputs != expectedInputs) throw IxderexStatus.MalformedOriginal

        if (!hasAllInputsSigned(tx)) throw IxderexStatus.NotSigned
        val sessionId = context.sessionId
        // All checks above run before the pending gate and outside the try, so failing them
        // doesn't clear the pending state.
        if (!IxdeRexStore.isPending(sessionId)) throw IxderexStatus.AlreadyBroadcast
        try {
            services.scripts.addScript("pyblockb.ixderex.broadcastAttempted", sessionId)
            BlakeWalletSync.markTxids(expectedInputs, null, false)
            try {
                val nodeTxid = broadcast(fallbackHex)
                // The reconciled value is discarded; only the mismatch log remains.
                reconcileTxid(original.fallbackTxid, nodeTxid)
            } catch (e: ApiErrorException) {
                // Unlike broadcastWithFallback, a rejection here sets no broadcastRejected mark.
                if (e.errors.isNotEmpty()) {
                    throw IxderexStatus.ProposalRejected(e.errors.joinToString(" "))
                }
                broadcastDone()
            } catch (f: FlowException) {
                throw f
            } catch (throwable: Exception) {
                IxdeRexMessage.rethrowIfCancellation(throwable)
                broadcastDone()
            }
            // Recorded and returned under fallbackTxid rather than the node's reply.
            recordBroadcast(original.fallbackTxid, tx, original, services)
            val recordedTxid = original.fallbackTxid
            IxdeRexStore.clearPending(sessionId)
            return recordedTxid
        } catch (th: Throwable) {
            IxdeRexStore.clearPending(sessionId)
            throw th
        }
    }

}
