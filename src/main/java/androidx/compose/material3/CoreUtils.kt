/*
 * Collects unrelated static helpers in the companion object of an abstract class whose abstract
 * members declare writes and compare-and-set style operations on futures, waiters and listeners
 * for subclasses to supply. The helpers cover lazily created process-wide singletons, bit packing
 * of floats and ints into Longs, HTTP header validation, a 32-byte-key one-time MAC, input-method
 * surrounding-text trimming, duration and number formatting, and Compose wrappers for scrolling,
 * popups, lazy lists, pinning and activity-result launchers. A coin-spending planner builds fee
 * facts with estimateFee and turns them into a privacy score. Several helpers depend on one
 * another: header building runs the name and value checks, the MAC is built on the little-endian
 * read and write helpers, and the unspecified check guards packed values. Shared mutable state is
 * limited to the vibrator and enabled fields and the singleton slots that the getters fill.
 */
package androidx.compose.material3

import activityresult.ComponentHost
import activityresult.LauncherHolder
import activityresult.ManagedLauncher
import activityresult.ResultContract
import activityresult.ResultOwnerLocals
import activityresult.ResultRegistryOwner
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import com.dalvitor.pyblock.ui.blake.BlakeHelpers
import compat.EditorInfoApi30
import compat.LazyListLayouts
import core.CoreStatics
import core.MainExecutor
import core.Registry
import core.SharedInstance
import density.DensityWithConverter
import density.FontScaleConverters
import density.LinearFontScaleConverter
import futures.FutureBase
import futures.Listener
import futures.Waiter
import http.Headers
import http.HttpUtil
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import overscroll.EdgeEffectOverscroll
import overscroll.NoOpOverscroll
import overscroll.OverscrollLocals
import overscroll.ScrollClip
import pinning.PinnableItem
import pinning.PinnableLocals
import pinning.PinnedItemList
import pointer.PointerInputHost
import pointer.PointerPass
import pointer.PointerScope
import pointer.PointerScopeBlock
import pool.Pool
import popup.PopupProps
import popup.PopupWindowLayout
import popup.StackMeasurePolicy
import app.vault.Coin
import app.vault.Facts
import app.vault.Factor
import app.vault.Input2
import app.vault.Pick
import privacy.PrivacyFlag
import privacy.Score
import push.DistributorStore
import push.PushConnector

/**
 * Subclasses decide how each abstract operation is carried out; every parameter is nullable, and
 * the three cas methods take an expected and an update value and report the outcome as a Boolean.
 */
abstract class CoreUtils {

    abstract fun putNext(waiter: Waiter?, next: Waiter?)

    abstract fun putThread(waiter: Waiter?, thread: Thread?)

    abstract fun casListeners(future: FutureBase?, expect: Listener?, update: Listener?): Boolean

    abstract fun casValue(future: FutureBase?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureBase?, expect: Waiter?, update: Waiter?): Boolean

    abstract fun describe(): String

