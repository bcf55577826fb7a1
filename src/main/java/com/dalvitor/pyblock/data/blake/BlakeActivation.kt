/*
 * Decides whether the BLAKE2b and unified-sighash rules count as active by combining an API status
 * report, the local Neutrino header sync and a hint saved in SharedPreferences. It also inspects
 * raw transactions for the sighash types of their signatures. resolveActivation reads the API data
 * first. Any reported height other than 961640, or unified_active false at or past that height,
 * gives a DeniedResult; otherwise it returns an ActivationOk whose kind depends on which source
 * supplied data. Reported heights are saved through saveActivation and a denial clears them, so a
 * later call made without a status can fall back to the hint. checkSighashes passes hex through
 * parseChunks, parseWitnessStack and parsePushes, and a null at any step surfaces as Unparseable.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import app.util.AppUtils
import app.ixderex.ByteReader
import com.dalvitor.pyblock.data.chain.LocalPeerSource
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.NeutrinoReady
import com.dalvitor.pyblockb.chain.neutrino.Neutrino
import app.dm.HexCodec.hexToBytesOrNull
import androidx.compose.material3.CoreUtils
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import org.json.JSONObject

/** Conservative soft-fork activation decision for BlakeBitcoin primitives. */
object BlakeActivation {
  /** Height at which BLAKE2b activates. */
  const val TESTNET_ACTIVATION_HEIGHT = 961640

  /** Height at which the unified sighash activates. */
  const val UNIFIED_SIGHASH_HEIGHT = 961640

