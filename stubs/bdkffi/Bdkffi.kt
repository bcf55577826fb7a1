/*
 * STUB — replacement for the native library `bdkffi`, the Bitcoin Dev Kit's uniffi build that the
 * wallet bindings in org.pelrador call. That library is published only as an Android build, so
 * org.pelrador.UniffiLib loads this object where it cannot load the library. It implements the
 * functions of the native surface that the app's wallet jobs reach: descriptors of a single key
 * (wpkh/pkh), single-descriptor wallets with an in-memory persister, addresses and scripts,
 * transactions, amounts and fee rates, a transaction builder for manually selected foreign UTXOs
 * (recipients, drain, change to the wallet, fee from the fee rate) and PSBTs (BIP 174: parse,
 * serialise, inputs, fee), with the real work done by bitcoin-kmp and secp256k1. The app signs
 * PSBT inputs with its own signer (data/blake InputSigner), so nothing here signs. Arguments and results keep the native encoding
 * (handles, RustBuffers, call status). Any other function fails its call with a panic that names
 * it.
 */
package bdkffi

import com.sun.jna.Native
import com.sun.jna.Pointer
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.BitcoinError
import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.Chain
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.OutPoint
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.Satoshi
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.ScriptWitness
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.TxId
import fr.acinq.bitcoin.TxIn
import fr.acinq.bitcoin.TxOut
import fr.acinq.bitcoin.psbt.Psbt
import fr.acinq.bitcoin.utils.Either
import org.pelrador.RustBuffer
import org.pelrador.UniffiLib
import org.pelrador.UniffiRustCallStatus
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Bdkffi answers the bindings' calls by reflection. The proxy that load returns sends clone_ and
 * free_ calls to the handle table and every other call to the Functions method with the same name.
 * An error thrown on the way becomes a uniffi call status: code 1 with a serialized error of the
 * call's own type, or code 2 with a message. A method that has no status argument lets its error
 * pass through instead. Unlike the native library, which hands out pointers to its objects, this
 * one hands out Long handles that count up from 1 and that Handles maps to Kotlin objects.
 */
object Bdkffi {
    /** The implementation of UniffiLib that UniffiLib loads in place of the native library. */
    @JvmStatic
    fun load(): UniffiLib = Proxy.newProxyInstance(
        UniffiLib::class.java.classLoader,
        arrayOf(UniffiLib::class.java),
    ) { proxy, method, args -> dispatch(proxy, method, args ?: emptyArray()) } as UniffiLib

    private val functions: Map<String, Method> = Functions::class.java.declaredMethods.associateBy { it.name }

    private fun dispatch(proxy: Any, method: Method, args: Array<Any?>): Any? {
        if (method.isDefault) return InvocationHandler.invokeDefault(proxy, method, *args)
        val status = args.lastOrNull() as? UniffiRustCallStatus
        val name = method.name
        try {
            return when {
                // A native uniffi clone raises the object's reference count and hands back the
                // same pointer. Here each clone gets a new handle to the same object. A clone
                // therefore never equals its source handle, and freeing either handle leaves the
                // other one usable.
                name.startsWith("uniffi_bdkffi_fn_clone_") -> Handles.clone(args[0] as Long)
                name.startsWith("uniffi_bdkffi_fn_free_") -> Handles.free(args[0] as Long)
                else -> {
                    val function = functions[name] ?: throw UnsupportedOperationException("$name is not part of the bdkffi replacement")
                    try {
                        function.invoke(Functions, *args)
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                }
            }
        } catch (e: Throwable) {
            if (status == null) throw e
            if (e is CallError) {
                status.code = 1
                status.error_buf = Buffers.of(e.error)
            } else {
                status.code = 2
                status.error_buf = Buffers.of((e.message ?: e.toString()).toByteArray())
            }
            return when (method.returnType) {
                java.lang.Long.TYPE -> 0L
                java.lang.Integer.TYPE -> 0
                java.lang.Byte.TYPE -> 0.toByte()
                RustBuffer.ByValue::class.java -> RustBuffer.ByValue()
                else -> null
            }
        }
    }
}

/** An error of the call's own error type: its serialized form goes back in the call status. */
class CallError(val error: ByteArray) : Exception()

/** Builds a serialized error: its 4-byte variant number, then its fields. */
private fun callError(variant: Int, vararg strings: String): CallError =
    CallError(Wire().int(variant).apply { strings.forEach { string(it) } }.bytes())

/** The native objects behind the handles the bindings hold. */
object Handles {
    private val objects = ConcurrentHashMap<Long, Any>()
    private val next = AtomicLong(1)