    companion object {
        /**
         * Plain static Java field, so any caller can replace or clear it at any time.
         */
        @JvmField
        var vibrator: Vibrator? = null

        @JvmField
        var enabled: Boolean = true

        /**
         * Reads enabled on every access, so a change to enabled shows immediately.
         */
        val hapticsEnabled: Boolean get() = enabled

        /** Runs [job] in [scope]'s pointer-event scope (awaitPointerEventScope): a press-and-hold voice note's gesture. */
        @JvmStatic
        suspend fun dispatchSuspend(scope: androidx.compose.ui.input.pointer.PointerInputScope,
                                    job: com.dalvitor.pyblock.ui.blake.VoiceRecordingJob) =
            scope.awaitPointerEventScope { with(job) { record() } }

        /**
         * Double-checked lazy creation: the unlocked check gives a lock-free path once the pool
         * exists, and the second check inside the lock stops two racing threads from each creating
         * a Pool(2).
         */
        @JvmStatic
        fun getInstance(): Pool {
            if (Pool.instance != null) return Pool.instance!!
            synchronized(Pool::class.java) {
                if (Pool.instance == null) Pool.instance = Pool(2)
            }
            return Pool.instance!!
        }

        // Maps a single-bit type flag to the index of that bit.
        @JvmStatic
        fun typeToIndex(type: Int): Int = when (type) {
            // Each case is one power of two; 16 gives 4, and anything else, such as 0, 3 or 512,
            // throws with the offending value in the message.
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            else -> throw IllegalArgumentException(
                BlakeHelpers.concatInt(type, "type needs to be >= FIRST and <= LAST, type="),
            )
        }

        /**
         * Same double-checked lazy pattern as getInstance, filling the Registry singleton.
         */
        @JvmStatic
        fun getRegistry(): Registry {
            if (Registry.instance != null) return Registry.instance!!
            synchronized(Registry::class.java) {
                if (Registry.instance == null) Registry.instance = Registry()
            }
            return Registry.instance!!
        }

        /**
         * True when bits 32 to 39 are all zero; values built by packInt or packDouble carry bit 32
         * and so count as specified.
         */
        @JvmStatic
        fun isUnspecified(color: Long): Boolean = (color and 0xff00000000L) == 0L

        @JvmStatic
        fun isWhitespace(code: Char): Boolean = isSpaceLike(code)

        @JvmStatic
        fun isSpaceLike(code: Char): Boolean {
            // Combining both tests also accepts non-breaking spaces, which Character.isSpaceChar
            // matches and Character.isWhitespace does not.
            return Character.isWhitespace(code) || Character.isSpaceChar(code)
        }

        // Reads four bytes at offset as an unsigned little-endian 32-bit value.
        @JvmStatic
        fun readUnsignedIntLe(offset: Int, data: ByteArray): Long {
            // Each byte is masked with 0xff to stop sign extension, and the final mask keeps the
            // result non-negative even when the top byte is 0x80 or more; bytes 01 00 00 80 give
            // 2147483649. The four bytes from offset must lie inside data.
            return (data[offset].toInt() and 0xff or
                    (data[offset + 1].toInt() and 0xff shl 8) or
                    (data[offset + 2].toInt() and 0xff shl 16) or
                    (data[offset + 3].toInt() and 0xff shl 24)).toLong() and
                    0xffff_ffffL
        }

        @JvmStatic
        fun getMainInstance(): MainExecutor {
            if (CoreStatics.mainExecutor != null) return CoreStatics.mainExecutor!!
            synchronized(CoreStatics::class.java) {
                if (CoreStatics.mainExecutor == null) {
                    // The executor's Handler is bound to the main looper, so the work it posts
                    // runs on the main thread.
                    CoreStatics.mainExecutor = MainExecutor(Handler(Looper.getMainLooper()))
                }
            }
            return CoreStatics.mainExecutor!!
        }

        @JvmStatic
        fun Random.nextInt(range: IntRange): Int {
            // The range is inclusive, so values are drawn from Random.Default with an exclusive
            // upper bound of last + 1; 1..6 becomes nextInt(1, 7).
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

            val origin = range.first
            val bound = range.last

            return if (bound < Int.MAX_VALUE) {
                Random.Default.nextInt(origin, bound + 1)
            } else if (origin > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE, last + 1 would overflow, so the window is shifted
                // down by one and the draw shifted back up; the full Int range falls through to a
                // plain nextInt().
                Random.Default.nextInt(origin - 1, bound) + 1
            } else {
                Random.Default.nextInt()
            }
        }

        @JvmStatic
        fun of(vararg namesAndValues: String?): Headers {
            // Names and values alternate, so an odd count cannot pair up; every entry is then
            // trimmed, null entries throw, and each trimmed pair is validated before Headers is
            // built from the trimmed array.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            val trimmed =
                Array(namesAndValues.size) { index ->
                    val entry = namesAndValues[index]
                        ?: throw IllegalArgumentException("Headers cannot be null")
                    entry.trim()
                }
            for (i in 0 until trimmed.size step 2) {
                val name = trimmed[i]
                val value = trimmed[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            return Headers.headersOf(*trimmed)
        }

        @JvmStatic
        fun packFloatPair(value1: Float, value2: Float): Long {
            // The first float's raw bits fill the upper 32 bits and the second's the lower 32; the
            // lower mask matters because toLong sign-extends negative bit patterns, such as those
            // of -1f, into the upper half.
            return value1.toRawBits().toLong() shl 32 or
                    (value2.toRawBits().toLong() and 0xffffffff)
        }

        // Packs the value with the type bits 0x1_0000_0000 in the upper word.
        @JvmStatic
        fun packDouble(value: Double): Long {
            return packLongAndFloat(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun packLongAndFloat(value1: Long, value2: Float): Long {
            // value1 is merged with OR, so callers must leave its low 32 bits zero; toBits is used
            // here rather than toRawBits.
            return value1 or (value2.toBits().toLong() and 0xffffffff)
        }

        @JvmStatic
        fun sp(value: Int): Long = packInt(value)

        @JvmStatic
        fun spUnits(value: Int): Long = packInt(value)

        @JvmStatic
        fun packInt(value: Int): Long {
            // The float goes in the low word under the 0x1_0000_0000 type bit; packInt(16) yields
            // 0x1_4180_0000 because 16f has the bits 0x41800000.
            return packLongAndFloat(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun createTransactionPlan(
            candidates: List<Coin>,
            prefs: Input2,
        ): Pick? {
            // Every candidate is spent as an input, so the input count and the available total
            // both come from the whole list.
            val capacity = candidates.size
            val ceilingTotal = candidates.sumOf { it.value }

            val facts = run {
                val changeAmount: Long
                val fee: Long
                val changeUsed: Boolean

                // In max mode everything minus a one-output fee is sent; with 2 inputs at rate 1
                // the fee is 34 + 296 + 10 = 340, so a 10,000 total sends 9,660, and any remainder
                // under 546 gives no plan.
                if (prefs.max) {
                    changeAmount = ceilingTotal - estimateFee(capacity, 1, prefs.feeRate)
                    if (changeAmount < 546L) return@run null
                    fee = estimateFee(capacity, 1, prefs.feeRate)
                    changeUsed = false
                } else {
                    // Otherwise the requested amount must be positive and covered together with
                    // the one-output fee.
                    changeAmount = prefs.amount
                    if (changeAmount <= 0L || ceilingTotal < changeAmount + estimateFee(capacity, 1, prefs.feeRate)) {
                        return@run null
                    }

                    val leftover = ceilingTotal - changeAmount
                    // A change output is added only when the leftover still holds at least 546
                    // after a two-output fee; with 2 inputs at rate 1 (fee 374), a 1,000 leftover
                    // keeps 374 as the fee and adds change, while an 800 leftover becomes the
                    // whole fee.
                    changeUsed = (leftover - estimateFee(capacity, 2, prefs.feeRate)) >= 546L
                    fee = if (changeUsed) estimateFee(capacity, 2, prefs.feeRate) else leftover
                }

                // Besides the amounts, the facts record how many distinct addresses and which
                // distinct origin ids the inputs come from.
                Facts(
                    changeAmount,
                    capacity,
                    ceilingTotal,
                    fee,
                    changeUsed,
                    candidates.map { it.address }.distinct().size,
                    candidates.map { it.origin.id }.distinct().toSet(),
                    prefs.dest,
                )
            } ?: return null

            // Every candidate id in input order, duplicates kept.
            val optionalCoins = candidates.mapTo(ArrayList()) { it.id }

            val rationale = mutableListOf<Factor>()
            var composite: Int

            // The score starts at 100 when facts.change is false; when it is set, it starts at 75,
            // or 65 if facts.amount is at least 1,000 and a multiple of 10,000.
            if (facts.change) {
                rationale.add(Factor(PrivacyFlag.CHANGE_REUSED, null))
                if (facts.amount >= 1_000L && facts.amount % 10_000L == 0L) {
                    rationale.add(Factor(PrivacyFlag.ROUND_AMOUNT, null))
                    composite = 65
                } else {
                    composite = 75
                }
            } else {
                rationale.add(Factor(PrivacyFlag.NO_CHANGE, null))
                composite = 100
            }

            // Zero addresses, which an empty list would give, counts as one; two addresses cost 25
            // points and three or more cost 40.
            val safeAddrs = maxOf(1, facts.addresses)
            if (safeAddrs == 1) {
                rationale.add(Factor(PrivacyFlag.SINGLE_ADDRESS, null))
            } else {
                composite -= if (safeAddrs >= 3) 40 else 25
                rationale.add(Factor(PrivacyFlag.MERGES_ADDRESSES, safeAddrs))
            }

            val origins = facts.classes
            // Mixing "gebo" with any other origin costs 15 points; other mixes of origins cost 10
            // and record how many origins there are.
            if (origins.contains("gebo") && origins.size > 1) {
                composite -= 15
                rationale.add(Factor(PrivacyFlag.GEBO_JOINED, null))
            } else if (origins.size > 1) {
                composite -= 10
                rationale.add(Factor(PrivacyFlag.ORIGINS_MIXED, origins.size))
            }

            val dn = facts.dest
            // Only the first matching destination case applies, in this order: own, paynym, paid
            // before (minus 12), contact (minus 6), otherwise static (minus 6).
            if (dn.own) {
                rationale.add(Factor(PrivacyFlag.TO_SELF, null))
            } else if (dn.paynym) {
                rationale.add(Factor(PrivacyFlag.PAYNYM, null))
            } else if (dn.paidBefore) {
                rationale.add(Factor(PrivacyFlag.REPEAT_RECIPIENT, null))
                composite -= 12
            } else if (dn.contact) {
                composite -= 6
                rationale.add(Factor(PrivacyFlag.CONTACT_ADDRESS, null))
            } else {
                composite -= 6
                rationale.add(Factor(PrivacyFlag.STATIC_ADDRESS, null))
            }

            // More than three inputs costs 5 points.
            if (facts.inputs > 3) {
                composite -= 5
                rationale.add(Factor(PrivacyFlag.MANY_INPUTS, facts.inputs))
            }

            if (facts.amount > 0) {
                // Whole-number percentage of fee to amount; a fee of 374 on 3,000 gives 12, which
                // records FEE_HEAVY with 12, capped at Int.MAX_VALUE before narrowing.
                val feeToAmountPct = facts.feePaid * 100 / facts.amount
                if (feeToAmountPct >= 10) {
                    rationale.add(
                        Factor(
                            PrivacyFlag.FEE_HEAVY,
                            feeToAmountPct.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                        ),
                    )
                }
            }

            // Penalties can push the sum below zero, so it is clamped; a round 20,000 with change
            // set (65), three addresses (25), mixed origins (15), a repeat recipient (3) and four
            // inputs (-2) ends at 0.
            val verdict = Score(
                composite = composite.coerceIn(0, 100),
                rationale = rationale,
            )

            // Computed from the one-output fee whether or not a change output was chosen.
            val changeItself = ceilingTotal - (facts.amount + estimateFee(candidates.size, 1, prefs.feeRate))
            return Pick(
                optionalCoins,
                verdict,
                facts,
                changeItself,
            )
        }

        @JvmStatic
        fun registerPushDistributor(ctx: Context) {
            // Any exception thrown inside is caught and discarded, so registration failures never
            // reach the caller.
            runCatching {
                val distributors = PushConnector.getDistributors(ctx)
                // With no distributors installed, the method returns early and register is not
                // called.
                if (distributors.isEmpty()) return
                // Only when nothing is saved yet is the first distributor chosen; if the store
                // holds a different one, its acknowledgement is cleared before the new one is
                // saved.
                if (PushConnector.getSavedDistributor(ctx, DistributorStore(ctx), true) == null) {
                    val distributor = distributors.first()
                    DistributorStore(ctx)
                    if (DistributorStore.getDistributor() != distributor) {
                        DistributorStore.setAcknowledged(false)
                        DistributorStore.saveDistributor(distributor)
                    }
                }
                // Reached whenever at least one distributor exists, whether or not one was saved
                // before.
                PushConnector.register(ctx)
            }
        }

        @Composable
        @JvmStatic
        fun rememberActivityResultLauncher(
            contract: ResultContract,
            onResult: (Any?) -> Unit,
        ): ManagedLauncher {
            rememberUpdatedState(contract)
            // The registered callback reads this holder, so it always calls the latest onResult
            // without registering again.
            val currentOnResult = rememberUpdatedState(onResult)
            // rememberSaveable keeps the same random key across state restoration, so the
            // registration keeps its identity.
            val key = rememberSaveable { UUID.randomUUID().toString() }

            // The composition local takes priority; the context chain is searched only when it is
            // absent.
            var owner: ResultRegistryOwner? = ResultOwnerLocals.LocalResultRegistryOwner.current
            if (owner == null) {
                // Walk the context wrappers until one of them is a registry owner.
                var context: Context? = LocalContext.current
                while (context is ContextWrapper && context !is ResultRegistryOwner) {
                    context = context.baseContext
                }
                // The loop stops either on a non-wrapper or on an owner, so a wrapper here must be
                // an owner; a bare non-wrapper context leaves owner null and the next check
                // throws.
                owner = if (context is ContextWrapper) context as ResultRegistryOwner else null
            }
            if (owner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            // A registry owner that is not also a ComponentHost makes this cast throw.
            val activityResultRegistry = (owner as ComponentHost).resultRegistry
            // Holder and launcher are remembered, so callers keep one launcher object while the
            // holder's inner registration is replaced.
            val holder = remember { LauncherHolder() }
            val launcher = remember { ManagedLauncher(holder) }

            // Registration is redone whenever the registry, key or contract changes, and the
            // previous one is unregistered on dispose.
            DisposableEffect(activityResultRegistry, key, contract) {
                holder.launcher = activityResultRegistry.register(key, contract) { result ->
                    currentOnResult.value.invoke(result)
                }
                onDispose {
                    holder.unregister()
                }
            }

            return launcher
        }

        // Formats value / 1000 with up to three fraction digits, using U+2212 as the minus sign.
        @JvmStatic
        fun formatMillis(value: Long, locale: Locale): String = formatThousandths(value, locale)

        /**
         * 12345 becomes "12.345", 1500 becomes "1.5", 1000 becomes "1", and -12345 becomes
         * "−12.345"; the whole part uses the locale's integer format, so grouping separators
         * appear for large values.
         */
        @JvmStatic
        fun formatThousandths(value: Long, locale: Locale): String {
            val negative = value < 0L
            // The absolute value of Long.MIN_VALUE would stay negative, so Long.MAX_VALUE is used
            // in its place.
            val magnitude = if (value == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(value)
            val whole = magnitude / 1000
            val fraction = magnitude % 1000
            val integerFormat = NumberFormat.getIntegerInstance(locale)
            var text = integerFormat.format(whole)
            if (fraction != 0L) {
                // Zero-padding to three digits keeps inner zeros before trailing ones are trimmed:
                // 1005 gives "005" and then "1.005", and 1050 gives "050", then "05", then "1.05".
                val digits = String.format("%03d", fraction).trimEnd('0')
                // The locale's decimal separator is used when its integer format is a
                // DecimalFormat, otherwise a period.
                val separator = (integerFormat as? DecimalFormat)?.decimalFormatSymbols?.decimalSeparator ?: '.'
                text = text + (separator + digits)
            }
            return (if (negative) "\u2212" else "") + text
        }

        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun scrollableArea(
            modifier: Modifier,
            state: ScrollableState,
            orientation: Orientation,
            enabled: Boolean,
            reverseScrolling: Boolean,
            flingBehavior: FlingBehavior?,
            interactionSource: MutableInteractionSource?,
        ): Modifier {
            val context = LocalContext.current
            val config = OverscrollLocals.LocalOverscrollConfig.current
            // The edge-effect overscroll is rebuilt only when the context or config changes;
            // without a config, scrolling gets the no-op effect.
            val overscrollEffect: OverscrollEffect = if (config != null) {
                remember(context, config) { EdgeEffectOverscroll(context, config) }
            } else {
                NoOpOverscroll
            }
            // The clip is applied before the overscroll effect's modifier, and both come ahead of
            // the scrollable node.
            return modifier
                .then(if (orientation == Orientation.Vertical) ScrollClip.verticalClip else ScrollClip.horizontalClip)
                .then(overscrollEffect.effectModifier)
                .scrollable(
                    state,
                    orientation,
                    overscrollEffect,
                    enabled,
                    // In right-to-left layouts horizontal scrolling keeps the given direction.
                    if (LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
                        reverseScrolling
                    } else {
                        // In every other case the flag is inverted before being passed as the
                        // reverse-direction argument.
                        !reverseScrolling
                    },
                    flingBehavior,
                    interactionSource,
                    null,
                )
        }

        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, sequence)
                return
            }
            if (sdk >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, sequence)
                return
            }
            // The start and end are normalized so a backwards selection, with start after end, is
            // handled the same way as a forward one.
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length = sequence.length
            // A selection that reaches outside the text clears the surrounding text instead.
            if (selStart < 0 || selEnd > length) {
                setSurroundingText(info, null, 0, 0)
                return
            }
            val inputVariation = info.inputType and 0xfff
            // Password-type inputs never expose their text.
            if (inputVariation == 129 || inputVariation == 225 || inputVariation == 18) {
                setSurroundingText(info, null, 0, 0)
                return
            }
            // Texts of up to 2048 characters are sent whole with the original selection.
            if (length <= 2048) {
                setSurroundingText(info, sequence, selStart, selEnd)
                return
            }
            val selectionLength = selEnd - selStart
            // A selection longer than 1024 characters is left out of the sent text, leaving a
            // cursor in its place.
            val keptSelection = if (selectionLength > 1024) 0 else selectionLength
            val textAfter = sequence.length - selEnd
            val budget = 2048 - keptSelection
            // Text before the selection may take up to 80% of the remaining budget and text after
            // gets the rest; for a 10,000-character text with selection 5000..5010, the budget is
            // 2038, the after part is 408 and the before part is 1630, starting at 3370.
            var afterCount = minOf(textAfter, budget - minOf(selStart, (budget * 0.8).toInt()))
            var beforeCount = minOf(selStart, budget - afterCount)
            var start = selStart - beforeCount
            // Moving past a leading low surrogate, and dropping a trailing high surrogate, keeps
            // surrogate pairs from being split at either edge.
            if (Character.isLowSurrogate(sequence[start])) {
                start++
                beforeCount--
            }
            if (Character.isHighSurrogate(sequence[selEnd + afterCount - 1])) {
                afterCount--
            }
            val newSelEnd = beforeCount + keptSelection
            val total = newSelEnd + afterCount
            setSurroundingText(
                info,
                if (keptSelection != selectionLength) {
                    TextUtils.concat(
                        sequence.subSequence(start, start + beforeCount),
                        sequence.subSequence(selEnd, afterCount + selEnd),
                    )
                } else {
                    sequence.subSequence(start, total + start)
                },
                beforeCount,
                newSelEnd,
            )
        }

        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // Creates the extras bundle when it is absent, so the puts below always have a target.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder; a null sequence stores null under
            // the same key, which clears the text while the selection values are still written.
            val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        @JvmStatic
        fun titlecase(c: Char, locale: Locale): String {
            val upper = c.toString().uppercase(locale)
            if (upper.length > 1) {
                if (c != '\u0149') {
                    return upper[0] + upper.substring(1).lowercase(Locale.ROOT)
                }
                return upper
            }
            // When the locale's uppercase differs from the root one, as with the Turkish dotted
            // capital I, the locale result wins.
            if (upper != c.toString().uppercase(Locale.ROOT)) {
                return upper
            }
            // Otherwise the Unicode titlecase form is used, which turns U+01C6 into U+01C5 rather
            // than into the all-capital U+01C4.
            return Character.toTitleCase(c).toString()
        }

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)

        // Writes the low 32 bits of value as four little-endian bytes.
        @JvmStatic
        fun writeUnsignedIntLe(value: Long, out: ByteArray, offset: Int) {
            var remaining = value
            var i = 0
            while (i < 4) {
                // Bits above the low 32 are shifted out and never written; 0x80000001 becomes the
                // bytes 01 00 00 80.
                out[offset + i] = (remaining and 0xffL).toByte()
                i++
                remaining = remaining shr 8
            }
        }

        /**
         * The nonlinear converter is used when forScale returns one for this font scale; otherwise
         * a linear converter with the same scale is used.
         */
        @JvmStatic
        fun densityOf(context: Context): DensityWithConverter {
            val fontScale = context.resources.configuration.fontScale
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverters.forScale(fontScale) ?: LinearFontScaleConverter(fontScale),
            )
        }

        @Composable
        @JvmStatic
        fun PopupContainer(
            onDismissRequest: () -> Unit,
            properties: PopupProps = PopupProps(7),
            content: @Composable () -> Unit,
        ) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val parentComposition = rememberCompositionContext()
            val currentContent = rememberUpdatedState(content)
            val popupId = rememberSaveable { UUID.randomUUID() }
            // The popup layout is rebuilt only when the view or density changes; a change of
            // layout direction reaches it through update instead.
            val popupLayout = remember(view, density) {
                PopupWindowLayout(onDismissRequest, properties, view, layoutDirection, density, popupId).apply {
                    composeView.setParentCompositionContext(parentComposition)
                    // The content lambda reads currentContent on each composition, so new content
                    // shows without rebuilding the popup window.
                    composeView.content.value = @Composable { currentContent.value() }
                    composeView.createOnAttach = true
                    composeView.createComposition()
                }
            }
            // Shown once per layout and disposed when the layout leaves the composition or is
            // replaced.
            DisposableEffect(popupLayout) {
                popupLayout.show()
                onDispose { popupLayout.dispose() }
            }
            // Runs after every successful recomposition, pushing the latest dismiss callback,
            // properties and direction to the existing layout.
            SideEffect {
                popupLayout.update(onDismissRequest, properties, layoutDirection)
            }
        }

        @Composable
        @JvmStatic
        fun VerticalLazyList(
            modifier: Modifier,
            state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues,
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = CoreStatics.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit,
        ) {
            // Differs from HorizontalLazyList only in the Boolean (true here, false there) and in
            // which alignment and arrangement slots are filled, with the unused ones passed as
            // null.
            LazyListLayouts.LazyList(
                modifier,
                state,
                contentPadding,
                reverseLayout,
                true,
                flingBehavior,
                userScrollEnabled,
                0,
                horizontalAlignment,
                verticalArrangement,
                null,
                null,
                content,
            )
        }

        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun PinnableItemHost(
            key: Any?,
            index: Int,
            pinnedItemList: PinnedItemList,
            content: @Composable () -> Unit,
        ) {
            // One pinnable item per key and list, reused across recompositions, with its index
            // refreshed on every pass.
            val pinnableItem = remember(key, pinnedItemList) { PinnableItem(key, pinnedItemList) }
            pinnableItem.index.intValue = index
            val parent = PinnableLocals.LocalPinnableItem.current
            // These reads are not recorded, so writing the parent state here does not schedule
            // this scope to recompose.
            Snapshot.withoutReadObservation {
                if (parent !== pinnableItem.parent.value) {
                    pinnableItem.parent.value = parent
                    // While pinned, move the pin from the old parent to the new one.
                    if (pinnableItem.pinsCount.intValue > 0) {
                        // The old parent's handle is released before the new parent is pinned, so
                        // the pin is held on exactly one parent at a time.
                        pinnableItem.parentHandle.value?.release()
                        parent?.pin()
                        pinnableItem.parentHandle.value = parent
                    }
                }
            }
            DisposableEffect(pinnableItem) {
                onDispose { pinnableItem.onDisposed() }
            }
            // Content sees this item as the current pinnable item, which makes it the parent of
            // any host nested inside.
            CompositionLocalProvider(PinnableLocals.LocalPinnableItem provides pinnableItem, content)
        }

        @Composable
        @JvmStatic
        fun HorizontalLazyList(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues,
            reverseLayout: Boolean = false,
            horizontalArrangement: Arrangement.Horizontal,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: FlingBehavior = CoreStatics.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit,
        ) {
            LazyListLayouts.LazyList(
                modifier,
                state,
                contentPadding,
                reverseLayout,
                false,
                flingBehavior,
                userScrollEnabled,
                0,
                null,
                null,
                verticalAlignment,
                horizontalArrangement,
                content,
            )
        }

        @Composable
        @JvmStatic
        fun StackLayout(modifier: Modifier, content: @Composable () -> Unit) {
            // Measurement and placement are delegated entirely to StackMeasurePolicy.
            Layout(content = content, modifier = modifier, measurePolicy = StackMeasurePolicy)
        }

        // Suspends until no pointer of the current event is pressed.
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: PointerScope) {
            // Starting from the current event lets the method return at once when nothing is
            // pressed; later events are read in the Final pass, after earlier passes have seen
            // them.
            var changes = scope.owner.currentEvent.changes
            while (changes.any { it.pressed }) {
                changes = scope.awaitPointerEvent(PointerPass.Final).changes
            }
        }

        @JvmStatic
        suspend fun runInPointerScope(host: PointerInputHost, block: Function<Unit>) {
            // The caller's coroutine context is captured and handed to the pointer-scope block
            // along with the work to run.
            val context = coroutineContext
            host.awaitPointerScope(PointerScopeBlock(context, block, null))
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            // Uses half-open notation, so until is excluded.
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun checkSpecified(value: Long) {
            // Rejects exactly the values that isUnspecified accepts.
            if (isUnspecified(value)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // Only characters from '!' to '~' are allowed, so spaces, control characters and
            // non-ASCII all fail; "Content Type" fails at index 7 with 0x20.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in 0 until name.length) {
                val c = name[i]
                if ('!' > c || c >= '\u007f') {
                    throw IllegalArgumentException(
                        HttpUtil.format(arrayOf<Any>(c.code, i, name), "Unexpected char %#04x at %d in header name: %s"),
                    )
                }
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts radixes 2 to 36 inclusive.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    BlakeHelpers.newBuilderWithIntAndTwo(radix, "radix ", " was not in valid range ")
                        .append(IntRange(2, 36)).toString(),
                )
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            // Tab and the characters from space to '~' pass, and an empty value passes; the
            // message includes the value itself only when the header is not sensitive.
            for (i in 0 until value.length) {
                val c = value[i]
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        HttpUtil.format(arrayOf<Any>(c.code, i, name), "Unexpected char %#04x at %d in %s value") +
                            (if (HttpUtil.isSensitiveHeader(name)) "" else ": $value"),
                    )
                }
            }
        }

