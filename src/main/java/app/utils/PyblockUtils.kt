/*
 * Holds the app's shared static helpers in one companion object. The UTXO helpers build on each
 * other. getUtxoStatusText and getSpendableHint call isSpendable and isSpendableNow, which read
 * the shared ChainStateStore exclusions, ForkCoinChecks and UtxoMaturity. Coinbase maturity comes
 * from getConfirmationCount and getMaturityStatus, and formatMaturity turns it into localized
 * text. parsePaymentInput tries an on-chain URI before a decoded invoice, and encodeQrCode runs a
 * whole QR pipeline in one method: mode and version choice, bit packing, Reed-Solomon blocks,
 * interleaving, mask scoring and scaling into a BitMatrix. The remaining helpers are small
 * adapters for quirk metadata, a SharedPreferences map of paid transactions, the push service,
 * Compose scroll and lazy layout, TLS handshakes, HTTP status lines, index checks and packed or
 * duration arithmetic.
 */
package app.utils

import activity.BackPressDispatcher
import activity.BackPressOwner
import activity.LambdaBackPressCallback
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import androidx.compose.foundation.f_2
import androidx.compose.foundation.lazy.layout.b_2
import base.Contract
import bits.BitArray
import bits.BitMatrix
import bits.CharacterSetECI
import bits.ECIEncoderSet
import bits.StringUtils
import blocks.ECBlocks
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi.Utxo
import com.dalvitor.pyblock.data.blake.BlocksRemaining
import com.dalvitor.pyblock.data.blake.CsvLockInfo
import com.dalvitor.pyblock.data.blake.ForkCoinChecks
import com.dalvitor.pyblock.data.blake.ForkNativeRegistry
import com.dalvitor.pyblock.data.blake.LockedUntilTime
import com.dalvitor.pyblock.data.blake.MaturityReady
import com.dalvitor.pyblock.data.blake.UtxoMaturity
import com.dalvitor.pyblock.data.chain.ChainStateStore
import com.dalvitor.pyblock.data.chain.CsvExclusion
import com.dalvitor.pyblock.data.chain.Exclusion
import com.dalvitor.pyblock.data.chain.SimpleExclusion
import com.dalvitor.pyblock.push.DmPushService
import compat.Helpers
import app.norravio.Invoice
import app.norravio.InvoiceDecoder
import app.norravio.SuccessValue
import compat.WindowApis
import composables.ComposableLambdas
import core.Quirk
import core.QuirkSettings
import core.WriterException
import galois.GenericGF
import galois.GenericGFPoly
import geometry.PackedInts
import hints.EncodeHintType
import http.CipherSuite
import http.Handshake
import http.Protocol
import httputil.Util
import java.io.IOException
import java.io.Reader
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ProtocolException
import java.net.URLDecoder
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.cert.Certificate
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import json.JsonArray
import json.JsonElement
import json.JsonObject
import json.JsonPrimitive
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KProperty0
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import layout.LazyLayoutRestart
import logging.Logger
import model.MaturityStatus
import emoji.MetadataList
import org.json.JSONObject
import os.HandlerCompat28
import payment.AddressParser
import payment.HashTarget
import payment.OnchainTarget
import app.payment.PaymentRequest
import platform.PushAvailability
import platform.StatusLine
import prefetch.PrefetchState
import qrcode.ECB
import qrcode.ErrorCorrectionLevel
import qrcode.MinimalEncoder
import qrcode.Mode
import qrcode.Version
import qrencoder.BlockPair
import qrencoder.ByteMatrix
import qrencoder.Encoder
import qrencoder.MatrixUtil
import qrencoder.ResultNode
import app.util.AppUtils
import result.Failure
import runtime.Composer
import runtime.ComposerKt
import runtime.SnapshotStates
import scroll.ScrollState
import scroll.ScrollStateFactory
import security.PasswordStrength
import app.norravio.JsonFieldReader
import app.norravio.NorravioNodeInfo as NodeInfo
import shared.ResultList
import support.Factories
import target.PaymentTarget
import androidx.compose.ui.Modifier
import ui.Modifiers
import work.Item

abstract class PyblockUtils : Contract {

    abstract fun extractValue(item: Item): Any?

    abstract fun partialValidity(bytes: ByteArray, index: Int, limit: Int): Int

    abstract fun filterList(name: String, values: List<*>): List<*>

    abstract fun matches(item: Item): Boolean

    abstract fun decodeBytes(bytes: ByteArray, index: Int, size: Int): String