    fun put(value: Any): Long = next.getAndIncrement().also { objects[it] = value }

    inline fun <reified T> get(handle: Long): T = find(handle) as? T
        ?: throw IllegalStateException("handle $handle is not a ${T::class.java.simpleName}")

    fun find(handle: Long): Any? = objects[handle]

    fun clone(handle: Long): Long = put(objects[handle] ?: throw IllegalStateException("no object for handle $handle"))

    fun free(handle: Long): Unit? = objects.remove(handle)?.let { }
}

/** RustBuffers in memory allocated here; a buffer handed in is read once and freed. */
object Buffers {
    fun alloc(size: Long): RustBuffer.ByValue {
        val capacity = maxOf(size, 1L)
        val address = Native.malloc(capacity)
        if (address == 0L) throw OutOfMemoryError("RustBuffer of $capacity bytes")
        return RustBuffer.ByValue().apply {
            this.capacity = capacity
            len = 0L
            data = Pointer(address)
        }
    }

    fun free(buf: RustBuffer.ByValue) {
        buf.data?.let { Native.free(Pointer.nativeValue(it)) }
        buf.data = null
    }

    fun of(bytes: ByteArray): RustBuffer.ByValue = alloc(bytes.size.toLong()).apply {
        data.write(0, bytes, 0, bytes.size)
        len = bytes.size.toLong()
    }

    fun take(buf: RustBuffer.ByValue): ByteBuffer {
        val bytes = if (buf.len == 0L || buf.data == null) ByteArray(0) else buf.data.getByteArray(0, buf.len.toInt())
        free(buf)
        return ByteBuffer.wrap(bytes)
    }
}

/** The serialized form of values in a RustBuffer: big-endian, lengths as 4-byte counts. */
class Wire {
    private val out = ByteArrayOutputStream()
    private val data = DataOutputStream(out)

    fun int(v: Int) = apply { data.writeInt(v) }
    fun long(v: Long) = apply { data.writeLong(v) }
    fun byte(v: Int) = apply { data.writeByte(v) }
    fun bytes(v: ByteArray) = apply { int(v.size); data.write(v) }
    fun string(v: String) = bytes(v.toByteArray())
    fun optional(present: Boolean, body: Wire.() -> Unit) = apply { byte(if (present) 1 else 0); if (present) body() }
    fun bytes(): ByteArray = out.toByteArray()
}

private fun ByteBuffer.bytes(): ByteArray = ByteArray(int).also { get(it) }
private fun ByteBuffer.string(): String = String(bytes())
private fun ByteBuffer.present(): Boolean = get().toInt() != 0
private fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }

/** An amount in satoshi. */
class Sats(val value: Long)

/** A fee rate in satoshi per 1000 weight units. */
class SatPerKwu(val value: Long)

class ScriptBytes(val bytes: ByteArray)

class AddressValue(val text: String, val script: ByteArray)

/** A descriptor of one key: wpkh(KEY) or pkh(KEY), KEY a WIF private key or a hex public key. */
class SingleKeyDescriptor(val kind: String, val keyBytes: ByteArray, val mainnet: Boolean) {
    // pkh hashes the key in the form given, compressed (33 bytes) or not (65 bytes).
    val script: ByteArray = Crypto.hash160(keyBytes).let { hash ->
        if (kind == "wpkh") byteArrayOf(0x00, 0x14) + hash else byteArrayOf(0x76, 0xa9.toByte(), 0x14) + hash + byteArrayOf(0x88.toByte(), 0xac.toByte())
    }
}

class InMemoryPersister

class WalletValue(val descriptor: SingleKeyDescriptor, val chain: Chain) {
    /** The next change address of a single-key wallet is always its one script. */
    fun nextChangeScript(): ByteArray = descriptor.script
}

class ForeignUtxo(val outPoint: OutPoint, val prevTx: Transaction?, val witnessUtxo: TxOut?, val satisfactionWeight: Long)