  /**
   * The order of precedence is API denial, then API data, then the cached hint. The Neutrino check
   * never changes which branch is chosen; its result is only passed into ActivationOk.
   */
  fun resolveActivation(
      context: Context?,
      status: Status?,
  ): BlakeBase {
    // 1. API reports conservative activation heights.
    val fromApi =
        run {
          // Only this state, produced when no status is supplied, lets the persisted hint be
          // consulted below.
          if (status == null) return@run ActivationState.first
          val act: JsonElement? = status.activation
          val obj = act as? JsonObject
          val params: ActivationParams? =
              if (obj != null) {
                // unified_active is read only from a non-string primitive, so a quoted "false" is
                // ignored, while unified_reason and source are read only from strings.
                ActivationParams(
                    CoreUtils.readIntField("blake2b_height", obj),
                    CoreUtils.readIntField("unified_sighash_height", obj),
                        (obj["unified_active"] as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull,
                        (obj["unified_reason"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
                    (obj["source"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
                )
              } else if (act != null && act !is JsonNull) {
                // An activation value that is present but not an object carries no heights, so
                // both height checks below see null.
                ActivationParams(null, null, 3)
              } else {
                null
              }
          // Reported needs at least one height or unified_active. An empty object, or one with
          // only a reason or source, gives ActivationState.second.
          if (params != null &&
              (params.blake2bHeight != null || params.unifiedSighashHeight != null ||
                  params.unifiedActive != null)) {
            // status.blockHeight becomes the tip used by the unified_active check.
            Reported(params, status.blockHeight)
          } else {
            ActivationState.second
          }
        }

    // 2. Whether the in-process Neutrino backend has synced headers past activation.
    val fromWrapper =
        runCatching {
              // Any exception from the manager or the native height call makes the flag false
              // instead of failing resolution.
              val s = NeutrinoManager.statusFlowCopy.value
              val running =
                  NeutrinoManager.isEnabled() &&
                      NeutrinoManager.stateFlowCopy.value is NeutrinoReady && s.running
              // Every gate must pass. For example, a header height of 961639 short-circuits to
              // false without calling Neutrino.blake2bHeight.
              if (running && s.synced && s.checkpoints == "ok" &&
                  s.headerHeight >= TESTNET_ACTIVATION_HEIGHT &&
                  NeutrinoManager.pickPeerSource() is LocalPeerSource) {
                // The backend's BLAKE2b height is truncated to Int and must equal 961640 exactly.
                val height = Neutrino.blake2bHeight().toInt()
                // The peer source is picked a second time, so the flag is true only if it is still
                // local at this point.
                val source = NeutrinoManager.pickPeerSource()
                running && s.synced && s.checkpoints == "ok" &&
                    s.headerHeight >= TESTNET_ACTIVATION_HEIGHT &&
                    height == TESTNET_ACTIVATION_HEIGHT && source is LocalPeerSource
              } else {
                false
              }
            }
            .getOrDefault(false)

    // 3. Persisted hint from a previous API read.
    val cached = runCatching { readActivation(context) }.getOrNull()

    // Decide activation.
    val explicitBlake2bDenied =
        fromApi is Reported &&
            fromApi.params.blake2bHeight != null &&
            fromApi.params.blake2bHeight != TESTNET_ACTIVATION_HEIGHT
    // As with BLAKE2b, only a reported height that differs denies. An absent height never does,
    // and exactly 961640 passes.
    val explicitSighashDenied =
        fromApi is Reported &&
            fromApi.params.unifiedSighashHeight != null &&
            fromApi.params.unifiedSighashHeight != UNIFIED_SIGHASH_HEIGHT
    // A null tip becomes Int.MAX_VALUE, so unified_active false with an unknown tip always denies.
    // A tip of 961000 is below 961640 and does not deny.
    val unifiedInactiveAtAnchor =
        fromApi is Reported &&
            fromApi.params.unifiedActive == false &&
            (fromApi.tip ?: Int.MAX_VALUE) >= UNIFIED_SIGHASH_HEIGHT

    // The three denials are tested before any success branch, so a sighash height of 961640 still
    // loses to a conflicting blake2b height.
    val result: BlakeBase =
        when {
          fromApi is Reported && explicitBlake2bDenied ->
              DeniedResult("blake2b_height ${fromApi.params.blake2bHeight}")
          fromApi is Reported && explicitSighashDenied ->
              DeniedResult("unified_sighash_height ${fromApi.params.unifiedSighashHeight}")
          fromApi is Reported && unifiedInactiveAtAnchor ->
              DeniedResult("unified_active false")
          // Successful Reported results are ranked by the most specific field present: a sighash
          // height, else a BLAKE2b height, else unified_active alone.
          fromApi is Reported && fromApi.params.unifiedSighashHeight != null ->
              ActivationOk(IdleKind.first, fromWrapper)
          fromApi is Reported && fromApi.params.blake2bHeight != null ->
              ActivationOk(IdleKind.second, fromWrapper)
          fromApi is Reported ->
              ActivationOk(IdleKind.third, fromWrapper)
          fromApi == ActivationState.second ->
              ActivationOk(IdleKind.third, fromWrapper)
          // Cached records whether the hint held a sighash height. A hint with neither height
          // falls through to IdleKind.fourth.
          fromApi == ActivationState.first &&
              cached != null &&
              (cached.blake2bHeight != null || cached.unifiedSighashHeight != null) ->
              ActivationOk(Cached(cached.unifiedSighashHeight != null), fromWrapper)
          fromApi == ActivationState.first ->
              ActivationOk(IdleKind.fourth, fromWrapper)
          else -> throw NoWhenBranchMatchedException()
        }

    // Persist into the replay cache only when the API reported activation data.
    if (fromApi is Reported) {
      // A denial wipes the hint, so a later call made without a status cannot bring back a
      // rejected activation. A Reported result carrying only unified_active leaves the old hint
      // untouched.
      if (result is DeniedResult) clearActivation(context)
      else if (fromApi.params.blake2bHeight != null || fromApi.params.unifiedSighashHeight != null) {
        // Only the two heights are persisted; unified_active, the reason and the source are
        // dropped.
        saveActivation(context, fromApi.params)
      }
    }

    return result
  }

  /** Resolves activation and throws [ApiException] when the API denies it. */
  @Throws(ApiException::class)
  fun requireActivation(
      context: Context?,
      status: Status?,
  ): BlakeBase {
    val result = resolveActivation(context, status)
    // The denial detail becomes the exception message. Every ActivationOk is returned unchanged,
    // whatever its kind.
    if (result is DeniedResult) {
      throw ApiException(result.detail)
    }
    return result
  }

  /** Convenience: fetch status then resolve. */
  suspend fun activateAsync(context: Context?): BlakeBase {
    val status = BlakeApi.fetchStatus()
    return resolveActivation(context, status)
  }

  fun saveActivation(
      context: Context?,
      params: ActivationParams?,
  ) {
    // Without an explicit context the app-wide one is used; with neither, nothing is written.
    val ctx = context ?: AppUtils.appContext ?: return
    val sp = ctx.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE)
    if (params == null) {
      // apply queues the write asynchronously, so the change is not confirmed on return.
      sp.edit().remove(KEY_ACTIVATION).apply()
      return
    }
    val obj = JSONObject()
    // Null heights are left out, so params with both heights null store an empty object that reads
    // back with no heights.
    if (params.blake2bHeight != null) obj.put("b", params.blake2bHeight)
    if (params.unifiedSighashHeight != null) obj.put("u", params.unifiedSighashHeight)
    sp.edit().putString(KEY_ACTIVATION, obj.toString()).apply()
  }

  /** Reads the persisted activation hint. */
  private fun readActivation(context: Context?): ActivationParams? {
    val ctx = context ?: AppUtils.appContext ?: return null
    val sp = ctx.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE)
    val raw = sp.getString(KEY_ACTIVATION, null) ?: return null
    // Malformed stored JSON throws here, and the runCatching in resolveActivation turns that into
    // a null hint.
    val obj = JSONObject(raw)
    return ActivationParams(
        if (obj.has("b")) obj.getInt("b") else null,
        if (obj.has("u")) obj.getInt("u") else null,
        0,
    )
  }

  private fun clearActivation(context: Context?) =
      saveActivation(context, null)

  /**
   * Checks the sighash types of a hex-encoded transaction's signatures and reports the
   * inputs that do not all use sighash type 0x21.
   */
  fun checkSighashes(rawHex: String?): SighashCheck {
    // Null or empty input, undecodable hex and structural parse failures are reported as distinct
    // SighashUnavailable cases.
    if (rawHex.isNullOrEmpty()) return SighashUnavailable.Empty
    val bytes = hexToBytesOrNull(rawHex) ?: return SighashUnavailable.Unparseable
    val perInput = parseChunks(bytes) ?: return SighashUnavailable.Unparseable
    // For example, per-input types [[0x21], [0x21, 0x01], []] give SighashMismatch([1, 2]); an
    // input with no signature-shaped item counts as mismatched.
    val mismatched =
        perInput
            .withIndex()
            .filter { (_, types) -> types.isEmpty() || types.any { it != 0x21 } }
            .map { it.index }
    return if (mismatched.isEmpty()) SighashUnified(perInput.size) else SighashMismatch(mismatched)
  }

  /** Parse standard push ops (OP_0, PUSH(1..75), OP_PUSHDATA1/2). */
  private fun parsePushes(stack: ByteArray): ArrayList<ByteArray>? {
    val out = ArrayList<ByteArray>()
    var i = 0
    while (i < stack.size) {
      // Opcodes are read unsigned. Any opcode other than OP_0, 1..75, 0x4c and 0x4d, including
      // OP_PUSHDATA4, makes the whole script unparseable.
      val op = stack[i++].toInt() and 0xff
      val l =
          when {
            op == 0 -> {
              out.add(ByteArray(0))
              continue
            }
            op in 1..75 -> op
            op == 0x4c -> {
              if (i >= stack.size) return null
              stack[i++].toInt() and 0xff
            }
            // The two-byte length is little-endian, so bytes 4d 00 01 give 256, and both length
            // bytes must exist.
            op == 0x4d -> {
              if (i + 1 >= stack.size) return null
              val lo = stack[i++].toInt() and 0xff
              val hi = stack[i++].toInt() and 0xff
              (hi shl 8) or lo
            }
            else -> return null
          }
      // Comparing against the remaining byte count, rather than computing i + l, cannot overflow
      // and rejects pushes that run past the end.
      if (l > stack.size - i) return null
      out.add(stack.copyOfRange(i, i + l))
      i += l
    }
    return out
  }

  /**
   * Splits a raw transaction into one signature stack per input: the witness items of
   * segwit inputs, otherwise the pushes of the input's scriptSig.
   */
  fun parseWitnessStack(raw: ByteArray): ArrayList<List<ByteArray>>? {
    val reader = ByteReader(2, raw)
    // The four bytes skipped are the transaction version.
    if (!reader.skip(4)) return null
    // optional segwit marker + flag
    val isSegwit =
        reader.pos + 1 < raw.size && raw[reader.pos] == 0.toByte() &&
            raw[reader.pos + 1] == 1.toByte()
    // Bytes 00 01 right after the version are taken as the segwit marker and flag and are skipped.
    if (isSegwit) reader.pos += 2
    val numTxIn = reader.readOptionalCompactSize() ?: return null
    if (numTxIn <= 0) return null
    // Walk over the legacy tx-in body without rebuilding it.
    val txinScripts = ArrayList<ByteArray>()
    for (i in 0 until numTxIn) {
      // Skips the 32-byte previous txid and the 4-byte output index. The 4 bytes after the script
      // are the sequence.
      if (!reader.skip(32 + 4)) return null
      val lenS = reader.readOptionalCompactSize() ?: return null
      val script = reader.readBytes(lenS) ?: return null
      txinScripts.add(script)
      if (!reader.skip(4)) return null
    }
    // Skip tx-out body.
    run {
      // Outputs are only bounds-checked and skipped, each as an 8-byte value plus a
      // length-prefixed script.
      val numOut = reader.readOptionalCompactSize() ?: return null
      for (i in 0 until numOut) {
        if (!reader.skip(8)) return null
        val lenS = reader.readOptionalCompactSize() ?: return null
        if (!reader.skip(lenS)) return null
      }
    }
    val witnesses = ArrayList<List<ByteArray>>(numTxIn)
    // One witness stack per input; stays empty unless the transaction is segwit.
    repeat(numTxIn) { witnesses.add(emptyList()) }
    if (isSegwit) {
      for (i in 0 until numTxIn) {
        val items = reader.readOptionalCompactSize() ?: return null
        val itemVec = ArrayList<ByteArray>()
        for (j in 0 until items) {
          val lenS = reader.readOptionalCompactSize() ?: return null
          val item = reader.readBytes(lenS) ?: return null
          itemVec.add(item)
        }
        // Witness stacks follow all outputs, one per input in input order.
        witnesses[i] = itemVec
      }
    }
    if (!reader.skip(4)) return null // locktime
    // Bytes left after the locktime invalidate the transaction, so the buffer must be consumed
    // exactly.
    if (reader.pos != raw.size) return null
    val out = ArrayList<List<ByteArray>>()
    for (i in 0 until numTxIn) {
      // An empty witness, including a segwit input with zero items, falls back to the scriptSig
      // pushes. An unparseable scriptSig becomes an empty stack, which checkSighashes reports as a
      // mismatch.
      val scripts = if (witnesses[i].isEmpty()) (parsePushes(txinScripts[i]) ?: emptyList())
      else witnesses[i]
      out.add(scripts)
    }
    return out
  }

  /** Sighash type bytes of the DER-shaped signatures in each input's stack. */
  fun parseChunks(script: ByteArray): ArrayList<List<Int>>? {
    // Takes a whole serialized transaction. Items that fail the DER check, such as public keys,
    // are dropped, so they never count against 0x21.
    val witnesses = parseWitnessStack(script) ?: return null
    return ArrayList(witnesses.map { items ->
      ArrayList(items
          // Keep only items shaped like a DER signature followed by a sighash byte.
          .filter { item ->
            item.size >= 9 && SignatureEncoding.isDerSignature(item.copyOf(item.size - 1))
          }
          // Record the SIGHASH byte, not the signature payload.
          .map { item -> item.last().toInt() and 0xff })
    })
  }

  /**
   * Private preferences file holding the activation hint.
   */
  private val KEY_FILE = "pyblockb.replay"
  /**
   * Key of the JSON string written by saveActivation and read by readActivation.
   */
  private val KEY_ACTIVATION = "activation.v1"
}