        // One-time MAC over data with a 32-byte key, computed in 26-bit limbs.
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // The first 16 key bytes form the multiplier r and the last 16 form the added s.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            val mask = 0x3ffffffL
            // r is split into five 26-bit limbs read at overlapping byte offsets, and the masks
            // also clear the bits that Poly1305 clamping requires.
            val r0 = readUnsignedIntLe(0, key) and 0x3ffffffL
            val r1 = (readUnsignedIntLe(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUnsignedIntLe(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUnsignedIntLe(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUnsignedIntLe(12, key) shr 8) and 0xfffffL
            // The modulus is 2^130 - 5, so 2^130 equals 5 modulo it; limb products that pass 2^130
            // fold back in through these precomputed r * 5 values.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            // Holds 16 message bytes plus one marker byte.
            val block = ByteArray(17)
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var offset = 0
            while (offset < data.size) {
                var count = minOf(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, count)
                // The 1 byte marks the end of the data: in a full block it lands in byte 16, which
                // is 2^128, and in a shorter block it follows the data with zeros after it, so a
                // 5-byte tail becomes data, 1, then 11 zeros.
                block[count] = 1
                if (count != 16) {
                    count++
                    Arrays.fill(block, count, 17, 0.toByte())
                }
                // Each block is added to the accumulator in 26-bit limbs; byte 16 enters the top
                // limb at bit 24, which is bit 128 of the whole number.
                val b0 = h0 + (readUnsignedIntLe(0, block) and mask)
                val b1 = h1 + ((readUnsignedIntLe(3, block) shr 2) and mask)
                val b2 = h2 + ((readUnsignedIntLe(6, block) shr 4) and mask)
                val b3 = h3 + ((readUnsignedIntLe(9, block) shr 6) and mask)
                val b4 = h4 + (((readUnsignedIntLe(12, block) shr 8) and mask) or (block[16].toInt() shl 24).toLong())
                // Schoolbook multiply modulo 2^130 - 5; limbs below 2^27 and r terms below 2^29
                // keep every sum of five products well inside a Long, with carries pushed upward.
                val d0 = b4 * s1 + (b3 * s2 + (b2 * s3 + (b1 * s4 + b0 * r0)))
                val d1 = b4 * s2 + (b3 * s3 + (b2 * s4 + (b1 * r0 + b0 * r1))) + (d0 shr 26)
                val d2 = b4 * s3 + (b3 * s4 + (b2 * r0 + (b1 * r1 + b0 * r2))) + (d1 shr 26)
                val d3 = b4 * s4 + (b3 * r0 + (b2 * r1 + (b1 * r2 + b0 * r3))) + (d2 shr 26)
                val d4 = b4 * r0 + (b3 * r1 + (b2 * r2 + (b1 * r3 + b0 * r4))) + (d3 shr 26)
                h4 = d4 and mask
                // The carry out of the top limb is worth 2^130, so it re-enters the low limb
                // multiplied by 5.
                val carry = (d4 shr 26) * 5L + (d0 and mask)
                h1 = (d1 and mask) + (carry shr 26)
                offset += 16
                h2 = d2 and mask
                h3 = d3 and mask
                h0 = carry and mask
            }
            // Finishes carry propagation so every limb is under 2^26; empty data skips the loop,
            // leaving h at zero and the tag equal to s.
            val f2 = h2 + (h1 shr 26)
            val g2 = f2 and mask
            val f3 = h3 + (f2 shr 26)
            val g3 = f3 and mask
            val f4 = h4 + (f3 shr 26)
            val g4 = f4 and mask
            val f0 = (f4 shr 26) * 5L + h0
            val g0 = f0 and mask
            val g1 = (h1 and mask) + (f0 shr 26)
            // Adding 5 and then subtracting 2^26 from the top limb (2^130 overall) computes h - p,
            // whose sign shows whether h is already reduced.
            val t0 = g0 + 5L
            val t1 = g1 + (t0 shr 26)
            val t2 = g2 + (t1 shr 26)
            val t3 = g3 + (t2 shr 26)
            val t4 = g4 + (t3 shr 26) - 67108864L
            // Constant-time choice between the reduced and the unreduced value.
            val keepMask = t4 shr 63
            val takeMask = keepMask.inv()
            val m1 = (g1 and keepMask) or (t1 and mask and takeMask)
            val m2 = (g2 and keepMask) or (t2 and mask and takeMask)
            val m3 = (g3 and keepMask) or (t3 and mask and takeMask)
            // The five limbs are repacked into four 32-bit words, and s is added modulo 2^128,
            // with each word's overflow carried into the next.
            val out0 = readUnsignedIntLe(16, key) +
                (((g0 and keepMask) or (t0 and mask and takeMask) or (m1 shl 26)) and 0xffffffffL)
            val out1 = readUnsignedIntLe(20, key) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (out0 shr 32)
            val out2 = readUnsignedIntLe(24, key) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (out1 shr 32)
            val out3 = (readUnsignedIntLe(28, key) +
                (((((t4 and takeMask) or (g4 and keepMask)) shl 8) or (m3 shr 18)) and 0xffffffffL) +
                (out2 shr 32)) and 0xffffffffL
            val mac = ByteArray(16)
            writeUnsignedIntLe(out0 and 0xffffffffL, mac, 0)
            writeUnsignedIntLe(out1 and 0xffffffffL, mac, 4)
            writeUnsignedIntLe(out2 and 0xffffffffL, mac, 8)
            writeUnsignedIntLe(out3, mac, 12)
            return mac
        }

        // Converts value in the given unit to milliseconds, saturating at 2^62 - 1.
        @JvmStatic
        fun durationToMillis(value: Long, unit: DurationUnit): Long {
            // Any other unit, such as microseconds or nanoseconds, throws.
            val multiplier = when (unit) {
                DurationUnit.MILLISECONDS -> 1L
                DurationUnit.SECONDS -> 1000L
                DurationUnit.MINUTES -> 60000L
                DurationUnit.HOURS -> 3600000L
                DurationUnit.DAYS -> 86400000L
                else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
            }
            if (value == 0L) return 0L
            // Values of 0 and 1, and a multiplier of 1, skip the size estimate.
            if (value == 1L) return multiplier.coerceAtMost(4611686018427387903L)
            if (multiplier == 1L) return value.coerceAtMost(4611686018427387903L)
            // The product of an a-bit and a b-bit number has at most a + b bits, so up to 62 bits
            // cannot pass the limit and 63 still fits in a Long before clamping; 10^10 seconds is
            // 34 + 10 = 44 bits and gives 10^13. A negative value has no leading zeros and lands
            // in the saturating branch.
            val bits = 128 - value.countLeadingZeroBits() - multiplier.countLeadingZeroBits()
            return if (bits < 63) {
                value * multiplier
            } else if (bits <= 63) {
                (value * multiplier).coerceAtMost(4611686018427387903L)
            } else {
                4611686018427387903L
            }
        }

        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            checkRadix(16)
            // 'a' to 'f' in either case give 10 to 15, and a character outside base 16, such as
            // 'g', throws.
            val digit = Character.digit(c.code, 16)
            if (digit < 0) {
                throw IllegalArgumentException("Char $c is not a digit in the given radix=16")
            }
            return digit
        }

        @JvmStatic
        fun getSharedInstance(): SharedInstance {
            if (SharedInstance.instance != null) return SharedInstance.instance!!
            synchronized(SharedInstance::class.java) {
                if (SharedInstance.instance == null) SharedInstance.instance = SharedInstance()
            }
            return SharedInstance.instance!!
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) return true
            if (!ignoreCase) return false
            // The lowercase comparison of the uppercased forms also matches pairs whose uppercase
            // forms differ but which share a lowercase form.
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun intEquals(first: Int, second: Int): Boolean = first == second

        // Size estimate (10 + 148 per input + 34 per output) times the fee rate, at least 1.
        @JvmStatic
        fun estimateFee(inCount: Int, outCount: Int, feeRate: Long): Long =
            (outCount * 34L + inCount * 148L + 10L) * maxOf(1L, feeRate)

        @JvmStatic
        fun readIntField(key: String, json: JsonObject): Int? {
            // Only non-string primitives are read; a JSON null or a boolean fails both number
            // parses and gives null.
            val primitive = json[key] as? JsonPrimitive ?: return null
            if (primitive.isString) return null
            val number = primitive.longOrNull
            if (number != null) {
                val longValue = number.toLong()
                // A whole number outside the Int range, such as 3000000000, gives null rather than
                // wrapping.
                return if (-2147483648L <= longValue && longValue <= 2147483647L) longValue.toInt() else null
            }
            val doubleValue = primitive.content.toDoubleOrNull() ?: return null
            // Decimal or exponent forms must be whole and below 1e9 in magnitude, so 3.0 gives 3
            // while 2.5 and 5e9 give null.
            return if (doubleValue == Math.rint(doubleValue) && Math.abs(doubleValue) < 1E9) doubleValue.toInt() else null
        }
    }
}