data class BuilderState(
    val feeRate: Long? = null,
    val manuallySelectedOnly: Boolean = false,
    val onlyWitnessUtxo: Boolean = false,
    val foreign: List<ForeignUtxo> = emptyList(),
    val recipients: List<Pair<ByteArray, Long>> = emptyList(),
    val drainTo: ByteArray? = null,
)

private val chains = listOf(Chain.Mainnet, Chain.Testnet3, Chain.Testnet4, Chain.Signet, Chain.Regtest)

/** The native functions, under their C names. */
@Suppress("FunctionName", "unused", "UNUSED_PARAMETER")
object Functions {
    fun ffi_bdkffi_rustbuffer_alloc(size: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = Buffers.alloc(size)

    fun ffi_bdkffi_rustbuffer_free(buf: RustBuffer.ByValue, status: UniffiRustCallStatus) = Buffers.free(buf)

    // Amounts and fee rates

    fun uniffi_bdkffi_fn_constructor_amount_from_sat(satoshi: Long, status: UniffiRustCallStatus): Long = Handles.put(Sats(satoshi))

    fun uniffi_bdkffi_fn_method_amount_to_sat(handle: Long, status: UniffiRustCallStatus): Long = Handles.get<Sats>(handle).value

    fun uniffi_bdkffi_fn_constructor_feerate_from_sat_per_vb(satVb: Long, status: UniffiRustCallStatus): Long {
        // 1 sat/vB is 250 sat per 1000 weight units; past the unsigned 64-bit range is an overflow.
        if (java.lang.Long.compareUnsigned(satVb, java.lang.Long.divideUnsigned(-1L, 250L)) > 0) throw callError(1)
        return Handles.put(SatPerKwu(satVb * 250L))
    }

    // Scripts and addresses

    fun uniffi_bdkffi_fn_constructor_script_new(rawOutputScript: RustBuffer.ByValue, status: UniffiRustCallStatus): Long =
        Handles.put(ScriptBytes(Buffers.take(rawOutputScript).bytes()))

    fun uniffi_bdkffi_fn_method_script_to_bytes(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        Buffers.of(Wire().bytes(Handles.get<ScriptBytes>(handle).bytes).bytes())

    fun uniffi_bdkffi_fn_constructor_address_new(address: RustBuffer.ByValue, network: RustBuffer.ByValue, status: UniffiRustCallStatus): Long {
        val text = String(Buffers.take(address).array())
        val chain = chains[Buffers.take(network).int - 1]
        return when (val parsed = Bitcoin.addressToPublicKeyScript(chain.chainHash, text)) {
            is Either.Right -> Handles.put(AddressValue(text, Script.write(parsed.value)))
            is Either.Left -> throw when (parsed.value) {
                is BitcoinError.ChainHashMismatch -> callError(9)
                is BitcoinError.InvalidBech32Address -> callError(2)
                is BitcoinError.InvalidWitnessVersion -> callError(3, parsed.value.message)
                else -> callError(1)
            }
        }
    }

    fun uniffi_bdkffi_fn_method_address_script_pubkey(handle: Long, status: UniffiRustCallStatus): Long =
        Handles.put(ScriptBytes(Handles.get<AddressValue>(handle).script))

    /**
     * This returns the address text exactly as it was passed to the constructor. The native
     * library prints its own encoding of the parsed address, so an upper-case bech32 address comes
     * back in lower case there but unchanged here.
     */
    fun uniffi_bdkffi_fn_method_address_uniffi_trait_display(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        Buffers.of(Handles.get<AddressValue>(handle).text.toByteArray())

    // Transactions

    fun uniffi_bdkffi_fn_constructor_transaction_new(transactionBytes: RustBuffer.ByValue, status: UniffiRustCallStatus): Long {
        val bytes = Buffers.take(transactionBytes).bytes()
        val tx = try {
            Transaction.read(bytes)
        } catch (e: Exception) {
            throw callError(5)
        }
        // Bytes left over after the transaction are not a transaction either.
        if (!Transaction.write(tx).contentEquals(bytes)) throw callError(5)
        return Handles.put(tx)
    }

    fun uniffi_bdkffi_fn_method_transaction_compute_txid(handle: Long, status: UniffiRustCallStatus): Long =
        Handles.put(Handles.get<Transaction>(handle).txid)

    fun uniffi_bdkffi_fn_method_transaction_input(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        val inputs = Handles.get<Transaction>(handle).txIn
        val wire = Wire().int(inputs.size)
        for (input in inputs) {
            wire.long(Handles.put(input.outPoint.txid)).int(input.outPoint.index.toInt())
                .long(Handles.put(ScriptBytes(input.signatureScript.toByteArray())))
                .int(input.sequence.toInt())
                .int(input.witness.stack.size)
            input.witness.stack.forEach { wire.bytes(it.toByteArray()) }
        }
        return Buffers.of(wire.bytes())
    }

    fun uniffi_bdkffi_fn_method_transaction_output(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        val outputs = Handles.get<Transaction>(handle).txOut
        val wire = Wire().int(outputs.size)
        outputs.forEach { wire.long(Handles.put(Sats(it.amount.sat))).long(Handles.put(ScriptBytes(it.publicKeyScript.toByteArray()))) }
        return Buffers.of(wire.bytes())
    }

    fun uniffi_bdkffi_fn_method_transaction_is_coinbase(handle: Long, status: UniffiRustCallStatus): Byte =
        if (Handles.get<Transaction>(handle).isCoinbase()) 1 else 0

    fun uniffi_bdkffi_fn_method_transaction_vsize(handle: Long, status: UniffiRustCallStatus): Long =
        (Handles.get<Transaction>(handle).weight() + 3L) / 4

    fun uniffi_bdkffi_fn_method_transaction_serialize(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        Buffers.of(Wire().bytes(Transaction.write(Handles.get<Transaction>(handle))).bytes())

    fun uniffi_bdkffi_fn_constructor_txid_from_string(hex: RustBuffer.ByValue, status: UniffiRustCallStatus): Long {
        val text = String(Buffers.take(hex).array())
        if (text.length != 64 || text.any { Character.digit(it, 16) < 0 }) throw callError(2, text)
        return Handles.put(TxId(text))
    }

    fun uniffi_bdkffi_fn_method_txid_uniffi_trait_display(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        Buffers.of(Handles.get<TxId>(handle).toString().toByteArray())

    // Descriptors and wallets

    fun uniffi_bdkffi_fn_constructor_descriptor_new(descriptor: RustBuffer.ByValue, networkKind: RustBuffer.ByValue, status: UniffiRustCallStatus): Long {
        val text = String(Buffers.take(descriptor).array())
        val mainnet = Buffers.take(networkKind).int == 1
        // Only a bare wpkh or pkh around one WIF key or one hex key passes this check. BDK's
        // descriptor parser also accepts a checksum after '#', key origins and extended keys, and
        // all of these fail here.
        val match = Regex("^(wpkh|pkh)\\(([^()]+)\\)$").find(text) ?: throw callError(11, "unsupported descriptor: $text")
        val kind = match.groupValues[1]
        val key = match.groupValues[2]
        val keyBytes = if (key.length == 66 || key.length == 130) {
            runCatching {
                val bytes = ByteVector(key).toByteArray()
                // A valid key point, whichever form it is given in.
                require(PublicKey.parse(bytes).isValid())
                bytes
            }.getOrNull() ?: throw callError(10, "invalid public key $key")
        } else {
            val (privateKey, compressed) = runCatching { PrivateKey.fromBase58(key, if (mainnet) 0x80.toByte() else 0xef.toByte()) }
                .getOrNull() ?: throw callError(5, "invalid private key for this network: $key")
            if (compressed) privateKey.publicKey().value.toByteArray() else privateKey.publicKey().toUncompressedBin()
        }
        if (kind == "wpkh" && keyBytes.size != 33) throw callError(11, "uncompressed keys are not allowed in segwit v0")
        return Handles.put(SingleKeyDescriptor(kind, keyBytes, mainnet))
    }

    fun uniffi_bdkffi_fn_constructor_persister_new_in_memory(status: UniffiRustCallStatus): Long = Handles.put(InMemoryPersister())

    fun uniffi_bdkffi_fn_constructor_wallet_create_single(
        descriptor: Long,
        network: RustBuffer.ByValue,
        persister: Long,
        lookahead: Int,
        status: UniffiRustCallStatus,
    ): Long {
        // The persister is only checked to be one, nothing is written to it, and lookahead is
        // never read.
        val chain = chains[Buffers.take(network).int - 1]
        val desc = Handles.get<SingleKeyDescriptor>(descriptor)
        Handles.get<InMemoryPersister>(persister)
        if (desc.mainnet != chain.isMainnet()) throw callError(3, "descriptor is for another kind of network than ${chain.name}")
        return Handles.put(WalletValue(desc, chain))
    }

    // The transaction builder

    private fun builder(handle: Long, change: BuilderState.() -> BuilderState): Long = Handles.put(Handles.get<BuilderState>(handle).change())

    fun uniffi_bdkffi_fn_constructor_txbuilder_new(status: UniffiRustCallStatus): Long = Handles.put(BuilderState())

    fun uniffi_bdkffi_fn_method_txbuilder_fee_rate(handle: Long, feeRate: Long, status: UniffiRustCallStatus): Long =
        builder(handle) { copy(feeRate = Handles.get<SatPerKwu>(feeRate).value) }

    fun uniffi_bdkffi_fn_method_txbuilder_manually_selected_only(handle: Long, status: UniffiRustCallStatus): Long =
        builder(handle) { copy(manuallySelectedOnly = true) }

    fun uniffi_bdkffi_fn_method_txbuilder_only_witness_utxo(handle: Long, status: UniffiRustCallStatus): Long =
        builder(handle) { copy(onlyWitnessUtxo = true) }

    fun uniffi_bdkffi_fn_method_txbuilder_add_recipient(handle: Long, script: Long, amount: Long, status: UniffiRustCallStatus): Long =
        builder(handle) { copy(recipients = recipients + (Handles.get<ScriptBytes>(script).bytes to Handles.get<Sats>(amount).value)) }

    fun uniffi_bdkffi_fn_method_txbuilder_drain_to(handle: Long, script: Long, status: UniffiRustCallStatus): Long =
        builder(handle) { copy(drainTo = Handles.get<ScriptBytes>(script).bytes) }

    fun uniffi_bdkffi_fn_method_txbuilder_add_foreign_utxo(
        handle: Long,
        outpoint: RustBuffer.ByValue,
        psbtInput: RustBuffer.ByValue,
        satisfactionWeight: Long,
        status: UniffiRustCallStatus,
    ): Long {
        val op = Buffers.take(outpoint)
        val outPoint = OutPoint(Handles.get<TxId>(op.long), op.int.toLong() and 0xffffffffL)
        val input = Buffers.take(psbtInput)
        val prevTx = if (input.present()) Handles.get<Transaction>(input.long) else null
        val witnessUtxo = if (input.present()) {
            TxOut(Satoshi(Handles.get<Sats>(input.long).value), Handles.get<ScriptBytes>(input.long).bytes)
        } else {
            null
        }
        requireOnlyUtxos(input)
        if (prevTx != null && (prevTx.txid != outPoint.txid || outPoint.index >= prevTx.txOut.size)) {
            throw IllegalArgumentException("the previous transaction does not hold ${outPoint.txid}:${outPoint.index}")
        }
        return builder(handle) { copy(foreign = foreign + ForeignUtxo(outPoint, prevTx, witnessUtxo, satisfactionWeight)) }
    }

    // Of a foreign PSBT input the replacement takes the UTXO; every other field must be empty.
    private fun requireOnlyUtxos(input: ByteBuffer) {
        fun emptyMap(field: String) = require(input.int == 0) { "foreign input field $field is not supported by the bdkffi replacement" }
        fun absent(field: String) = require(!input.present()) { "foreign input field $field is not supported by the bdkffi replacement" }
        emptyMap("partial_sigs"); absent("sighash_type"); absent("redeem_script"); absent("witness_script")
        emptyMap("bip32_derivation"); absent("final_script_sig"); absent("final_script_witness")
        emptyMap("ripemd160_preimages"); emptyMap("sha256_preimages"); emptyMap("hash160_preimages"); emptyMap("hash256_preimages")
        absent("tap_key_sig"); emptyMap("tap_script_sigs"); emptyMap("tap_scripts"); emptyMap("tap_key_origins")
        absent("tap_internal_key"); absent("tap_merkle_root"); emptyMap("proprietary"); emptyMap("unknown")
    }

    fun uniffi_bdkffi_fn_method_txbuilder_finish(handle: Long, wallet: Long, status: UniffiRustCallStatus): Long {
        val state = Handles.get<BuilderState>(handle)
        val owner = Handles.get<WalletValue>(wallet)
        // A fresh single-key wallet owns no UTXOs, so only the added foreign ones can be spent.
        if (state.foreign.isEmpty()) throw callError(10)
        if (state.recipients.isEmpty() && state.drainTo == null) throw callError(15)
        state.recipients.forEachIndexed { index, (script, amount) ->
            if (amount < dustLimit(script)) throw CallError(Wire().int(11).long(index.toLong()).bytes())
        }
        // With no fee rate set, this falls back to 1000 sat per 1000 weight units, which is 4
        // sat/vB. BDK's default is its broadcast minimum of 1 sat/vB, which is 250 in these units,
        // so fees here come out about four times higher.
        val rate = state.feeRate ?: 1000L
        val available = state.foreign.sumOf { utxoValue(it) }
        val sent = state.recipients.sumOf { it.second }
        // Anti-fee-sniping needs a chain tip, which a wallet that never synced does not have.
        fun unsigned(outputs: List<TxOut>) = Transaction(
            2L,
            state.foreign.map { TxIn(it.outPoint, ByteVector.empty, 0xfffffffdL, ScriptWitness.empty) },
            outputs,
            0L,
        )
        val witness = state.foreign.any { it.prevTx == null || Script.isNativeWitnessScript(utxoScript(it)) }
        fun fee(outputs: List<TxOut>): Long {
            val weight = unsigned(outputs).weight() + state.foreign.sumOf { it.satisfactionWeight } + (if (witness) 2 else 0)
            return (weight * rate + 999) / 1000
        }
        val outputs = state.recipients.map { (script, amount) -> TxOut(Satoshi(amount), script) }.toMutableList()
        val extraScript = state.drainTo ?: owner.nextChangeScript()
        val withExtraFee = fee(outputs + TxOut(Satoshi(0), extraScript))
        val extra = available - sent - withExtraFee
        if (state.drainTo != null) {
            if (extra < dustLimit(extraScript)) throw CallError(Wire().int(14).long(sent + withExtraFee + dustLimit(extraScript)).long(available).bytes())
            outputs += TxOut(Satoshi(extra), extraScript)
        } else {
            val needed = sent + fee(outputs)
            if (available < needed) throw CallError(Wire().int(14).long(needed).long(available).bytes())
            // Change below the dust limit is left to the fee.
            if (extra >= dustLimit(extraScript)) outputs += TxOut(Satoshi(extra), extraScript)
        }
        // Inputs stay in the order the foreign UTXOs were added. Outputs stay in the recipients'
        // order, with the drain or change output last. BDK's default ordering shuffles both inputs
        // and outputs, so a test can rely on positions here that it cannot rely on with the native
        // library.
        var psbt = Psbt(unsigned(outputs))
        for (utxo in state.foreign) {
            val prevTx = utxo.prevTx
            val updated = if (prevTx != null && !(state.onlyWitnessUtxo && Script.isNativeWitnessScript(utxoScript(utxo)))) {
                psbt.updateNonWitnessInput(prevTx, utxo.outPoint.index.toInt(), null, null, emptyMap())
            } else {
                psbt.updateWitnessInput(utxo.outPoint, utxo.witnessUtxo ?: prevTx!!.txOut[utxo.outPoint.index.toInt()], null, null, null, emptyMap(), null, null, emptyMap())
            }
            psbt = when (updated) {
                is Either.Right -> updated.value
                is Either.Left -> throw CallError(Wire().int(16).string(updated.value.toString()).bytes())
            }
        }
        return Handles.put(psbt)
    }

    private fun utxoValue(utxo: ForeignUtxo): Long = (utxo.witnessUtxo ?: utxo.prevTx!!.txOut[utxo.outPoint.index.toInt()]).amount.sat

    private fun utxoScript(utxo: ForeignUtxo): ByteVector =
        (utxo.witnessUtxo ?: utxo.prevTx!!.txOut[utxo.outPoint.index.toInt()]).publicKeyScript

    // Bitcoin Core's dust limit at 3 sat/vB: the output plus the input that would spend it.
    private fun dustLimit(script: ByteArray): Long {
        val outputSize = 8 + 1 + script.size
        val spendSize = if (Script.isNativeWitnessScript(ByteVector(script))) 32 + 4 + 1 + 107 / 4 + 4 else 32 + 4 + 1 + 107 + 4
        return 3L * (outputSize + spendSize)
    }

    // PSBTs

    fun uniffi_bdkffi_fn_constructor_psbt_new(psbtBase64: RustBuffer.ByValue, status: UniffiRustCallStatus): Long {
        val text = String(Buffers.take(psbtBase64).array())
        val bytes = runCatching { Base64.getDecoder().decode(text) }.getOrElse { throw callError(2, it.message ?: "invalid base64") }
        return when (val parsed = Psbt.read(bytes)) {
            is Either.Right -> Handles.put(parsed.value)
            is Either.Left -> throw callError(1, parsed.value.toString())
        }
    }

    fun uniffi_bdkffi_fn_method_psbt_serialize(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        Buffers.of(Base64.getEncoder().encodeToString(Psbt.write(Handles.get<Psbt>(handle)).toByteArray()).toByteArray())

    fun uniffi_bdkffi_fn_method_psbt_fee(handle: Long, status: UniffiRustCallStatus): Long {
        val psbt = Handles.get<Psbt>(handle)
        var available = 0L
        psbt.inputs.forEachIndexed { index, input ->
            val outPoint = psbt.global.tx.txIn[index].outPoint
            val spent = input.witnessUtxo ?: input.nonWitnessUtxo?.txOut?.getOrNull(outPoint.index.toInt()) ?: throw callError(2)
            available += spent.amount.sat
        }
        val fee = available - psbt.global.tx.txOut.sumOf { it.amount.sat }
        if (fee < 0) throw callError(18)
        return fee
    }

    fun uniffi_bdkffi_fn_method_psbt_input(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue {
        val inputs = Handles.get<Psbt>(handle).inputs
        val wire = Wire().int(inputs.size)
        for (input in inputs) {
            // The native library reports an input's key origins and unknown fields. Here an input
            // that carries any of them fails the whole call with a code 2 status.
            require(input.derivationPaths.isEmpty() && input.taprootDerivationPaths.isEmpty() && input.unknown.isEmpty()) {
                "PSBT inputs with key origins or unknown fields are not supported by the bdkffi replacement"
            }
            fun script(elements: List<fr.acinq.bitcoin.ScriptElt>?) = wire.optional(elements != null) { long(Handles.put(ScriptBytes(Script.write(elements!!)))) }
            fun hashes(preimages: Set<ByteVector>, hash: (ByteArray) -> ByteArray) = wire.apply {
                int(preimages.size)
                preimages.forEach { string(hash(it.toByteArray()).hex()).bytes(it.toByteArray()) }
            }
            wire.optional(input.nonWitnessUtxo != null) { long(Handles.put(input.nonWitnessUtxo!!)) }
            wire.optional(input.witnessUtxo != null) {
                long(Handles.put(Sats(input.witnessUtxo!!.amount.sat))).long(Handles.put(ScriptBytes(input.witnessUtxo!!.publicKeyScript.toByteArray())))
            }
            wire.int(input.partialSigs.size)
            input.partialSigs.forEach { (key, sig) -> wire.string(key.value.toHex()).bytes(sig.toByteArray()) }
            wire.optional(input.sighashType != null) { string(input.sighashType.toString()) }
            script(input.redeemScript)
            script(input.witnessScript)
            wire.int(0)
            script(input.scriptSig)
            wire.optional(input.scriptWitness != null) {
                int(input.scriptWitness!!.stack.size)
                input.scriptWitness!!.stack.forEach { bytes(it.toByteArray()) }
            }
            hashes(input.ripemd160) { Crypto.ripemd160(it) }
            hashes(input.sha256) { Crypto.sha256(it) }
            hashes(input.hash160) { Crypto.hash160(it) }
            hashes(input.hash256) { Crypto.hash256(it) }
            wire.optional(input.taprootKeySignature != null) { bytes(input.taprootKeySignature!!.toByteArray()) }
            // Taproot script signatures, leaf scripts and key origins are always sent as empty.
            // Only key origins are refused above, so any tap script signatures or leaf scripts in
            // the PSBT are dropped without notice. The same happens to the merkle root and
            // proprietary fields written next.
            wire.int(0).int(0).int(0)
            wire.optional(input.taprootInternalKey != null) { string(input.taprootInternalKey.toString()) }
            wire.optional(false) {}
            wire.int(0).int(0)
        }
        return Buffers.of(wire.bytes())
    }
}