    abstract fun encodeInto(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object {
        // The app's haptics switch and vibrator (CoreUtils), under the names some callers use.
        val vibrator: android.os.Vibrator? get() = androidx.compose.material3.CoreUtils.vibrator
        val hapticsEnabled: Boolean get() = androidx.compose.material3.CoreUtils.enabled
        /**
         * Reads the same CoreUtils.enabled value as hapticsEnabled, so the two flags cannot
         * disagree at any moment.
         */
        val vibrationEnabled: Boolean get() = androidx.compose.material3.CoreUtils.enabled

        /**
         * Applies the same rule as checkElementIndex: it throws IndexOutOfBoundsException unless 0
         * <= index < size, and otherwise returns Unit.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) = checkElementIndex(index, size)

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) = checkRangeIndexes(fromIndex, toIndex, size)

        /**
         * Hands the exception to toFailure and returns that value unchanged, so the exception is
         * not thrown here.
         */
        @JvmStatic
        fun captureFailure(exception: Throwable): Any? = toFailure(exception)

        /**
         * Delegates to updatePushService, so calling it may stop DmPushService as well as start
         * it, depending on canStartForegroundService.
         */
        @JvmStatic
        fun startDmPush(ctx: Context) = updatePushService(ctx)


        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

        @JvmStatic
        fun <T : Any> javaObjectTypeOf(kClass: KClass<T>): Class<T> = kClass.javaObjectType

        /**
         * Finds the last value a stepped progression actually reaches, by subtracting the
         * misalignment between end and start modulo the step. Start 0, end 10, step 3: 10 - (10
         * mod 3 - 0 mod 3) mod 3 = 9, giving 0,3,6,9. Start 1, end 10, step 3 gives 10. For
         * negative steps the roles flip: start 10, end 0, step -3 gives 0 + (1 - 0) mod 3 = 1. An
         * empty progression returns end unchanged.
         */
        @JvmStatic
        fun lastProgressionElement(startInclusive: Int, endInclusive: Int, step: Int): Int {
            return when {
                step > 0 -> { if (startInclusive >= endInclusive) endInclusive else endInclusive - (endInclusive.mod(step) - startInclusive.mod(step)).mod(step) }
                step < 0 -> { if (startInclusive <= endInclusive) endInclusive else endInclusive + (startInclusive.mod(-step) - endInclusive.mod(-step)).mod(-step) }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * The horizontal and vertical helpers differ only in the last boolean passed to f_2. Every
         * other argument is the same, and each result is chained after the caller's modifier.
         */
        @JvmStatic
        fun horizontalScrollModifier(modifier: Modifier, state: ScrollState): Modifier =
            Modifiers.then(modifier, f_2(state, false, null, true, false))

        @JvmStatic
        fun verticalScrollModifier(modifier: Modifier, state: ScrollState): Modifier =
            Modifiers.then(modifier, f_2(state, false, null, true, true))

        /**
         * Checks an absolute lock time first, and if one exists, reports an unlock moment instead
         * of a block count. Otherwise it counts blocks left until maturity, and any result of zero
         * or below becomes MaturityReady.
         */
        @JvmStatic
        fun getMaturityStatus(u: Utxo, currentBlockHeight: Int): MaturityStatus {
            val absoluteLock = UtxoMaturity.getAbsoluteLockTime(u, currentBlockHeight)
            if (absoluteLock != null) return LockedUntilTime(absoluteLock.toLong())
            val tipHeight = UtxoMaturity.effectiveHeight(currentBlockHeight)
            val swHeight = u.immatureUntilHeight
            // An explicit immatureUntilHeight is used only when the effective tip height is
            // positive. For example, immatureUntilHeight 1000 with tip 995 gives 1000 - 996 = 4
            // blocks. In every other case the count is required confirmations minus
            // getConfirmationCount, so 100 required with 97 confirmations also gives 3.
            val remaining = if (swHeight != null) { val p = if (tipHeight > 0) swHeight.toInt() else null; if (p != null) { p - (tipHeight + 1) } else { UtxoMaturity.requiredConfirmations(u) - getConfirmationCount(u, currentBlockHeight) } } else { UtxoMaturity.requiredConfirmations(u) - getConfirmationCount(u, currentBlockHeight) }
            return if (remaining > 0) BlocksRemaining(remaining) else MaturityReady
        }

        /**
         * A coin passes if either route accepts it. isSpendableIgnoringMempool does not look at
         * spentInMempool. isSpendableAfterChecks does reject mempool-spent, CSV-stamped or
         * coinbase-locked coins, but only after isSpendableNow accepts them.
         */
        @JvmStatic
        fun isSpendable(u: Utxo, currentBlockHeight: Int): Boolean {
            return isSpendableIgnoringMempool(u, currentBlockHeight) || isSpendableAfterChecks(u, currentBlockHeight)
        }

        @JvmStatic
        fun isForkNativeSpendable(u: Utxo): Boolean {
            return isSpendableAfterFork(u = u, registryHit = ForkNativeRegistry.contains(u.id))
        }

        /**
         * Only coinbase outputs can be locked. An explicit server verdict of false locks the coin,
         * and true unlocks it. When the server gave no verdict, the coin is locked if UtxoMaturity
         * marks it fork-defeated or it has fewer than 100 confirmations, so 99 locks and 100
         * unlocks.
         */
        @JvmStatic
        fun isCoinbaseLocked(u: Utxo, currentBlockHeight: Int): Boolean {
            return (u.coinbase && (u.serverSpendable == false || (u.serverSpendable == null && (UtxoMaturity.isForkDefeated(u) || getConfirmationCount(u, currentBlockHeight) < 100))))
        }

        /**
         * Anything the strict mempool-free check accepts is accepted here immediately, before the
         * exclusion list is consulted again.
         */
        @JvmStatic
        fun isSpendableNow(u: Utxo, currentBlockHeight: Int): Boolean {
            if (isSpendableIgnoringMempool(u, currentBlockHeight)) return true
            val id = u.id
            // A coin recorded in the chain state's exclusion set is refused here even though the
            // strict check above already failed, so exclusion always wins over the looser rule
            // below.
            if (ChainStateStore.state.value.excluded.contains(id)) return false
            return (!ForkCoinChecks.isPostForkHeight(u.height) || !u.coinbase || isCoinbaseNonSpendable(u))
        }

        /**
         * Runs the guards in a fixed order, and the first one that fails decides the result. The
         * order is: excluded id, explicit server refusal, CSV stamp, pre-fork height, non-coinbase
         * delegated to the fork-native rule, and non-spendable coinbase. Only coinbase outputs
         * that pass all of these reach the maturity test on the last line.
         */
        @JvmStatic
        fun isSpendableIgnoringMempool(u: Utxo, currentBlockHeight: Int): Boolean {
            val id = u.id
            if (ChainStateStore.state.value.excluded.contains(id)) return false
            if (u.serverSpendable == false) return false
            if (UtxoMaturity.isCsvStamped(u)) return false
            if (!ForkCoinChecks.isPostForkHeight(u.height)) return false
            if (!u.coinbase) return isForkNativeSpendable(u)
            if (isCoinbaseNonSpendable(u)) return false
            val serverSpendable = u.serverSpendable
            // A known server verdict overrides local maturity. Without one, the coin needs at
            // least 100 confirmations and must not be fork-defeated.
            return if (serverSpendable != null) serverSpendable else (!UtxoMaturity.isForkDefeated(u) && getConfirmationCount(u, currentBlockHeight) >= 100)
        }

        /**
         * The metadata entry under key holds a resource id pointing to a string array, not the
         * names themselves. A missing key returns an empty array silently. A stored -1, or an id
         * that does not resolve in resources, logs a warning and also returns an empty array.
         */
        @JvmStatic
        fun loadQuirkClassNames(context: Context, metaData: Bundle, key: String): Array<String> {
            if (!metaData.containsKey(key)) return emptyArray()
            val resId = metaData.getInt(key, -1)
            if (resId == -1) { Logger.warn("QuirkSettingsLoader", "Resource ID not found for key: $key");return emptyArray() }
            return try { context.resources.getStringArray(resId) } catch (e: Resources.NotFoundException) { Logger.warnWithCause("QuirkSettingsLoader", "Quirk class names resource not found: $resId", e);emptyArray() }
        }

        /**
         * Returns null for spendable coins. Otherwise it picks one message, in this order of
         * precedence: recorded exclusion reason, coinbase lock without fork-defeated maturity,
         * pending spend, CSV lock, long-term CSV stamp, pre-fork premine, premine coinbase,
         * unrelayed fork-native coin, generic not spendable, and finally the maturity text.
         */
        @JvmStatic
        fun getUtxoStatusText(u: Utxo, currentBlockHeight: Int): String? {
            if (isSpendable(u, currentBlockHeight)) return null
            val id = u.id
            val reason = ChainStateStore.state.value.reasons[id]
            if (reason != null) {
                // A CsvExclusion formats both of its values into the message. The other branches
                // compare against SimpleExclusion constants, and any other Exclusion value throws
                // NoWhenBranchMatchedException.
                return when {
                    reason is CsvExclusion -> AppUtils.getLocalizedString(R.string.utxo_status_csv_stamped, reason.first.toString(), reason.second.toString())
                    reason == SimpleExclusion.FORK_DEFEATED -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_fork_defeated)
                    reason == SimpleExclusion.DOUBLE_SPEND -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_double_spend)
                    reason == SimpleExclusion.SPENT_IN_MEMPOOL -> AppUtils.getLocalizedString(R.string.utxo_status_spent_in_mempool)
                    reason == SimpleExclusion.REORGED_OUT -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_reorged_out)
                    reason == SimpleExclusion.SPENDS_EXCLUDED -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_spends_excluded)
                    reason == SimpleExclusion.LOW_CONFIRMATIONS -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_low_confirmations)
                    reason == SimpleExclusion.BELOW_MINIMUM -> AppUtils.getLocalizedString(R.string.utxo_status_excluded_below_minimum)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Coinbase lock text shows the remaining maturity only when UtxoMaturity does not
            // report the maturity as fork-defeated. A fork-defeated lock falls through to the
            // later checks.
            if (isCoinbaseLocked(u, currentBlockHeight) && !UtxoMaturity.isMaturityForkDefeated(u, currentBlockHeight)) { return formatMaturity(getMaturityStatus(u, currentBlockHeight)) }
            if (u.spentInMempool) return AppUtils.getLocalizedString(R.string.utxo_status_spent_in_pending_tx)
            val csv: CsvLockInfo? = UtxoMaturity.getCsvLockInfo(u, currentBlockHeight)
            if (csv != null) {
                val targetHeight = csv.targetHeight
                val targetLabel = if (targetHeight != null) { AppUtils.getLocalizedString(R.string.utxo_status_csv_target_height, targetHeight.toInt().toString()) } else { AppUtils.getLocalizedString(R.string.utxo_status_csv_target_unknown) }
                val blocksLeft = csv.blocksLeft
                // A null blocksLeft yields the message without a count, and zero yields the ready
                // message. A positive count yields the count alone, or the count plus an ETA when
                // formatEta returns non-empty text.
                return if (blocksLeft != null) { if (blocksLeft == 0) AppUtils.getLocalizedString(R.string.utxo_status_csv_ready_with_target, targetLabel) else { val eta = UtxoMaturity.formatEta(csv.eta); if (eta.isEmpty()) AppUtils.getLocalizedString(R.string.utxo_status_csv_pending_with_blocks, targetLabel, blocksLeft.toString()) else AppUtils.getLocalizedString(R.string.utxo_status_csv_pending_with_blocks_and_eta, targetLabel, blocksLeft.toString(), eta) } } else { AppUtils.getLocalizedString(R.string.utxo_status_csv_pending_no_block_count, targetLabel) }
            }
            if (UtxoMaturity.isCsvStamped(u)) return AppUtils.getLocalizedString(R.string.utxo_status_csv_stamped_long_term)
            if (!ForkCoinChecks.isPostForkHeight(u.height)) return AppUtils.getLocalizedString(R.string.utxo_status_premine_excluded)
            if (isCoinbaseNonSpendable(u)) return AppUtils.getLocalizedString(R.string.utxo_status_premine_coinbase)
            // Membership in relayedIds is read while holding that set's lock, so a concurrent
            // writer that uses the same lock cannot change it mid-check. Only non-coinbase coins
            // that need relay and are not yet relayed get the fork-defeated text.
            if (!u.coinbase && ForkCoinChecks.requiresRelay(u)) { synchronized(ForkCoinChecks.relayedIds) { if (!ForkCoinChecks.relayedIds.contains(u.id)) return AppUtils.getLocalizedString(R.string.utxo_status_fork_defeated) } }
            if (!u.coinbase) return AppUtils.getLocalizedString(R.string.utxo_status_not_spendable)
            return formatMaturity(getMaturityStatus(u, currentBlockHeight))
        }

        /**
         * Reads the whole stored JSON map, adds or replaces the entry for orderId, and writes the
         * map back as one string under "map". A repeated orderId keeps only the newest txid.
         * apply() writes to disk asynchronously.
         */
        @JvmStatic
        fun savePaidTransaction(ctx: Context, orderId: String, txid: String) {
            val current = loadPaidTxMap(ctx)
            current.put(orderId, txid)
            ctx.getSharedPreferences("pyblockb.rentals.paidTx", 0).edit().putString("map", current.toString()).apply()
        }

        /**
         * Returns null when the element is not a JSON object. Individual missing fields stay null
         * in NodeInfo rather than failing the parse, and the pubkey is lowercased with Locale.ROOT
         * so the case mapping does not depend on the device language.
         */
        @JvmStatic
        fun parseNodeInfo(element: JsonElement): NodeInfo? {
            val fields = (element as? JsonObject)?.let { JsonFieldReader(it) } ?: return null
            val alias = fields.getString("alias")
            val color = fields.getString("color")
            val pubkey = fields.getString("pubkey")?.lowercase(Locale.ROOT)
            val version = fields.getString("version")
            val blockHeight = fields.getLong("block_height")
            val syncedToChain = fields.getBoolean("synced_to_chain")
            val onchainConfirmed = fields.getLong("onchain_confirmed_sat")
            val onchainUnconfirmed = fields.getLong("onchain_unconfirmed_sat")
            val onchainReserved = fields.getLong("onchain_reserved_sat")
            val lightningSpendable = fields.getLong("lightning_spendable_sat")
            val lightningReceivable = fields.getLong("lightning_receivable_sat")
            // lightning_receivable_sat takes priority, and receivable_sat is read only when the
            // first field is absent or null.
            val receivable = lightningReceivable ?: fields.getLong("receivable_sat")
            val numPeers = fields.getLong("num_peers")
            val numActiveChannels = fields.getLong("num_active_channels")
            val numPendingChannels = fields.getLong("num_pending_channels")
            // A missing or non-array uris field yields an empty list. Non-string entries and
            // entries that are blank after trimming are dropped.
            val urisArray = fields.json.get("uris") as? JsonArray
            var uris: ArrayList<String>? = null
            if (urisArray != null) {
                uris = ArrayList()
                for (item in urisArray.content as List<JsonElement>) {
                    // Only non-blank string values are kept, trimmed
                    val primitive = (item as? JsonPrimitive)?.takeIf { it.isString }
                    val uri = primitive?.content?.trim()?.toString()?.ifEmpty { null }
                    if (uri != null) uris.add(uri)
                }
            }
            val uriList: List<String> = uris ?: emptyList()
            return NodeInfo(alias, color, pubkey, version, blockHeight, syncedToChain, onchainConfirmed, onchainUnconfirmed, onchainReserved, lightningSpendable, receivable, numPeers, numActiveChannels, numPendingChannels, uriList)
        }

        /**
         * Accepts "HTTP/1.x CODE reason" or "ICY CODE reason" and throws ProtocolException for
         * anything else. For example, "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK", and "ICY 200
         * OK" gives HTTP_1_0, 200 and "OK".
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            val codeStart: Int
            val protocol: Protocol
            // Index 7 holds the minor version digit and index 8 must be a space, so the code
            // starts at index 9. A digit other than 0 or 1 is rejected.
            when { statusLine.startsWith("HTTP/1.") -> { val minorIdx = 7;if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine");protocol = when (statusLine[minorIdx].code - '0'.code) { 0 -> Protocol.HTTP_1_0; 1 -> Protocol.HTTP_1_1; else -> throw ProtocolException("Unexpected status line: $statusLine") };codeStart = 9 }
                // ICY responses are treated as HTTP/1.0, with the code starting right after the
                // four-character prefix.
                statusLine.startsWith("ICY ") -> { protocol = Protocol.HTTP_1_0;codeStart = 4 }
                else -> throw ProtocolException("Unexpected status line: $statusLine") }
            if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: $statusLine")
            val code = try {
                // Parse the three-digit status code
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A line that ends right after the three digits has an empty reason. Any longer line
            // must put a space after the code, and the reason is everything after that space.
            val reason = if (statusLine.length > codeStart + 3) {
                // Ensure space after the status code
                if (statusLine[codeStart + 3] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
                statusLine.substring(codeStart + 4)
            } else ""
            return StatusLine(protocol, code, reason)
        }

        /**
         * Parses a `bitcoin:` or `blake2b:` URI with optional amount, label and message
         * query parameters; otherwise falls back to an invoice carrying a 64-char hex hash.
         * Amounts allow up to 8 integer and 8 decimal digits. Returns null when nothing matches.
         */
        @JvmStatic
        fun parsePaymentInput(text: String): PaymentTarget? {
            // The second trim changes nothing, so candidate and trimmed always hold the same text.
            val trimmed = text.trim()
            val candidate = trimmed.trim()
            var request: PaymentRequest? = null
            // The scheme test ignores case. The URI branch runs only when AddressParser.detect
            // also recognizes the text; otherwise the input goes to the invoice fallback.
            if (candidate.startsWith("bitcoin:", ignoreCase = true) || candidate.startsWith("blake2b:", ignoreCase = true)) {
                val detected = AddressParser.detect(trimmed)
                if (detected != null) {
                    val network = detected.network
                    // Both schemes are 8 characters long
                    val rest = trimmed.substring(8)
                    val queryStart = rest.indexOf('?')
                    val addressPart = if (queryStart >= 0) rest.substring(0, queryStart) else rest
                    val address = addressPart.trim()
                    if (address.isNotEmpty()) {
                        var amount: Long? = null
                        var label: String? = null
                        if (queryStart >= 0) {
                            val query = rest.substring(queryStart + 1)
                            // Pairs without '=' are skipped, and keys are matched
                            // case-insensitively. Unknown keys are ignored.
                            for (pair in query.split("&")) {
                                val eq = pair.indexOf('=')
                                if (eq < 0) continue
                                val key = pair.substring(0, eq)
                                val value = pair.substring(eq + 1)
                                when (key.lowercase(Locale.ROOT)) {
                                    "label", "message" -> if (label == null) {
                                        label = try { URLDecoder.decode(value, "UTF-8") } catch (e: Exception) { value }
                                    }
                                    "amount" -> {
                                        val raw = value.trim()
                                        var parsed: Long? = null
                                        // Allows 1 to 8 integer digits and up to 8 fraction
                                        // digits, so "12.", "0.5" and "21000000" pass, while ".5",
                                        // "-1" and "1e3" fail and leave parsed null.
                                        if (raw.isNotEmpty() && raw.length <= 20 && Pattern.compile("^[0-9]{1,8}(\\.[0-9]{0,8})?$").matcher(raw).matches()) {
                                            try {
                                                // Moving the point right by 8 turns coins into sats,
                                                // and any extra precision is truncated. For example,
                                                // "0.5" becomes 50000000 sats. Values above
                                                // 2100000000000000 sats stay unset even though the
                                                // pattern allows up to eight integer digits.
                                                val sats = BigDecimal(raw).movePointRight(8).setScale(0, RoundingMode.DOWN)
                                                if (sats.signum() >= 0 && sats.compareTo(BigDecimal(2100000000000000L)) <= 0) {
                                                    parsed = sats.longValueExact()
                                                }
                                            } catch (e: ArithmeticException) {
                                                // invalid amount leaves it unset
                                            } catch (e: NumberFormatException) {
                                                // invalid amount leaves it unset
                                            }
                                        }
                                        // Each amount pair overwrites the previous one, so the
                                        // last amount wins. An invalid later amount resets an
                                        // earlier valid one back to null.
                                        amount = parsed
                                    }
                                }
                            }
                        }
                        // A URI without a usable amount still produces a request, with 0 sats.
                        request = PaymentRequest(network, address, amount ?: 0L)
                    }
                }
            }
            if (request != null) {
                return OnchainTarget(request.sats, request.address, request.chain)
            }
            // The invoice decoder receives the original untrimmed text, not the trimmed copy used
            // for the URI branch.
            val invoice = (InvoiceDecoder.decodeInvoice(text) as? SuccessValue)?.value as? Invoice
            if (invoice != null) {
                val hash = invoice.paymentHash.lowercase(Locale.ROOT)
                // The payment hash must be exactly 64 hex characters after lowercasing. A decoded
                // invoice that fails this check falls through to null.
                if (hash.length == 64 && hash.all { it in '0'..'9' || it in 'a'..'f' }) {
                    return HashTarget(invoice.amount ?: 0L, hash, invoice.description)
                }
            }
            return null
        }

        @JvmStatic
        fun parseIsoDuration(iso: String): Duration = Duration.parseIsoString(iso)

        /**
         * Works on a duplicate of the buffer, which has its own position, so the caller's position
         * is not moved. The method reads a table directory, finds the table whose tag equals the
         * first constant, then searches that table's entries for either of the two other tags.
         * Anything not found, or more than 100 tables, throws IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataList {
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            // Skips 4 header bytes, reads the table count as an unsigned 16-bit value, and then
            // skips 6 more bytes so the first directory record is next.
            data.position(data.position() + 4)
            val numTables = data.short.toInt() and 0xffff
            if (numTables > 100) throw IOException("Cannot read metadata.")
            data.position(data.position() + 6)
            var metaOffset = -1L
            // Each directory record is 16 bytes: tag, 4 skipped bytes, an unsigned 32-bit offset,
            // and 4 more skipped bytes. The loop stops at the first matching tag.
            for (i in 0 until numTables) {
                val tag = data.int
                data.position(data.position() + 4)
                val offset = data.int.toLong() and 0xffffffffL
                data.position(data.position() + 4)
                if (tag == 1835365473) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Adding the difference between metaOffset and the current position moves the
                // position to metaOffset, and the next 12 bytes are skipped.
                data.position(data.position() + (metaOffset - data.position()).toInt())
                data.position(data.position() + 12)
                val groupCount = data.int.toLong() and 0xffffffffL
                var i = 0
                // Each entry is 12 bytes: tag, unsigned offset, and one ignored int. The entry's
                // offset is relative to metaOffset.
                while (i < groupCount) {
                    val tag = data.int
                    val offset = data.int.toLong() and 0xffffffffL
                    data.int
                    if (tag == 1164798569 || tag == 1701669481) {
                        data.position((offset + metaOffset).toInt())
                        val list = MetadataList()
                        // From here on the data is read little-endian. The root int is an offset
                        // from the current position to the table, and the int at the table gives
                        // the distance back to its vtable, whose first short is stored as
                        // vtableSize.
                        data.order(ByteOrder.LITTLE_ENDIAN)
                        val rootOffset = data.getInt(data.position())
                        val tablePosition = data.position() + rootOffset
                        list.bb = data
                        list.bbPos = tablePosition
                        val vtableStart = tablePosition - data.getInt(tablePosition)
                        list.vtableStart = vtableStart
                        list.vtableSize = data.getShort(vtableStart)
                        return list
                    }
                    i++
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun readText(reader: Reader): String = reader.readText()

        /**
         * The factory for the initial ScrollState is cached in the composer's remembered slot. It
         * is recreated only when the slot is empty or changedInt reports a change. The result is
         * obtained through rememberSaveable with ScrollState.Saver and no extra inputs.
         */
        @JvmStatic
        fun rememberScrollState(composer: Composer): ScrollState {
            val inputs = arrayOf<Any>()
            val saver = ScrollState.Saver
            val invalid = composer.changedInt(0)
            var init = composer.rememberedValue()
            if (invalid || init === ComposerKt.Empty) {
                init = ScrollStateFactory(0)
                composer.updateRememberedValue(init)
            }
            @Suppress("UNCHECKED_CAST")
            return Factories.rememberSaveable(inputs, saver, init as () -> Any?, composer, 0, 4) as ScrollState
        }

        /**
         * Turns a MaturityStatus into a localized string. Statuses other than the three handled
         * kinds throw NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun formatMaturity(status: MaturityStatus): String {
            return when {
                status is LockedUntilTime -> {
                    val locale = Locale.getDefault()
                    // Style 1 is DateFormat.LONG. The time zone is fixed to UTC, so the shown date
                    // does not shift with the device zone, and unlockTime is taken as seconds and
                    // multiplied by 1000 for Date.
                    val dateInstance = DateFormat.getDateInstance(1, locale)
                    dateInstance.timeZone = TimeZone.getTimeZone("UTC")
                    AppUtils.getLocalizedString(R.string.utxo_maturity_unlock_date, dateInstance.format(Date(status.unlockTime * 1000)))
                }
                status is BlocksRemaining -> AppUtils.getLocalizedString(R.string.utxo_maturity_blocks_remaining, status.blocks)
                status == MaturityReady -> AppUtils.getLocalizedString(R.string.utxo_maturity_ready)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Class.forName loads and initializes each named class. Names that cannot be found, or
         * classes that do not implement Quirk, are logged and left out. Duplicate names collapse
         * in the HashSet.
         */
        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
            val set = HashSet<Class<*>>()
            for (className in classNames) {
                var cls: Class<*>?
                try {
                    cls = Class.forName(className)
                    if (!Quirk::class.java.isAssignableFrom(cls)) {
                        Logger.warn("QuirkSettingsLoader", "$className does not implement the Quirk interface.")
                        cls = null
                    }
                } catch (e: ClassNotFoundException) {
                    Logger.warnWithCause("QuirkSettingsLoader", "Class not found: $className", e)
                    cls = null
                }
                if (cls != null) set.add(cls)
            }
            return set
        }

