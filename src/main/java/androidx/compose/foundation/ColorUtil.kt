package androidx.compose.foundation

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/**
 * A class R8 merged from several libraries: foundation's ClickableKt and BorderKt (border widths in
 * dp as plain numbers, colours packed), kotlin's comparisons and ranges, ContextCompat, and
 * EmojiCompat's initializer.
 */
object ColorUtil {
    /** Modifier.clickable(onClick = onClick). */
    @JvmStatic fun clickable(modifier: Modifier, onClick: Function0<*>): H0.o_2 =
        H0.o_2.of(modifier.clickable { onClick.invoke() })

    /** Modifier.clickable(onClickLabel = label, role = role, onClick = onClick). */
    @JvmStatic fun clickable(modifier: Modifier, label: String?, role: Any?, onClick: Function0<*>): H0.o_2 =
        H0.o_2.of(modifier.clickable(onClickLabel = label, role = role as Role?) { onClick.invoke() })

    /** The same clickable, under the name some files use. */
    @JvmStatic fun clickableWithLabel(modifier: Modifier, label: String?, role: Any?, onClick: Function0<*>): H0.o_2 =
        clickable(modifier, label, role, onClick)

    /** The same clickable, under the name some files use. */
    @JvmStatic fun withClick(modifier: Modifier, onClick: Function0<*>): H0.o_2 = clickable(modifier, onClick)

    /** Modifier.border(width, color, shape). */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): H0.o_2 =
        H0.o_2.of(modifier.border(width.dp, Color(color.toULong()), shape))

    /** The same border, under the name some files use. */
    @JvmStatic fun withBorder(modifier: Modifier, width: Float, color: Long, shape: Shape): H0.o_2 =
        border(modifier, width, color, shape)

    /** compareValues(a, b). */
    @JvmStatic fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int =
        @Suppress("UNCHECKED_CAST") kotlin.comparisons.compareValues(a as Comparable<Any>?, b as Comparable<Any>?)

    /** Long.compare(a, b). */
    @JvmStatic fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)

    /** compareBy(selectors): the first selector whose values differ decides. */
    @JvmStatic fun compareBy(vararg selectors: Function1<Any?, Comparable<*>?>): Comparator<Any?> =
        kotlin.comparisons.compareBy(*selectors.map { s -> { v: Any? -> s.invoke(v) } }.toTypedArray())

    /** value.coerceIn(min, max). */
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** value.coerceIn(min, max). */
    @JvmStatic fun coerceIn(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /** The same coerceIn, under the names some files use. */
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic fun clampLong(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /** Whether two values of an int-backed value class (LineBreak's strategy …) are equal. */
    @JvmStatic fun strategyEquals(a: Int, b: Int): Boolean = a == b

    /** The sum of a list of sizes (List<Long>.sum()). */
    /** from until to (kotlin.ranges), as I4.d_2.O0. */
    @JvmStatic fun until(from: Int, to: Int): c4.b_2 = I4.d_2.O0(from, to)

    /** progression step n (kotlin.ranges.step). */
    @JvmStatic fun step(progression: c4.b_2, step: Int): c4.b_2 =
        (progression.real() step step).let { c4.b_2(it.first, it.last, it.step) }

    @JvmStatic fun sumFfiConverterInt(sizes: List<*>): Long = sizes.sumOf { (it as Number).toLong() }

    /** ContextCompat.checkSelfPermission(context, permission). */
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /** ContextCompat.getMainExecutor(context). */
    @JvmStatic fun mainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)

    /** EmojiCompat.init(context): the bundled-font-free default configuration. */
    @JvmStatic fun initialize(context: Context) {
        androidx.emoji2.text.EmojiCompat.init(context)
    }
}
