/*
 * Gathers static helpers used across the app: a versioned JSON seed record, AES-GCM sealing of
 * fixed-size chunks with a 476-byte length-prefixed frame, hex and byte-array utilities, a
 * pending-id set kept in shared preferences, parsers for "pyblock:" command text, BOLT 11 invoice
 * checks, and Compose helpers. The Constraints helpers form one chain: offsetConstraints,
 * coerceConstraints and createMaxConstraints go through createConstraints, which validates the
 * bounds and calls packConstraints, which uses bitsForSize to decide how the four bounds share one
 * Long. The shared state is the lazily created main-thread Handler and the "pyblockb.seedscan"
 * preference file that the pending-id methods read and write. The Composables connect back
 * handling, saveable state and a lazy list to the Compose runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierElement
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.scrollingContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.canary.CryptoHelper
import app.canary.AccountRepo
import app.canary.PinGuard
import app.canary.SealedSlot
import checks.UiChecks
import com.dalvitor.pyblock.R
import formatting.ItemFormatter
import futures.DelayedTaskHolder
import futures.FetchRequest
import futures.LoadContinuation
import futures.LoadResult
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList
import kotlin.text.MatcherMatchResult
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import lazylist.LazyListMeasurePolicy
import lightning.ErrorMessage
import app.norravio.Invoice
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import app.payment.PaymentUris
import app.payment.TxidReceipt
import shared.Helpers
import views.ViewState
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.regex.Matcher
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.Unit

abstract class PyblockUtils {
    abstract fun setActive(value: Boolean)
    abstract fun setReady(value: Boolean)

    companion object {
        // Written only by getMainHandler; @Volatile lets the double-checked read outside the lock
        // see a fully published Handler.
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        // Decodes a UTF-8 JSON record into a SealedSlot. It returns null unless "v" is 1 and
        // "role" equals the wireName of the AccountRepo entry whose index equals version. The
        // three flags default to false when missing or not boolean. Any parse failure, including a
        // body that is not JSON, yields null rather than an exception.
        @JvmStatic
        fun parseSeedRecord(version: Int, plaintext: ByteArray): SealedSlot? {
            try {
                val obj = Json.parseToJsonElement(String(plaintext, Charsets.UTF_8)).jsonObject
                if ((obj["v"] as? JsonPrimitive)?.intOrNull != 1) return null
                val role = AccountRepo.entries.firstOrNull { it.index == version } ?: return null
                if ((obj["role"] as? JsonPrimitive)?.contentOrNull != role.wireName) return null
                val android = obj["android"] as? JsonObject
                val vmkHex = (android?.get("vmk") as? JsonPrimitive)?.contentOrNull
                // Only a 64-character hex string becomes a 32-byte key. Any other length leaves
                // vmk null but still returns a slot. A 64-character string with a non-hex pair
                // makes toInt throw, so the whole record becomes null through the catch.
                val vmk = vmkHex?.takeIf { it.length == 64 }?.chunked(2)?.map { it.toInt(16).toByte() }?.toByteArray()
                return SealedSlot(
                    role,
                    getBooleanField("wipeSpaces", obj),
                    getBooleanField("wipeChat", obj),
                    getBooleanField("trap", obj),
                    vmk
                )
            } catch (e: Throwable) {
                return null
            }
        }

        // Reads key as a JSON boolean; absent keys, non-primitives and strings such as "yes" all
        // give false.
        @JvmStatic
        fun getBooleanField(key: String, obj: JsonObject): Boolean = ((obj[key] as? JsonPrimitive)?.booleanOrNull) ?: false

        // Writes the record that parseSeedRecord reads back. "wipeSpaces" comes from slot.hidden,
        // "wipeChat" from slot.usable, "trap" from slot.decoy and the "vmk" hex from slot.salt.
        // When salt is null the "android" object is left out, and parseSeedRecord then reads vmk
        // as null.
        @JvmStatic
        fun serializeSeedRecord(slot: SealedSlot): ByteArray {
            val obj = buildJsonObject {
                put("v", 1)
                put("role", slot.kind.wireName)
                put("wipeSpaces", JsonPrimitive(slot.hidden))
                put("wipeChat", JsonPrimitive(slot.usable))
                put("trap", JsonPrimitive(slot.decoy))
                val vmk = slot.salt
                if (vmk != null) {
                    put("android", buildJsonObject {
                        // Each byte becomes two lowercase hex digits, so a 32-byte salt gives the
                        // 64 characters parseSeedRecord requires; salts of other lengths are
                        // written but read back as null.
                        put("vmk", vmk.joinToString("") { "%02x".format(it) })
                    })
                }
            }
            return obj.toString().toByteArray(Charsets.UTF_8)
        }

        // Wraps an enum's values array in the standard library's EnumEntries list.
        @JvmStatic
        fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> {
            return EnumEntriesList(entries)
        }

        // Joins list items with separator and adds no prefix or suffix, using transform when one
        // is given. Without it, CharSequences and Chars are appended directly, null is appended as
        // "null" and other values use toString. For [1, "a", null] the result is "1, a, null", and
        // an empty list gives "".
        @JvmStatic
        fun joinToString(list: List<*>, separator: String = ", ", transform: ItemFormatter? = null): String {
            val buffer = StringBuilder()
            buffer.append("")
            var index = 0
            for (i in 0 until list.size) {
                val element = list[i]
                // index counts the items seen so far, so the separator goes before every item
                // except the first.
                if (++index > 1) {
                    buffer.append(separator)
                }
                if (transform != null) {
                    buffer.append(transform.format(element))
                } else {
                    if (element == null || element is CharSequence) {
                        buffer.append(element as CharSequence?)
                    } else if (element is Char) {
                        buffer.append(element)
                    } else {
                        buffer.append(element.toString())
                    }
                }
            }
            buffer.append("")
            return buffer.toString()
        }

        @JvmStatic
        fun parseMediaType(contentType: String): MediaType = contentType.toMediaType()  // OkHttp's own parser (its constructor and patterns are private)

        // Builds a LoadResult linked both ways with a fresh LoadContinuation, then lets job attach
        // to that continuation. The continuation's tag starts as the job's class and is replaced
        // by whatever non-null value attach returns. An Exception from attach is stored in the
        // result's delegate instead of being thrown, so the caller always gets the result object
        // back; Errors still propagate.
        @JvmStatic
        fun createResult(job: FetchRequest): LoadResult {
            val ctx = LoadContinuation()
            ctx.cancellation = DelayedTaskHolder()
            val result = LoadResult(ctx)
            ctx.future = result
            ctx.tag = job.javaClass
            try {
                val value = job.attach(ctx)
                if (value != null) {
                    ctx.tag = value
                }
            } catch (e: Exception) {
                result.delegate.setException(e)
            }
            return result
        }

        // Lazily creates one Handler on the main Looper through Helpers.createHandler; the lock on
        // the class object keeps concurrent first callers from creating two.
        @JvmStatic
        fun getMainHandler(): Handler? {
            if (mainHandler != null) return mainHandler
            synchronized(PyblockUtils::class.java) {
                if (mainHandler == null) {
                    mainHandler = Helpers.createHandler(Looper.getMainLooper())
                }
            }
            return mainHandler
        }

        // Keeps one ViewState per View in the view's tag under R.id.pyblockTag. It creates and
        // stores the ViewState on first access, so later calls return the same instance.
        @JvmStatic
        fun getViewState(view: View): ViewState {
            var state = view.getTag(R.id.pyblockTag) as ViewState?
            if (state == null) {
                state = ViewState()
                view.setTag(R.id.pyblockTag, state)
            }
            return state
        }

        // Reads the whole pending set on each call. Any storage failure makes this return false,
        // because getPendingIds falls back to an empty set.
        @JvmStatic
        fun isPendingId(context: Context, id: String): Boolean {
            return getPendingIds(context).contains(id)
        }

        // Shifts value right and keeps the low five bits, giving 0 to 31; for value 0b1100000 and
        // shift 5 the result is 3.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 31
        }

        // Returns true when the trimmed text starts with any listed "pyblock:" prefix, including
        // the meshgroup and meshid prefixes tested in the nested branches. Only the prefix is
        // checked and the rest of the string is not parsed. The match is case-sensitive, so
        // "Pyblock:read?" returns false.
        @JvmStatic
        fun isPyblockCommand(text: String): Boolean {
            val trimmed = text.trim()
            if (!trimmed.startsWith("pyblock:read?") &&
                !trimmed.startsWith("pyblock:hello?") &&
                !trimmed.startsWith("pyblock:dmkey?") &&
                !trimmed.startsWith("pyblock:dmprekey?") &&
                !trimmed.startsWith("pyblock:dmfs?") &&
                !trimmed.startsWith("pyblock:devices?") &&
                !trimmed.startsWith("pyblock:group?") &&
                !trimmed.startsWith("pyblock:pjb-") &&
                !trimmed.startsWith("pyblock:pj-")
            ) {
                val trimmed2 = text.trim()
                if (!trimmed2.startsWith("pyblock:meshgroup?")) {
                    val trimmed3 = text.trim()
                    if (!trimmed3.startsWith("pyblock:meshid?")) {
                        return false
                    }
                }
            }
            return true
        }

        // Checks that size fits inclusively inside both the width range and the height range of
        // other; the height is examined only when the width passes.
        @JvmStatic
        fun isInBounds(other: Constraints, size: IntSize): Boolean {
            val minW = other.minWidth
            val maxW = other.maxWidth
            val w = size.width
            if (minW <= w && w <= maxW) {
                val minH = other.minHeight
                val maxH = other.maxHeight
                val h = size.height
                return minH <= h && h <= maxH
            }
            return false
        }

        // Concatenates key and salt and derives new bytes from them through
        // CryptoHelper.hkdfExpand, with PinGuard.TAG as the extra input. It then zeroes the
        // temporary concatenation. The key and salt arrays passed in are left untouched, so the
        // caller remains responsible for wiping them.
        @JvmStatic
        fun deriveKey(key: ByteArray, salt: ByteArray): ByteArray {
            val combined = key + salt
            val derived = CryptoHelper.hkdfExpand(CryptoHelper.instance, combined, PinGuard.TAG)
            combined.fill(0)
            return derived
        }

        // Encodes each byte as two lowercase hex digits, high nibble first. Masking with 255
        // before the shift keeps negative bytes from sign-extending, so byte -1 gives "ff" and 10
        // gives "0a".
        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                val hi = (byte.toInt() and 255) ushr 4
                builder.append("0123456789abcdef"[hi])
                val lo = byte.toInt() and 15
                builder.append("0123456789abcdef"[lo])
            }
            return builder.toString()
        }

        // Decodes hex into bytes, accepting upper or lower case through Character.digit. An odd
        // length or any non-hex character returns null, and "" gives an empty array; "0aFF" gives
        // bytes 10 and -1.
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray? {
            if (hex.length % 2 != 0) {
                return null
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            var i = 0
            while (i < size) {
                val charIndex = i * 2
                val high = Character.digit(hex[charIndex], 16)
                val low = Character.digit(hex[charIndex + 1], 16)
                if (high < 0 || low < 0) {
                    return null
                }
                bytes[i] = ((high shl 4) or low).toByte()
                i++
            }
            return bytes
        }

        // Adds id to the persisted pending set and skips ids already present. The stored value is
        // replaced by a new set made from the current one plus id, and commit writes it
        // synchronously.
        @JvmStatic
        fun addPendingId(context: Context, id: String) {
            if (isPendingId(context, id)) return
            try {
                val prefs = context.applicationContext.getSharedPreferences("pyblockb.seedscan", 0)
                val current = getPendingIds(context)
                prefs.edit().putStringSet("pending", current + id).commit()
            } catch (e: Throwable) {
                // Failures to persist are ignored.
            }
        }

        // Shifts every bound of constraints by the given deltas, which may be negative, clamps the
        // results at zero and keeps an infinite (Int.MAX_VALUE) maximum infinite. With width
        // 10..100 and horizontal -20, the new width range is 0..80. The result is rebuilt through
        // createConstraints, so its checks and packing still apply.
        @JvmStatic
        fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Constraints): Constraints {
            var minWidth = constraints.minWidth + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = constraints.maxWidth
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontal
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }
            var minHeight = constraints.minHeight + vertical
            if (minHeight < 0) {
                minHeight = 0
            }
            var maxHeight = constraints.maxHeight
            if (maxHeight != Int.MAX_VALUE) {
                maxHeight += vertical
                if (maxHeight < 0) {
                    maxHeight = 0
                }
            }
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        // Clamps size into the ranges of userConstraints on each axis; a 300x50 size under width
        // 0..200 and height 100..400 becomes 200x100.
        @JvmStatic
        fun intersect(userConstraints: Constraints, childConstraints: IntSize): IntSize {
            return IntSize(
                childConstraints.width.coerceIn(userConstraints.minWidth, userConstraints.maxWidth),
                childConstraints.height.coerceIn(userConstraints.minHeight, userConstraints.maxHeight)
            )
        }

        // Decrypts chunk number source from a 1024-byte slot with a 32-byte AES-GCM key. The
        // 12-byte IV starts at source*504+16, and 492 bytes of ciphertext with its 128-bit tag
        // start at source*504+28. For source 1, the IV is read from byte 520 and the ciphertext
        // from byte 532 to the end of the slot. Wrong sizes, a failed tag check, a different AAD
        // or an out-of-range source all return null; source 2, for example, puts the IV at byte
        // 1024.
        @JvmStatic
        fun decryptChunk(key: ByteArray, slot: ByteArray, source: Int): ByteArray? {
            if (key.size != 32 || slot.size != 1024) {
                return null
            }
            val offset = source * 504
            val ivOffset = offset + 16
            return try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(key, "AES"),
                    GCMParameterSpec(128, slot, ivOffset, 12)
                )
                // The AAD is PinGuard.TAG followed by the chunk number as one byte, so a chunk
                // decrypts only under the number it was sealed with.
                cipher.updateAAD(PinGuard.TAG + byteArrayOf(source.toByte()))
                cipher.doFinal(slot, offset + 28, 492)
            } catch (e: Throwable) {
                null
            }
        }

        // Returns the text between the first attr=" and the next double quote. A missing attribute
        // or an unterminated value gives null, and an empty value gives "". For the text <a
        // id="x7"> and attr id, the result is x7.
        @JvmStatic
        fun extractAttribute(xml: String, attr: String): String? {
            val start = xml.indexOf("$attr=\"")
            if (start < 0) return null
            // attr.length + 2 skips the name, the equals sign and the opening quote.
            val end = xml.indexOf('"', start + attr.length + 2)
            if (end < 0) return null
            return xml.substring(start + attr.length + 2, end)
        }

        // Accepts only trimmed text that starts with "pyblock:paid?" and returns a receipt for the
        // txid query parameter, with the network taken from PaymentUris. Parameters without '='
        // are skipped, and a repeated key keeps its last value.
        @JvmStatic
        fun parsePaidRequest(text: String): TxidReceipt? {
            val trimmed = text.trim()
            if (!trimmed.startsWith("pyblock:paid?")) return null
            var txid = ""
            var amountSats: Long? = null
            var from: String? = null
            val query = trimmed.removePrefix("pyblock:paid?").split("&")
            for (param in query) {
                val eq = param.indexOf('=')
                if (eq < 0) continue
                when (param.substring(0, eq)) {
                    "txid" -> txid = param.substring(eq + 1)
                    "amount" -> amountSats = param.substring(eq + 1).toLongOrNull()?.takeIf { it in 0L..2100000000000000L }
                    "from" -> from = param.substring(eq + 1).takeIf { it.startsWith("PM") }
                }
            }
            // A missing or empty txid rejects the whole request.
            if (txid.isEmpty()) return null
            // PaymentUris parses the same query string to find the network name; when chainKindOf
            // finds none, the receipt uses "unknown".
            val chain = PaymentUris.chainKindOf(PaymentUris.parseQuery(trimmed.removePrefix("pyblock:paid?")))
            val network = chain
                ?: "unknown"
            return TxidReceipt(network, txid)
        }

        // Builds a fixed 476-byte frame. Byte 0 is 1, byte 1 is 0, bytes 2 to 5 hold the payload
        // length as a big-endian int, the payload follows from byte 6 and the remaining bytes stay
        // zero. Payloads over 470 bytes would not fit after the 6-byte header and return null.
        // unpackFrame reverses this layout.
        @JvmStatic
        fun packFrame(payload: ByteArray): ByteArray? {
            if (payload.size > 470) return null
            val frame = ByteArray(476)
            frame[0] = 1
            frame[1] = 0
            ByteBuffer.wrap(frame, 2, 4).putInt(payload.size)
            System.arraycopy(payload, 0, frame, 6, payload.size)
            return frame
        }

        // Checks an invoice in a fixed order and returns the first failure as an ErrorMessage, or
        // null when every check passes. The prefix must be "lnbc", an amount must be present, no
        // even feature bit may be unknown, and the invoice must not be expired at now. For feature
        // bits 9, 14 and 14 with 14 not in KNOWN_FEATURES, 9 is skipped as odd and 14 is reported
        // once.
        @JvmStatic
        fun validateInvoice(invoice: Invoice, now: Long): ErrorMessage? {
            if (invoice.prefix != "lnbc") {
                return ErrorMessage(R.string.error_bolt11_wrong_network)
            }
            if (!invoice.hasAmount()) {
                return ErrorMessage(R.string.error_bolt11_missing_amount)
            }
            // Even feature bits are required; report the first one that is not known.
            val unknownRequired = invoice.featureBits.filter { it % 2 == 0 && it !in Invoice.KNOWN_FEATURES }.distinct().firstOrNull()
            if (unknownRequired != null) {
                return ErrorMessage(R.string.error_bolt11_unknown_features, listOf<Any>(unknownRequired))
            }
            if (invoice.isExpired(now)) {
                return ErrorMessage(R.string.error_bolt11_expired)
            }
            return null
        }

        // Runs one scrollBy inside state.scroll at default priority and returns how much of value
        // was consumed. The call suspends until that scroll session ends.
        @JvmStatic
        suspend fun awaitFloatValue(state: ScrollableState, value: Float): Float {
            var consumed = 0f
            state.scroll(MutatePriority.Default) {
                consumed = scrollBy(value)
            }
            return consumed
        }

        // Seals a 476-byte block, the size packFrame produces, with a 32-byte key and a 12-byte
        // nonce under AES-GCM. The AAD is PinGuard.TAG plus seq as one byte. The output is the
        // nonce followed by the ciphertext and its 16-byte tag: 12 + 476 + 16 = 504 bytes, the
        // length the final check insists on. Any size mismatch or cipher failure returns null.
        @JvmStatic
        fun encryptChunk(seq: Int, key: ByteArray, nonce: ByteArray, content: ByteArray): ByteArray? {
            if (key.size != 32 || nonce.size != 12 || content.size != 476) return null
            return try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
                cipher.updateAAD(PinGuard.TAG + byteArrayOf(seq.toByte()))
                val ciphertext = cipher.doFinal(content)
                val output = nonce + ciphertext
                if (output.size != 504) {
                    null
                } else {
                    output
                }
            } catch (e: Throwable) {
                null
            }
        }

        // Registers a back callback with the composition's OnBackPressedDispatcher, scoped to the
        // current lifecycle owner. rememberUpdatedState lets the single remembered callback always
        // call the newest onBack without re-registering. SideEffect copies enabled onto the
        // callback after every successful composition. The DisposableEffect re-registers when the
        // owner or the dispatcher changes and removes the callback when the composable leaves
        // composition. If no dispatcher owner is provided, checkNotNull throws
        // IllegalStateException.
        @Composable
        @JvmStatic
        fun OnBackPressedHandler(enabled: Boolean = true, onBack: () -> Unit) {
            val currentOnBack = rememberUpdatedState(onBack)
            val backCallback = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        currentOnBack.value()
                    }
                }
            }
            SideEffect {
                backCallback.isEnabled = enabled
            }
            val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose {
                    backCallback.remove()
                }
            }
        }

        // Checks that each maximum is at least its minimum and that both minimums are
        // non-negative, reporting each violation through UiChecks.throwIllegalArgument. It then
        // packs the bounds with packConstraints, which can still reject sizes too large to share
        // one Long.
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints {
            if (maxWidth < minWidth) {
                UiChecks.throwIllegalArgument("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight) {
                UiChecks.throwIllegalArgument("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (minWidth < 0 || minHeight < 0) {
                UiChecks.throwIllegalArgument("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
            }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        // Wraps element in Collections.singleton, an immutable set of exactly one element, which
        // may be null.
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            val set = Collections.singleton(element)
            return set
        }

        // Builds constraints with zero minimums; the Int.MAX_VALUE defaults leave that axis
        // unbounded.
        @JvmStatic
        fun createMaxConstraints(maxWidth: Int = Int.MAX_VALUE, maxHeight: Int = Int.MAX_VALUE): Constraints {
            return createConstraints(0, maxWidth, 0, maxHeight)
        }

        // Formats value rounded to one decimal place and spells out NaN and the infinities. 2.36
        // scales to 23.6, its fraction 0.6 rounds up to 24, and the result is "2.4". For -2.36,
        // the truncated int is -23 and the fraction -0.6 is below 0.5, so the result is "-2.3".
        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) return "NaN"
            if (value.isInfinite()) {
                return if (value < 0f) "-Infinity" else "Infinity"
            }
            // exponent is 1 here, so divisor is 10.
            val exponent = Math.max(1, 0)
            val divisor = Math.pow(10.0, exponent.toDouble()).toFloat()
            val scaled = value * divisor
            val int = scaled.toInt()
            val fraction = scaled - int
            val rounded = (if (fraction >= 0.5f) int + 1 else int).toFloat() / divisor
            return if (exponent > 0) {
                rounded.toString()
            } else {
                rounded.toInt().toString()
            }
        }

        // Builds a lazy list on LazyLayout driven by LazyListState. It feeds LazyLayout an item
        // provider, a measure policy and a chain of modifiers for remeasurement, semantics,
        // beyond-bounds layout, item animation and scrolling. isVertical chooses the main axis,
        // and the alignment and arrangement parameters are passed to LazyListMeasurePolicy
        // unchanged.
        @Composable
        @JvmStatic
        fun LazyList(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            beyondBoundsItemCount: Int = 0,
            horizontalAlignment: Alignment.Horizontal? = null,
            verticalArrangement: Arrangement.Vertical? = null,
            verticalAlignment: Alignment.Vertical? = null,
            horizontalArrangement: Arrangement.Horizontal? = null,
            content: LazyListScope.() -> Unit
        ) {
            val latestContent = rememberUpdatedState(content)
            // The provider is remembered per state and read through a lambda. Both derived states
            // use referential equality, so a new content lambda yields new interval content and
            // then a new item provider. The provider is also recomputed when state.nearestRange,
            // which it reads, changes.
            val itemProviderLambda = remember(state) {
                val itemScope = LazyItemScopeImpl()
                itemScope.setMaxSize(Int.MAX_VALUE, Int.MAX_VALUE) // the copy set the private states the constructor makes
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyListIntervalContent(latestContent.value)
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyListItemProviderImpl(state, intervalContentState.value, itemScope, androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(state.nearestRange, intervalContentState.value))
                }
                itemProviderState::value
            }
            val semanticState = remember(state, isVertical) {
                LazyLayoutSemanticState(state, isVertical)
            }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = LocalGraphicsContext.current
            // Sticky headers are turned off while a scroll capture is in progress.
            val stickyHeadersEnabled = !LocalScrollCaptureInProgress.current
            // The measure policy is rebuilt only when one of the listed keys changes.
            val measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult = remember(
                state,
                contentPadding,
                reverseLayout,
                isVertical,
                horizontalAlignment,
                verticalAlignment,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext,
                stickyHeadersEnabled
            ) {
                LazyListMeasurePolicy(
                    state,
                    isVertical,
                    contentPadding,
                    reverseLayout,
                    itemProviderLambda,
                    verticalArrangement,
                    horizontalArrangement,
                    stickyHeadersEnabled,
                    beyondBoundsItemCount,
                    coroutineScope,
                    graphicsContext,
                    horizontalAlignment,
                    verticalAlignment
                )
            }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // The state's remeasurement and await-layout modifiers come first, followed by
            // semantics built from the same item provider lambda that LazyLayout uses.
            var layoutModifier = modifier
                .then(state.remeasurementModifier)
                .then(state.awaitLayoutModifier)
                .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout)
            val beyondBoundsState = remember(state, beyondBoundsItemCount) {
                LazyListBeyondBoundsState(state, beyondBoundsItemCount)
            }
            val layoutDirection = LocalLayoutDirection.current
            // The beyond-bounds modifier is only attached while scrolling is enabled.
            if (userScrollEnabled) {
                val beyondBoundsInfo = state.beyondBoundsInfo
                layoutModifier = layoutModifier.then(
                    remember(beyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation) {
                        LazyLayoutBeyondBoundsModifierElement(
                            beyondBoundsState,
                            beyondBoundsInfo,
                            reverseLayout,
                            layoutDirection,
                            orientation
                        )
                    }
                )
            }
            // The item animator and the scrolling container go on last and use the state's
            // interaction source and prefetch state, so scrolling, flinging and prefetch all act
            // on the same LazyListState.
            LazyLayout(
                itemProviderLambda,
                layoutModifier
                    .then(state.itemAnimator.modifier)
                    .scrollingContainer(
                        state,
                        orientation,
                        userScrollEnabled,
                        reverseLayout,
                        flingBehavior,
                        state.internalInteractionSource
                    ),
                state.prefetchState,
                measurePolicy
            )
        }

        // Converts bits, read as an unsigned 64-bit number, to a Double. The upper 53 bits,
        // shifted down by 11, are non-negative and are scaled by 2048 before the low 11 bits are
        // added. For -1L this gives about 1.8446744073709552E19 rather than -1.0.
        @JvmStatic
        fun toDouble(bits: Long): Double {
            return (bits ushr 11).toDouble() * 2048.0 + (bits and 2047L).toDouble()
        }

        // Wraps the current saveable registry in a LazySaveableStateHolder and provides it as
        // LocalSaveableStateRegistry to content, so children's saveable state goes through the
        // holder. The holder saves through performSave and is rebuilt from that map on restore.
        // Because the parent registry is a rememberSaveable key, a different registry creates a
        // new holder.
        @Composable
        @JvmStatic
        fun LazySaveableStateHolderProvider(content: @Composable (SaveableStateHolder) -> Unit) {
            val currentRegistry = LocalSaveableStateRegistry.current
            val holder = rememberSaveable(
                currentRegistry,
                saver = Saver(
                    save = { it.performSave() },
                    restore = { LazySaveableStateHolder(currentRegistry, it) }
                )
            ) {
                LazySaveableStateHolder(currentRegistry, emptyMap())
            }
            CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
                content(holder)
            }
        }

        // Packs the raw bits of large into the upper 32 bits and those of small into the lower 32.
        // Masking small with 0xFFFFFFFF stops a negative float, such as -1f with bits 0xBF800000,
        // from sign-extending over large's half. Sign extension of large is pushed out of the Long
        // by shl 32.
        @JvmStatic
        fun packFloats(large: Float, small: Float): Long {
            val largeBits = java.lang.Float.floatToRawIntBits(large).toLong()
            val smallBits = java.lang.Float.floatToRawIntBits(small).toLong() and 0xFFFFFFFFL
            return (largeBits shl 32) or smallBits
        }

        // Matcher.find(int) resets the matcher and searches from that character index, so group
        // acts as a start position. A hit is wrapped together with pattern as a
        // MatcherMatchResult, and a miss gives null.
        @JvmStatic
        fun findGroup(matcher: Matcher, group: Int, pattern: String): MatchResult? {
            return if (matcher.find(group)) MatcherMatchResult(matcher, pattern) else null
        }

        // Returns a copy two slots longer, with b at index, a at index+1 and the rest shifted
        // right; [x, y] with index 1 gives [x, b, a, y]. index must lie within 0..array.size, or
        // copyInto throws.
        @JvmStatic
        fun insertPair(array: Array<out Any?>, index: Int, b: Any?, a: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = b
            result[index + 1] = a
            return result
        }

        // Returns the largest size the other dimension may have when one dimension is digits,
        // using the same thresholds as bitsForSize. Each result falls in the bitsForSize class
        // whose bit count, added to the count for digits, is exactly 31, the limit packConstraints
        // enforces. For example, digits 1000 uses 13 bits and allows 262142, which uses 18. Values
        // of 262143 and above throw.
        @JvmStatic
        fun constraintsMaxSize(digits: Int): Int {
            return when {
                digits < 8191 -> 262142
                digits < 32767 -> 65534
                digits < 65535 -> 32766
                digits < 262143 -> 8190
                else -> throw IllegalArgumentException("Can't represent a size of $digits in Constraints")
            }
        }

        // Returns a copy two slots shorter, without the entries at i and i+1; [x, b, a, y] with i
        // 1 gives [x, y].
        @JvmStatic
        fun removePair(i: Int, array: Array<out Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, 0, 0, i)
            array.copyInto(result, i, i + 2, array.size)
            return result
        }

        // Returns a copy one slot shorter, without the entry at i; i must be a valid index.
        @JvmStatic
        fun removeAt(i: Int, array: Array<out Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, 0, 0, i)
            array.copyInto(result, i, i + 1, array.size)
            return result
        }

        // Returns a separate copy of the "pending" string set from the "pyblockb.seedscan"
        // preferences. It returns an empty set when the value is absent or reading fails.
        @JvmStatic
        fun getPendingIds(context: Context): Set<String> {
            return try {
                val prefs = context.applicationContext.getSharedPreferences("pyblockb.seedscan", 0)
                prefs.getStringSet("pending", emptySet())!!.toSet()
            } catch (e: Throwable) {
                emptySet()
            }
        }

        // Gives the bit count packConstraints reserves for one dimension: values under 8191 get 13
        // bits, under 32767 get 15, under 65535 get 16 and under 262143 get 18. Returning 255 for
        // anything larger makes the sum check in packConstraints fail. The boundaries are exact:
        // 8190 uses 13 bits, but 8191 needs 15.
        @JvmStatic
        fun bitsForSize(size: Int): Int {
            return when {
                size < 8191 -> 13
                size < 32767 -> 15
                size < 65535 -> 16
                size < 262143 -> 18
                else -> 255
            }
        }

        // Reverses packFrame. The frame must be exactly 476 bytes with header bytes 1 and 0, and
        // the stored length must lie in 0..470, because ByteBuffer reads it as a signed int. The
        // payload is then copied out from byte 6.
        @JvmStatic
        fun unpackFrame(frame: ByteArray): ByteArray? {
            if (frame.size != 476 || frame[0] != 1.toByte() || frame[1] != 0.toByte()) return null
            val len = ByteBuffer.wrap(frame, 2, 4).int
            if (len < 0 || len > 470) return null
            return frame.copyOfRange(6, 6 + len)
        }

        @JvmStatic
        fun sanitizeText(maxLength: Int, value: String?): String? {
            if (value == null) return null
            val cleaned = StringBuilder()
            for (ch in value) {
                when {
                    Character.isISOControl(ch) -> {
                        cleaned.append(' ')
                    }

                    // Bidirectional formatting characters are dropped.
                    ch.code in 0x202A..0x202E || ch.code in 0x2066..0x2069 || ch.code in 0x200E..0x200F || ch == '\u061C' -> {
                    }

                    else -> cleaned.append(ch)
                }
            }
            val collapsed = Regex("\\s+").replace(cleaned.toString(), " ").trim()
            if (collapsed.isEmpty()) return null
            return if (collapsed.length > maxLength) collapsed.take(maxLength - 1) + "…" else collapsed
        }

        // Overwrites the buffer with zeros in place; null is ignored.
        @JvmStatic
        fun wipeBytes(buffer: ByteArray?) {
            if (buffer != null) {
                Arrays.fill(buffer, 0.toByte())
            }
        }

        @JvmStatic
        fun cloneOrNull(buffer: ByteArray?): ByteArray? {
            return buffer?.clone()
        }

        // Closes closeable. With no earlier failure, a close error propagates. Otherwise the close
        // error is attached to failure as suppressed, so the first error stays the primary one.
        @JvmStatic
        fun closeWithSuppressed(closeable: AutoCloseable?, failure: Throwable?) {
            if (closeable == null) return
            if (failure == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                failure.addSuppressed(closeError)
            }
        }

        // Joins two arrays into a new one. When one of them is null, a copy of the other is
        // returned, and two nulls give null.
        @JvmStatic
        fun concatBytes(a: ByteArray?, b: ByteArray?): ByteArray? {
            if (a == null) return cloneOrNull(b)
            if (b == null) return cloneOrNull(a)
            val result = ByteArray(a.size + b.size)
            System.arraycopy(a, 0, result, 0, a.size)
            System.arraycopy(b, 0, result, a.size, b.size)
            return result
        }

        // ORs the XOR of every byte pair into diff, so the loop length depends on the array sizes
        // rather than on where the first difference lies. Starting from the size XOR makes arrays
        // of different lengths compare unequal, and the second loop also walks the extra bytes of
        // provided. Null on either side gives false and the same array gives true; [1, 2] against
        // [1, 3] leaves diff at 1 and returns false.
        @JvmStatic
        fun constantTimeEquals(candidate: ByteArray?, provided: ByteArray?): Boolean {
            if (candidate == null || provided == null) return false
            if (candidate === provided) return true
            val minLen = if (candidate.size < provided.size) candidate.size else provided.size
            var diff = candidate.size xor provided.size
            for (i in 0 until minLen) {
                diff = diff or (candidate[i].toInt() xor provided[i].toInt())
            }
            for (i in minLen until provided.size) {
                diff = diff or (provided[i].toInt() xor provided[i].toInt().inv())
            }
            return diff == 0
        }

        // Clamps each bound of constraints into the matching range of size. With a size width of
        // 0..100 and a constraints width of 50..200, the result width is 50..100.
        @JvmStatic
        fun coerceConstraints(size: Constraints, constraints: Constraints): Constraints {
            return createConstraints(
                constraints.minWidth.coerceIn(size.minWidth, size.maxWidth),
                constraints.maxWidth.coerceIn(size.minWidth, size.maxWidth),
                constraints.minHeight.coerceIn(size.minHeight, size.maxHeight),
                constraints.maxHeight.coerceIn(size.minHeight, size.maxHeight)
            )
        }

        // Clamps height inclusively into the constraints' height range.
        @JvmStatic
        fun constrainHeight(height: Int, constraints: Constraints): Int {
            return height.coerceIn(constraints.minHeight, constraints.maxHeight)
        }

        // Clamps width inclusively into the constraints' width range.
        @JvmStatic
        fun constrainWidth(width: Int, constraints: Constraints): Int {
            return width.coerceIn(constraints.minWidth, constraints.maxWidth)
        }

        // Copies data from index from up to but not including to into a new array of length to -
        // from, padding with zeros when to runs past the end. For 4 bytes of data with from 2 and
        // to 6, the result is the last two bytes followed by two zeros. from greater than to
        // throws IllegalArgumentException, and from beyond data.size makes the arraycopy throw.
        @JvmStatic
        fun copyOfRange(data: ByteArray, from: Int, to: Int): ByteArray {
            val newLength = to - from
            if (newLength < 0) {
                throw IllegalArgumentException("$from > $to")
            }
            val copy = ByteArray(newLength)
            System.arraycopy(data, from, copy, 0, Math.min(data.size - from, newLength))
            return copy
        }

        // Packs four bounds into one Long. Each axis is sized by its maximum, or by its minimum
        // when the maximum is infinite, and bitsForSize turns that value into a bit count. The two
        // counts must sum to at most 31 so that both minimums and both stored maximums fit in the
        // 62 bits after the two-bit tag.
        @JvmStatic
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints {
            val heightValue = if (maxHeight == Int.MAX_VALUE) {
                minHeight
            } else {
                maxHeight
            }
            val heightBits = bitsForSize(heightValue)

            val widthValue = if (maxWidth == Int.MAX_VALUE) {
                minWidth
            } else {
                maxWidth
            }
            val widthBits = bitsForSize(widthValue)

            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException("Can't represent a width of $widthValue and height of $heightValue in Constraints")
            }

            // Max values are stored plus one, with Int.MAX_VALUE wrapping to 0 (infinity).
            val resolvedMaxWidth = (maxWidth + 1).let { it and (it shr 31).inv() }
            val resolvedMaxHeight = (maxHeight + 1).let { it and (it shr 31).inv() }

            // The two-bit tag records the width bit count: 13 gives 0, 15 gives 1, 16 gives 2 and
            // 18 gives 3.
            val focus = when (widthBits) {
                13 -> 0
                18 -> 3
                15 -> 1
                16 -> 2
                else -> 0
            }
            // minHeightOffset is how far minHeight moves past bit 15 as minWidth widens. Tags 0,
            // 1, 2 and 3 give 0, 2, 3 and 5, which equals width bits minus 13.
            val minHeightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)

            // For tag 0, minWidth occupies bits 2-14, minHeight bits 15-32, maxWidth+1 bits 33-45
            // and maxHeight+1 bits 46-63. A 100x50 maximum with zero minimums stores 101 at bit 33
            // and 51 at bit 46.
            return Constraints(
                (resolvedMaxWidth.toLong() shl 33) or
                    (focus.toLong() or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl (minHeightOffset + 15)) or
                    (resolvedMaxHeight.toLong() shl (minHeightOffset + 46))
            )
        }
    }
}