        /**
         * Builds on isSpendableNow and also requires that the coin is not coinbase-locked, not
         * CSV-stamped and not already spent in the mempool.
         */
        @JvmStatic
        fun isSpendableAfterChecks(u: Utxo, currentBlockHeight: Int): Boolean {
            return (isSpendableNow(u, currentBlockHeight) && !isCoinbaseLocked(u, currentBlockHeight) && (!UtxoMaturity.isCsvStamped(u) && !u.spentInMempool))
        }

        /**
         * Picks the API-specific path by SDK level: 35 and up, 30 to 34, or the legacy flag path
         * below 30.
         */
        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                WindowApis.setDecorFitsApi35(window, decorFitsSystemWindows)
            } else if (sdk >= 30) {
                WindowApis.setDecorFitsApi30(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // 0x700: layout stable, hide-navigation and fullscreen layout flags
                decorView.systemUiVisibility = if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        /**
         * Puts start in the high 32 bits and endExclusive in the low 32. Masking the low half
         * keeps a negative end from sign-extending over start. For example, pack(1, 2) =
         * 0x0000000100000002, and pack(1, -1) keeps 1 in the high half.
         */
        @JvmStatic
        fun pack(start: Int, endExclusive: Int): Long = (start.toLong() shl 32) or (endExclusive.toLong() and 0xFFFFFFFFL)

        /**
         * The service is stopped whenever canStartForegroundService says no, so this one call both
         * starts and stops it. runCatching discards any exception from either call, so failures
         * are silent.
         */
        @JvmStatic
        fun updatePushService(ctx: Context) {
            val intent = Intent(ctx, DmPushService::class.java)
            if (!canStartForegroundService(ctx)) {
                runCatching { ctx.stopService(intent) }
                return
            }
            runCatching { ctx.startForegroundService(intent) }
        }

        /**
         * Same layout as pack with the low half fixed at zero. For example, packHigh(3) = 3 shl
         * 32.
         */
        @JvmStatic
        fun packHigh(value: Int): Long = (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)

        /**
         * Anything shorter than 12 characters is WEAK. Symbols count everything that is neither a
         * letter nor a digit, spaces included.
         */
        @JvmStatic
        fun checkPasswordStrength(pw: String): PasswordStrength {
            if (pw.length < 12) return PasswordStrength.WEAK
            val hasLower = pw.any { it.isLowerCase() };val hasUpper = pw.any { it.isUpperCase() };val hasDigit = pw.any { it.isDigit() };val hasSymbol = pw.any { !it.isLetterOrDigit() }
            val classCount = listOf(hasLower, hasUpper, hasDigit, hasSymbol).count { it }
            val wordishSegments = pw.trim().split("[\\s\\-_.]+".toRegex()).count { it.length >= 3 }
            val uniqueCharCount = pw.toSet().size
            // Fewer than 6 distinct characters is WEAK regardless of length. "correct horse
            // battery staple" (28 characters, four words of 3+ letters) is STRONG. "Abcdefgh1234"
            // (12 characters, three classes) is FAIR, because the class rule needs at least 16
            // characters.
            return when { uniqueCharCount < 6 -> PasswordStrength.WEAK; pw.length >= 20 && wordishSegments >= 4 -> PasswordStrength.STRONG; pw.length >= 16 && classCount >= 3 -> PasswordStrength.STRONG; else -> PasswordStrength.FAIR }
        }

        /**
         * Each of the four parameters gets three bits in changed and dirty, starting at bit 1. A
         * value of 4, 32, 256 or 2048 means changed, and 2, 16, 128 or 1024 means unchanged.
         * Parameters whose bits the caller left zero are compared here.
         */
        @JvmStatic
        fun lazyLayout(itemProvider: KProperty0<*>, modifier: Modifier, prefetchState: PrefetchState?, measurePolicy: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(2002163445)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(itemProvider)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(prefetchState)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(measurePolicy)) 2048 else 1024
            }
            // 0x493 masks bit 0 plus each parameter's "unchanged" bit. Equality with 1170 (0x492)
            // means all four parameters are unchanged and bit 0 is clear, so the body can be
            // skipped when the composer allows it.
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // rememberUpdatedState lets the content lambda read the latest itemProvider on
                // each recomposition without the lambda itself being replaced.
                val currentItemProvider = SnapshotStates.rememberUpdatedState(itemProvider, composer)
                Helpers.saveableStateHolderProvider(ComposableLambdas.composableLambda(-1488997347, b_2(prefetchState, modifier, measurePolicy, currentItemProvider), composer), composer, 6)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block stores the original changed flags, not dirty, so a later
                // recomposition of this scope reruns with the same inputs.
                scope.updateBlock = LazyLayoutRestart(itemProvider, modifier, prefetchState, measurePolicy, changed)
            }
        }

        /**
         * Values other than Failure pass through with no effect. A Failure rethrows its stored
         * exception unchanged.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is Failure) {
                throw value.exception
            }
        }

        /**
         * The callback is registered already enabled and is tied to owner, and onBackPressed is
         * wrapped as its handler.
         */
        @JvmStatic
        fun addBackCallback(dispatcher: BackPressDispatcher, owner: BackPressOwner, onBackPressed: Function1<*, *>) {
            dispatcher.addCallback(owner, LambdaBackPressCallback(onBackPressed, true))
        }

        @JvmStatic
        fun durationOf(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

        @JvmStatic
        fun addDurationValues(value: Long, other: Long): Long {
            var result = value
            // For example, value 5 and other 7 give 12. Value 2^62−1 and other 5 skip this branch,
            // and the method returns 2^62−1.
            if (value != 4611686018427387903L && value != -4611686018427387903L) {
                result = if (other != 4611686018427387903L && other != -4611686018427387903L) {
                    (value + other).coerceIn(-4611686018427387903L, 4611686018427387903L)
                } else {
                    other
                }
            } else if ((-4611686018427387903L >= other || other >= 4611686018427387903L) && (other xor value) < 0L) {
                result = 9223372036854759646L
            }
            return result
        }

        /**
         * Splits value into its high and low 32-bit halves and passes them to PackedInts.of in
         * that order.
         */
        @JvmStatic
        fun repack(value: Long): Long = PackedInts.of((value shr 32).toInt(), (value and 0xFFFFFFFFL).toInt())

        /**
         * A missing "map" entry parses as "{}". Malformed JSON, or any other throwable while
         * reading, produces a fresh empty JSONObject, so callers get an object back whenever this
         * method returns.
         */
        @JvmStatic
        fun loadPaidTxMap(ctx: Context): JSONObject {
            val parsed: Any = try {
                JSONObject(ctx.getSharedPreferences("pyblockb.rentals.paidTx", 0).getString("map", null) ?: "{}")
            } catch (e: Throwable) {
                createFailure(e)
            }
            val fallback = JSONObject()
            return (if (parsed is Failure) fallback else parsed) as JSONObject
        }

        /**
         * Maps 1, 2 and 3 to "Clip", "Ellipsis" and "Visible". Every other int, including 0 and
         * negatives, gives "Invalid".
         */
        @JvmStatic
        fun overflowToString(value: Int): String = if (overflowEquals(value, 1)) "Clip" else if (overflowEquals(value, 2)) "Ellipsis" else if (overflowEquals(value, 3)) "Visible" else "Invalid"

        /**
         * Uses isSpendableNow rather than isSpendable. A coin spent in the mempool can therefore
         * still show this hint when isSpendableIgnoringMempool accepts it.
         */
        @JvmStatic
        fun getSpendableHint(u: Utxo, currentBlockHeight: Int): String? { return if (isSpendableNow(u, currentBlockHeight)) AppUtils.getLocalizedString(R.string.utxo_spendable_hint) else null }

        /**
         * The default-quirk flag is true when the key is missing. Each forced list goes through
         * loadQuirkClassNames and loadQuirkClasses, so bad entries are dropped rather than failing
         * the load, and each set is copied into a new HashSet.
         */
        @JvmStatic
        fun loadQuirkSettings(context: Context, metaData: Bundle): QuirkSettings {
            val defaultQuirkEnabled = metaData.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabledQuirkClassNames = loadQuirkClassNames(context, metaData, "androidx.camera.core.quirks.FORCE_ENABLED")
            val forceDisabledQuirkClassNames = loadQuirkClassNames(context, metaData, "androidx.camera.core.quirks.FORCE_DISABLED")
            Logger.debug("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            Logger.debug("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = $defaultQuirkEnabled")
            Logger.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = ${forceEnabledQuirkClassNames.contentToString()}")
            Logger.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = ${forceDisabledQuirkClassNames.contentToString()}")
            val forceEnabledQuirks = HashSet(loadQuirkClasses(forceEnabledQuirkClassNames))
            val forceDisabledQuirks = HashSet(loadQuirkClasses(forceDisabledQuirkClassNames))
            return QuirkSettings(defaultQuirkEnabled, forceEnabledQuirks, forceDisabledQuirks)
        }

        /**
         * Returns true only when push is enabled and fetchPushEndpoint returns a non-null value
         * without throwing. A thrown error counts the same as a null endpoint.
         */
        @JvmStatic
        fun canStartForegroundService(ctx: Context): Boolean {
            if (PushAvailability.isEnabled(ctx)) {
                val endpoint: Any? = try {
                    PushAvailability.fetchPushEndpoint(ctx)
                } catch (e: Throwable) {
                    createFailure(e)
                }
                if ((if (endpoint is Failure) null else endpoint) != null) return true
            }
            return false
        }

        /**
         * Valid indexes are 0 through size - 1. For example, with size 3, index 3 throws and index
         * 2 passes.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, this allows index == size, an insertion point just past the
         * end. For example, with size 3, index 3 passes and index 4 throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so from -1 with to 5 throws IndexOutOfBoundsException
         * even though the range is also inverted. An empty range such as 2 to 2 passes, while 3 to
         * 2 throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Non-coinbase outputs are never reported here. A coinbase output escapes only when
         * forkNativeSaid is not false (true or null) and ForkCoinChecks marks it fork-native;
         * otherwise it is non-spendable.
         */
        @JvmStatic
        fun isCoinbaseNonSpendable(u: Utxo): Boolean {
            if (u.coinbase) {
                if (u.forkNativeSaid != false) {
                    if (ForkCoinChecks.isForkNativeMarked(u)) return false
                }
                return true
            }
            return false
        }

        /**
         * A reported confirmation count wins and is clamped at 0. Without one, the count is
         * derived from the tip: tip 105 and height 100 give 6. An unknown tip (0 or below) gives
         * 0.
         */
        @JvmStatic
        fun getConfirmationCount(u: Utxo, currentBlockHeight: Int): Int {
            val confirmations = u.confirmations
            return when { confirmations != null -> max(0, confirmations.toInt()); currentBlockHeight > 0 -> max(0, currentBlockHeight - u.height + 1); else -> 0 }
        }

        /**
         * API 28 and up use the compat helper. Older versions call the hidden Handler(Looper,
         * Callback, boolean) constructor with async set to true, and fall back to a plain
         * Handler(looper) when the constructor cannot be reached or instantiated.
         */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerCompat28.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An error thrown inside the constructor itself is rethrown as-is when it is a
                // RuntimeException or Error; any other cause is wrapped in RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Failure = Failure(exception)

        /** Result.failure(exception), under the names most callers use. */
        @JvmStatic
        fun toFailure(exception: Throwable): Any? = a.a_2.q(exception)

        @JvmStatic
        fun failure(exception: Throwable): Any? = a.a_2.q(exception)

        /**
         * Shifts left and sets the low bit. For example, 5 becomes 11. The low bit of the result
         * is always 1, and the top bit of value is lost in the shift.
         */
        @JvmStatic
        fun encodeMillis(value: Long): Long = (value shl 1) + 1L

        @JvmStatic
        fun countEach(grouping: Grouping<Any?, Int>): Map<Int, Int> = grouping.eachCount()

        /**
         * Turns contents into a scaled BitMatrix. It chooses modes and a version, packs header and
         * data bits, pads them to capacity, splits them into Reed-Solomon blocks, interleaves the
         * blocks, picks a mask, builds the module matrix, and centers it with a quiet zone. Zero
         * width or height is allowed; the output then grows to the minimum QR size.
         */
        @JvmStatic
        @Throws(WriterException::class)
        fun encodeQrCode(contents: String, width: Int, height: Int, hints: Map<Any?, *>?): BitMatrix {
            if (contents.isEmpty()) {
                throw IllegalArgumentException("Found empty contents")
            }
            if (width < 0 || height < 0) {
                throw IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height)
            }
            // The error correction hint is read by enum name and defaults to L. The margin hint is
            // the quiet zone in modules and defaults to 4, with or without hints.
            var ecLevel = ErrorCorrectionLevel.L
            val quietZone: Int
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    ecLevel = ErrorCorrectionLevel.valueOf(hints[EncodeHintType.ERROR_CORRECTION]!!.toString())
                }
                quietZone = if (hints.containsKey(EncodeHintType.MARGIN)) Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString()) else 4
            } else {
                quietZone = 4
            }
            val gs1Format = hints != null && hints.containsKey(EncodeHintType.GS1_FORMAT) && java.lang.Boolean.parseBoolean(hints[EncodeHintType.GS1_FORMAT]!!.toString())
            val compact = hints != null && hints.containsKey(EncodeHintType.QR_COMPACT) && java.lang.Boolean.parseBoolean(hints[EncodeHintType.QR_COMPACT]!!.toString())
            val hasEncodingHint = hints != null && hints.containsKey(EncodeHintType.CHARACTER_SET)
            val defaultCharset = Encoder.DEFAULT_BYTE_MODE_ENCODING
            // An unsupported charset name falls back to the default byte-mode encoding rather than
            // failing. An unknown charset name is not caught here.
            val encoding: Charset = if (hasEncodingHint) {
                try {
                    Charset.forName(hints!![EncodeHintType.CHARACTER_SET]!!.toString())
                } catch (e: UnsupportedCharsetException) {
                    defaultCharset
                }
            } else {
                defaultCharset
            }
            val byteMode = Mode.BYTE
            val headerAndDataBits: BitArray
            val version: Version
            // The compact path asks MinimalEncoder for a mixed-mode segmentation at each of three
            // versions. It keeps the smallest one that fits at the encoder's error correction
            // level and throws WriterException when none fits.
            if (compact) {
                val priorityEncoding = if (encoding.equals(defaultCharset)) null else encoding
                val minimalEncoder = MinimalEncoder(contents, priorityEncoding, gs1Format, ecLevel)
                val versions = arrayOf(MinimalEncoder.getVersion(1), MinimalEncoder.getVersion(2), MinimalEncoder.getVersion(3))
                val results = arrayOf<ResultList>(
                    minimalEncoder.encodeSpecificVersion(versions[0]),
                    minimalEncoder.encodeSpecificVersion(versions[1]),
                    minimalEncoder.encodeSpecificVersion(versions[2]),
                )
                var smallestSize = Int.MAX_VALUE
                var smallestIndex = -1
                for (i in 0 until 3) {
                    val resultList = results[i]
                    val size = resultList.getSize(resultList.version as Version)
                    if (Encoder.willFit(size, versions[i], minimalEncoder.ecLevel as ErrorCorrectionLevel) && size < smallestSize) {
                        smallestIndex = i
                        smallestSize = size
                    }
                }
                if (smallestIndex < 0) {
                    throw WriterException("Data too big for any version", 0)
                }
                val best = results[smallestIndex]
                headerAndDataBits = BitArray()
                @Suppress("UNCHECKED_CAST")
                for (node in best.list as ArrayList<ResultNode>) {
                    val mode = node.mode
                    headerAndDataBits.appendBits(mode.bits, 4)
                    val characterLength = node.characterLength
                    val resultList = node.resultList
                    if (characterLength > 0) {
                        headerAndDataBits.appendBits(node.getCharacterCountIndicator(), mode.getCharacterCountBits(resultList.version as Version))
                    }
                    val charsetEncoderIndex = node.charsetEncoderIndex
                    // An ECI segment writes only the first ECI value for its charset, in 8 bits,
                    // and carries no count or data.
                    if (mode == Mode.ECI) {
                        val eciCharset = (((resultList.encoder as MinimalEncoder).encoders) as ECIEncoderSet).encoders[charsetEncoderIndex].charset()
                        headerAndDataBits.appendBits((CharacterSetECI.NAME_TO_ECI.get(eciCharset.name()) as CharacterSetECI).values[0], 8)
                        continue
                    }
                    if (characterLength > 0) {
                        val stringToEncode = (resultList.encoder as MinimalEncoder).stringToEncode as String
                        val fromPosition = node.fromPosition
                        Encoder.appendBytes(stringToEncode.substring(fromPosition, characterLength + fromPosition), mode, headerAndDataBits, (((resultList.encoder as MinimalEncoder).encoders) as ECIEncoderSet).encoders[charsetEncoderIndex].charset())
                    }
                }
                version = best.version as Version
            } else {
                val shiftJis = StringUtils.SHIFT_JIS_CHARSET
                val mode: Mode
                // Kanji mode is used only when Shift_JIS exists, equals the chosen encoding, and
                // the contents are all double-byte kanji. Otherwise the first character outside
                // digits and the alphanumeric table forces byte mode. For example, "12345" is
                // NUMERIC, while "abc" is BYTE because codes 96 and above skip the table.
                if (shiftJis == null || !shiftJis.equals(encoding) || !Encoder.isOnlyDoubleByteKanji(contents)) {
                    var hasNumeric = false
                    var hasAlphanumeric = false
                    var chosen: Mode? = null
                    for (c in contents) {
                        if (c in '0'..'9') {
                            hasNumeric = true
                        } else if ((if (c.code < 96) Encoder.ALPHANUMERIC_TABLE[c.code] else -1) != -1) {
                            hasAlphanumeric = true
                        } else {
                            chosen = byteMode
                            break
                        }
                    }
                    mode = chosen ?: if (hasAlphanumeric) Mode.ALPHANUMERIC else if (hasNumeric) Mode.NUMERIC else byteMode
                } else {
                    mode = Mode.KANJI
                }
                val headerBits = BitArray()
                // An ECI header (mode 7 plus an 8-bit value) is written only in byte mode with an
                // explicit charset hint, and only when that charset has an ECI entry.
                if (mode == byteMode && hasEncodingHint) {
                    val eci = CharacterSetECI.NAME_TO_ECI.get(encoding.name()) as CharacterSetECI?
                    if (eci != null) {
                        headerBits.appendBits(7, 4)
                        headerBits.appendBits(eci.values[0], 8)
                    }
                }
                // The GS1 flag adds mode indicator 5 before the data mode indicator.
                if (gs1Format) {
                    headerBits.appendBits(5, 4)
                }
                headerBits.appendBits(mode.bits, 4)
                val dataBits = BitArray()
                Encoder.appendBytes(contents, mode, dataBits, encoding)
                // A requested version is used as-is and must hold count bits plus header plus data
                // bits at the chosen level, or WriterException is thrown.
                if (hints != null && hints.containsKey(EncodeHintType.QR_VERSION)) {
                    version = Version.getVersionForNumber(Integer.parseInt(hints[EncodeHintType.QR_VERSION]!!.toString()))
                    if (!Encoder.willFit(mode.getCharacterCountBits(version) + headerBits.size + dataBits.size, version, ecLevel)) {
                        throw WriterException("Data too big for requested version", 0)
                    }
                } else {
                    // The count-field width depends on the version, so the first pass estimates
                    // with version 1's width. Once a version fits that estimate, the size is
                    // recomputed with that version's width, and the smallest version from 1 to 40
                    // that fits the corrected size is chosen.
                    val provisionalBits = mode.getCharacterCountBits(Version.getVersionForNumber(1)) + headerBits.size + dataBits.size
                    var found: Version? = null
                    for (versionNumber in 1..40) {
                        val provisional = Version.getVersionForNumber(versionNumber)
                        if (Encoder.willFit(provisionalBits, provisional, ecLevel)) {
                            val bitsNeeded = mode.getCharacterCountBits(provisional) + headerBits.size + dataBits.size
                            for (candidateNumber in 1..40) {
                                val candidate = Version.getVersionForNumber(candidateNumber)
                                if (Encoder.willFit(bitsNeeded, candidate, ecLevel)) {
                                    found = candidate
                                    break
                                }
                            }
                            if (found == null) throw WriterException("Data too big", 0)
                            break
                        }
                    }
                    if (found == null) throw WriterException("Data too big", 0)
                    version = found
                }
                headerAndDataBits = BitArray()
                val headerSize = headerBits.size
                headerAndDataBits.ensureCapacity(headerSize)
                for (i in 0 until headerSize) {
                    headerAndDataBits.appendBit(headerBits.get(i))
                }
                // Byte mode counts encoded bytes and other modes count characters. For example, a
                // two-byte UTF-8 character counts as 2 in byte mode. The count must fit in the
                // version's count-field width.
                val numLetters = if (mode == byteMode) dataBits.getSizeInBytes() else contents.length
                val numBits = mode.getCharacterCountBits(version)
                val limit = 1 shl numBits
                if (numLetters >= limit) {
                    throw WriterException(numLetters.toString() + " is bigger than " + (limit - 1), 0)
                }
                headerAndDataBits.appendBits(numLetters, numBits)
                val dataSize = dataBits.size
                headerAndDataBits.ensureCapacity(headerAndDataBits.size + dataSize)
                for (i in 0 until dataSize) {
                    headerAndDataBits.appendBit(dataBits.get(i))
                }
            }

            // Capacity is the data codewords times 8, where data codewords are the total minus all
            // EC codewords across every block group.
            val ecBlocks: ECBlocks = version.ecBlocks[ecLevel.ordinal]
            var numBlocks = 0
            for (ecb in ecBlocks.blocks as Array<ECB>) {
                numBlocks += ecb.count
            }
            val numEcBytes = numBlocks * ecBlocks.ecCodewordsPerBlock
            val numTotalBytes = version.totalCodewords
            val numDataBytes = numTotalBytes - numEcBytes
            val capacity = numDataBytes * 8
            if (headerAndDataBits.size > capacity) {
                throw WriterException("data bits cannot fit in the QR Code" + headerAndDataBits.size + " > " + capacity, 0)
            }
            // Terminator, byte alignment and alternating pad bytes
            var terminatorBits = 0
            while (terminatorBits < 4 && headerAndDataBits.size < capacity) {
                headerAndDataBits.appendBit(false)
                terminatorBits++
            }
            val bitsInLastByte = headerAndDataBits.size and 7
            if (bitsInLastByte > 0) {
                for (i in bitsInLastByte until 8) {
                    headerAndDataBits.appendBit(false)
                }
            }
            // After the terminator and alignment, the remaining data codewords are filled
            // alternately with 236 and 17, starting with 236, so the bit size must equal capacity
            // exactly.
            val numPaddingBytes = numDataBytes - headerAndDataBits.getSizeInBytes()
            for (i in 0 until numPaddingBytes) {
                headerAndDataBits.appendBits(if ((i and 1) == 0) 236 else 17, 8)
            }
            if (headerAndDataBits.size != capacity) {
                throw WriterException("Bits size does not equal capacity", 0)
            }
            var numRsBlocks = 0
            for (ecb in ecBlocks.blocks as Array<ECB>) {
                numRsBlocks += ecb.count
            }
            if (headerAndDataBits.getSizeInBytes() != numDataBytes) {
                throw WriterException("Number of bits and data bytes does not match", 0)
            }

            val blocks = ArrayList<BlockPair>(numRsBlocks)
            var blockId = 0
            var dataBytesOffset = 0
            var maxNumEcBytes = 0
            var maxNumDataBytes = 0
            while (blockId < numRsBlocks) {
                val numDataBytesInBlock = IntArray(1)
                val numEcBytesInBlock = IntArray(1)
                if (blockId >= numRsBlocks) {
                    throw WriterException("Block ID too large", 0)
                }
                // Blocks fall into two groups, and group 2 holds one extra data byte per block.
                // For example, 134 total bytes, 86 data bytes and 4 blocks give 2 blocks of 21
                // data and 12 EC bytes plus 2 blocks of 22 data and 12 EC bytes, which adds back
                // to 134. These values are the same for every block but are recomputed each
                // iteration.
                val numRsBlocksInGroup2 = numTotalBytes % numRsBlocks
                val numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2
                val numTotalBytesInGroup1 = numTotalBytes / numRsBlocks
                val numDataBytesInGroup1 = numDataBytes / numRsBlocks
                val numDataBytesInGroup2 = numDataBytesInGroup1 + 1
                val numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1
                val numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2
                if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                    throw WriterException("EC bytes mismatch", 0)
                }
                if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                    throw WriterException("RS blocks mismatch", 0)
                }
                if (numTotalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2 + (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1) {
                    throw WriterException("Total bytes mismatch", 0)
                }
                if (blockId < numRsBlocksInGroup1) {
                    numDataBytesInBlock[0] = numDataBytesInGroup1
                    numEcBytesInBlock[0] = numEcBytesInGroup1
                } else {
                    numDataBytesInBlock[0] = numDataBytesInGroup2
                    numEcBytesInBlock[0] = numEcBytesInGroup2
                }
                val dataSize = numDataBytesInBlock[0]
                val dataBytes = ByteArray(dataSize)
                // Data bytes are taken in order from the packed bits, most significant bit first.
                // dataBytesOffset advances by each block's data size, so the blocks cover the
                // stream without overlap.
                var bitOffset = dataBytesOffset * 8
                for (i in 0 until dataSize) {
                    var theByte = 0
                    for (bit in 0 until 8) {
                        if (headerAndDataBits.get(bitOffset)) {
                            theByte = theByte or (1 shl (7 - bit))
                        }
                        bitOffset++
                    }
                    dataBytes[i] = theByte.toByte()
                }
                val ecSize = numEcBytesInBlock[0]
                val totalSize = dataSize + ecSize
                val toEncode = IntArray(totalSize)
                for (i in 0 until dataSize) {
                    toEncode[i] = dataBytes[i].toInt() and 0xff
                }

                // Reed-Solomon encoding over GF(256)
                val field = GenericGF.QR_CODE_FIELD_256
                val cachedGenerators = ArrayList<GenericGFPoly>()
                // The generator cache starts fresh for each block with the constant polynomial 1.
                // Each added degree multiplies in a factor (x + α^(degree−1+generatorBase)), so
                // the cache reaches exactly degree ecSize.
                cachedGenerators.add(GenericGFPoly(field, intArrayOf(1)))
                if (ecSize == 0) {
                    throw IllegalArgumentException("No error correction bytes")
                }
                val dataBytesCount = totalSize - ecSize
                if (dataBytesCount <= 0) {
                    throw IllegalArgumentException("No data bytes provided")
                }
                if (ecSize >= cachedGenerators.size) {
                    var lastGenerator = cachedGenerators[cachedGenerators.size - 1]
                    for (degree in cachedGenerators.size..ecSize) {
                        val coefficients = IntArray(2)
                        coefficients[0] = 1
                        coefficients[1] = field.expTable[degree - 1 + field.generatorBase]
                        lastGenerator = lastGenerator.multiply(GenericGFPoly(field, coefficients))
                        cachedGenerators.add(lastGenerator)
                    }
                }
                val generator = cachedGenerators[ecSize]
                var infoCoefficients = IntArray(dataBytesCount)
                System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytesCount)
                if (dataBytesCount == 0) {
                    throw IllegalArgumentException()
                }
                // Leading zero coefficients are stripped before division so the dividend's degree
                // reflects its first non-zero byte. An all-zero block becomes the single
                // coefficient 0.
                if (dataBytesCount > 1 && infoCoefficients[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < dataBytesCount && infoCoefficients[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == dataBytesCount) {
                        infoCoefficients = intArrayOf(0)
                    } else {
                        val trimmedLength = dataBytesCount - firstNonZero
                        val trimmedCoefficients = IntArray(trimmedLength)
                        System.arraycopy(infoCoefficients, firstNonZero, trimmedCoefficients, 0, trimmedLength)
                        infoCoefficients = trimmedCoefficients
                    }
                }
                if (ecSize < 0) {
                    throw IllegalArgumentException()
                }
                val infoLength = infoCoefficients.size
                // Copying the coefficients into an array ecSize longer appends ecSize zero terms,
                // which multiplies the data polynomial by x^ecSize. Multiplying by 1 leaves each
                // coefficient unchanged.
                val shifted = IntArray(infoLength + ecSize)
                for (i in 0 until infoLength) {
                    shifted[i] = field.multiply(infoCoefficients[i], 1)
                }
                var remainder = GenericGFPoly(field, shifted)
                if (!field.equals(generator.field)) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                if (generator.isZero()) {
                    throw IllegalArgumentException("Divide by 0")
                }
                val inverseDenominatorLeadingTerm = field.inverse(generator.getCoefficient(generator.getDegree()))
                var quotient = field.zero
                // Long division cancels the remainder's leading term with a scaled, shifted
                // generator until its degree drops below the generator's. The quotient is computed
                // but only the remainder is used afterwards.
                while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
                    val degreeDifference = remainder.getDegree() - generator.getDegree()
                    val scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm)
                    val term = generator.multiplyByMonomial(degreeDifference, scale)
                    quotient = quotient.addOrSubtract(field.buildMonomial(degreeDifference, scale))
                    remainder = remainder.addOrSubtract(term)
                }
                val coefficients = arrayOf(quotient, remainder)[1].coefficients
                // A remainder shorter than ecSize is left-padded with zeros, so each block always
                // gets exactly ecSize EC bytes.
                val numZeroCoefficients = ecSize - coefficients.size
                for (i in 0 until numZeroCoefficients) {
                    toEncode[dataBytesCount + i] = 0
                }
                System.arraycopy(coefficients, 0, toEncode, dataBytesCount + numZeroCoefficients, coefficients.size)
                val ecBytes = ByteArray(ecSize)
                for (i in 0 until ecSize) {
                    ecBytes[i] = toEncode[dataSize + i].toByte()
                }
                blocks.add(BlockPair(dataBytes, ecBytes))
                maxNumDataBytes = max(maxNumDataBytes, dataSize)
                maxNumEcBytes = max(maxNumEcBytes, ecSize)
                dataBytesOffset += numDataBytesInBlock[0]
                blockId++
            }
            if (numDataBytes != dataBytesOffset) {
                throw WriterException("Data bytes does not match offset", 0)
            }
            // Interleaving takes byte i of every block in turn. Shorter group-1 blocks are skipped
            // once they run out, and all EC bytes follow all data bytes, so the final size must
            // equal the version's total codewords.
            val finalBits = BitArray()
            for (i in 0 until maxNumDataBytes) {
                for (block in blocks) {
                    val dataBytes = block.dataBytes
                    if (i < dataBytes.size) {
                        finalBits.appendBits(dataBytes[i].toInt(), 8)
                    }
                }
            }
            for (i in 0 until maxNumEcBytes) {
                for (block in blocks) {
                    val ecBytes = block.errorCorrectionBytes
                    if (i < ecBytes.size) {
                        finalBits.appendBits(ecBytes[i].toInt(), 8)
                    }
                }
            }
            if (numTotalBytes != finalBits.getSizeInBytes()) {
                throw WriterException("Interleaving error: " + numTotalBytes + " and " + finalBits.getSizeInBytes() + " differ.", 0)
            }

            // Side length is 4 modules per version step plus 17. For example, version 1 is 21×21
            // and version 2 is 25×25.
            val dimension = version.versionNumber * 4 + 17
            val matrix = ByteMatrix(dimension, dimension, 0)
            var maskPattern: Int
            // A mask hint from 0 to 7 is used directly. A missing or out-of-range hint selects the
            // mask automatically; a non-numeric hint throws NumberFormatException.
            if (hints != null && hints.containsKey(EncodeHintType.QR_MASK_PATTERN)) {
                maskPattern = Integer.parseInt(hints[EncodeHintType.QR_MASK_PATTERN]!!.toString())
                if (!(maskPattern >= 0 && maskPattern < 8)) {
                    maskPattern = -1
                }
            } else {
                maskPattern = -1
            }
            val matrixWidth = matrix.width
            val matrixHeight = matrix.height
            if (maskPattern == -1) {
                // A range that starts before 0 or runs past the edge counts as not white. A
                // finder-like pattern near an edge is therefore penalized only when the opposite
                // side has four light modules.
                fun isWhiteHorizontal(row: ByteArray, from: Int, to: Int): Boolean {
                    if (from < 0 || row.size < to) return false
                    for (i in from until to) {
                        if (row[i].toInt() == 1) return false
                    }
                    return true
                }
                fun isWhiteVertical(array: Array<ByteArray>, col: Int, from: Int, to: Int): Boolean {
                    if (from < 0 || array.size < to) return false
                    for (i in from until to) {
                        if (array[i][col].toInt() == 1) return false
                    }
                    return true
                }
                maskPattern = -1
                var minPenalty = Int.MAX_VALUE
                // Builds the full matrix for every mask 0 to 7 and scores each one. Because the
                // comparison is strict, ties keep the lower mask number.
                for (mask in 0 until 8) {
                    MatrixUtil.buildMatrix(finalBits, ecLevel, version, mask, matrix)
                    val horizontalRule1 = MatrixUtil.penaltyRule1(matrix, true)
                    val rule1 = MatrixUtil.penaltyRule1(matrix, false) + horizontalRule1
                    @Suppress("UNCHECKED_CAST")
                    val array = matrix.bytes as Array<ByteArray>
                    // Rule 2: 2x2 blocks of the same color
                    var blockPenalties = 0
                    for (y in 0 until matrixHeight - 1) {
                        val row = array[y]
                        for (x in 0 until matrixWidth - 1) {
                            val value = row[x]
                            if (value == row[x + 1]) {
                                val nextRow = array[y + 1]
                                if (value == nextRow[x] && value == nextRow[x + 1]) {
                                    blockPenalties++
                                }
                            }
                        }
                    }
                    val score = blockPenalties * 3 + rule1
                    // Rule 3: finder-like 1:1:3:1:1 patterns
                    var finderPenalties = 0
                    for (y in 0 until matrixHeight) {
                        for (x in 0 until matrixWidth) {
                            val row = array[y]
                            if (x + 6 < matrixWidth && row[x].toInt() == 1 && row[x + 1].toInt() == 0 && row[x + 2].toInt() == 1 && row[x + 3].toInt() == 1
                                && row[x + 4].toInt() == 1 && row[x + 5].toInt() == 0 && row[x + 6].toInt() == 1
                                && (isWhiteHorizontal(row, x - 4, x) || isWhiteHorizontal(row, x + 7, x + 11))) {
                                finderPenalties++
                            }
                            if (y + 6 < matrixHeight && array[y][x].toInt() == 1 && array[y + 1][x].toInt() == 0 && array[y + 2][x].toInt() == 1
                                && array[y + 3][x].toInt() == 1 && array[y + 4][x].toInt() == 1 && array[y + 5][x].toInt() == 0 && array[y + 6][x].toInt() == 1
                                && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                                finderPenalties++
                            }
                        }
                    }
                    val scoreWithFinder = finderPenalties * 40 + score
                    // Rule 4: dark/light balance
                    var numDarkCells = 0
                    for (y in 0 until matrixHeight) {
                        val row = array[y]
                        for (x in 0 until matrixWidth) {
                            if (row[x].toInt() == 1) {
                                numDarkCells++
                            }
                        }
                    }
                    val numTotalCells = matrixHeight * matrixWidth
                    // Adds 10 points for each full 5% by which the dark share strays from 50%. For
                    // example, 260 dark modules out of 441 gives |520−441|×10/441 = 1, so 10
                    // points.
                    val penalty = abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells * 10 + scoreWithFinder
                    if (penalty < minPenalty) {
                        minPenalty = penalty
                        maskPattern = mask
                    }
                }
            }
            // Rebuilds the matrix with the chosen mask, because the scoring loop left it holding
            // the last mask tried.
            MatrixUtil.buildMatrix(finalBits, ecLevel, version, maskPattern, matrix)

            // Output is at least the symbol plus its quiet zone on both sides, and each module is
            // drawn as a square of multiple pixels. For example, version 1 with margin 4 needs 29
            // modules; a 200×200 request gives multiple 6 and left padding (200−126)/2 = 37.
            val quietZoneSize = quietZone * 2
            val qrWidth = matrixWidth + quietZoneSize
            val qrHeight = quietZoneSize + matrixHeight
            val outputWidth = max(width, qrWidth)
            val outputHeight = max(height, qrHeight)
            val multiple = min(outputWidth / qrWidth, outputHeight / qrHeight)
            val leftPadding = (outputWidth - matrixWidth * multiple) / 2
            var outputY = (outputHeight - matrixHeight * multiple) / 2
            val output = BitMatrix(outputWidth, outputHeight)
            var inputY = 0
            while (inputY < matrixHeight) {
                var outputX = leftPadding
                var inputX = 0
                while (inputX < matrixWidth) {
                    if (matrix.get(inputX, inputY).toInt() == 1) {
                        output.setRegion(outputX, outputY, multiple, multiple)
                    }
                    inputX++
                    outputX += multiple
                }
                inputY++
                outputY += multiple
            }
            return output
        }

        @JvmStatic
        fun overflowEquals(value: Int, other: Int): Boolean = value == other

        /**
         * A registry hit is always enough. Otherwise the coin must be fork-native and marked.
         * Coinbase coins then need a post-fork height, and others need their id in verifiedFlow.
         */
        @JvmStatic
        fun isSpendableAfterFork(u: Utxo, registryHit: Boolean): Boolean {
            if (registryHit) return true
            if (u.forkNative && ForkCoinChecks.isForkNativeMarked(u)) {
                if (u.coinbase) {
                    return ForkCoinChecks.isPostForkHeight(u.height)
                }
                val id = u.id
                return ForkCoinChecks.verifiedFlow.value.contains(id)
            }
            return false
        }

        /**
         * A null cipher suite or protocol throws IllegalStateException through error(). The
         * NULL_WITH_NULL_NULL suites and protocol "NONE" mean nothing was negotiated, so they
         * raise IOException instead.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getHandshakeInfo(sslSocketSession: SSLSession): Handshake {
            val peerCertificatesCopy: List<Certificate>
            val localCertificatesCopy: List<Certificate>

            val cipherSuiteString: String = sslSocketSession.cipherSuite ?: error("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") { throw IOException("cipherSuite == $cipherSuiteString") }

            val requestedCipherSuite = CipherSuite.forJavaName(cipherSuiteString)
            val tlsVersion: String = sslSocketSession.protocol ?: error("tlsVersion == null")
            if ("NONE" == tlsVersion) throw IOException("tlsVersion == NONE")

            val tlsVersion2 = Factories.tlsVersionForJavaName(tlsVersion)
            // An unverified peer yields an empty list instead of an exception. The peer list is
            // copied once here, and the lambda passed to Handshake returns that same copy.
            peerCertificatesCopy = try {
                val peerCertificates: Array<out Certificate>? = sslSocketSession.peerCertificates
                if (peerCertificates != null) Util.immutableListOf(*peerCertificates) else emptyList()
            } catch (e: SSLPeerUnverifiedException) { emptyList() }

            // A null local certificate array becomes an empty list, so Handshake never receives
            // null for either list.
            localCertificatesCopy = sslSocketSession.localCertificates.let { localCertificates -> if (localCertificates != null) Util.immutableListOf(*localCertificates) else emptyList() }

            return Handshake(tlsVersion2, requestedCipherSuite, localCertificatesCopy) { peerCertificatesCopy }
        }

        /**
         * optString returns "" for a missing orderId, and any blank stored value also maps to
         * null, so callers see null for both cases.
         */
        @JvmStatic
        fun getPaidTx(ctx: Context, orderId: String): String? { val v = loadPaidTxMap(ctx).optString(orderId, ""); return v.ifBlank { null } }

        // UW (LEAD ruling): only ToggleActionCallback's never-constructed default kind (the Neutrino switch) names it.
        /** What follows the Neutrino switch going off while its request was pending; the files hold no body. */
        @JvmStatic
        fun onNeutrinoDisabled(ctx: Context) {
        }
    }
}
