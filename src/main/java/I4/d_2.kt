package I4

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * R8 merged several static facades into this class: kotlin.ranges.RangesKt (coerceIn y x w z,
 * coerceAtLeast s t, coerceAtMost u, until O0, step I0; the ranges come as c4.b_2),
 * kotlin.comparisons.ComparisonsKt (C compareValues, B compareBy), foundation BorderKt (l border)
 * and ClickableKt (p, q, r clickable), ui AlphaKt (j alpha), okhttp RequestBody.Companion (E create)
 * androidx.core ContextCompat (o checkSelfPermission), kotlin.collections sum (J0), ui-geometry
 * RectKt (e Rect(offset, size)), ComparisonsKt.maxOf (y0), and the app's RestartProvider
 * address (P0).
 */
object d_2 {
    /**
     * The one-slot content composable that MainActivity's root content goes through
     * (app/ui/ComposeLambda kind 1, around the themed content). The files hold nothing of what it
     * adds around its content, so it composes the content as it is.
     */
    @JvmStatic
    fun d(content: D0.e, composer: v0.o_2, changed: Int) {
        content.invoke(composer, changed and 14)
    }

    @JvmStatic
    fun y(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun x(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun w(value: Double, minimumValue: Double, maximumValue: Double): Double = value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun z(value: Long, minimumValue: Long, maximumValue: Long): Long = value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun s(value: Float, minimumValue: Float): Float = value.coerceAtLeast(minimumValue)

    @JvmStatic
    fun t(value: Long, minimumValue: Long): Long = value.coerceAtLeast(minimumValue)

    @JvmStatic
    fun u(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun O0(from: Int, to: Int): c4.b_2 {
        val range = from until to
        return c4.d_2(range.first, range.last, 1)
    }

    @JvmStatic
    fun I0(progression: c4.b_2, step: Int): c4.b_2 {
        val stepped = progression.real() step step
        return c4.b_2(stepped.first, stepped.last, stepped.step)
    }

    @JvmStatic
    fun C(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun B(vararg selectors: Function1<Any?, Comparable<*>?>): H.a_2 {
        val real = compareBy(*selectors)
        return H.a_2 { a, b -> real.compare(a, b) }
    }

    @JvmStatic
    fun l(modifier: Modifier, width: Float, color: Long, shape: Shape): H0.o_2 =
        H0.o_2.of(modifier.border(width.dp, Color(color.toULong()), shape))

    @JvmStatic
    fun p(modifier: Modifier, onClick: Function0<Unit>): H0.o_2 = H0.o_2.of(modifier.clickable(onClick = onClick))

    @JvmStatic
    fun q(modifier: Modifier, onClickLabel: String?, role: Any?, onClick: Function0<Unit>): H0.o_2 =
        H0.o_2.of(modifier.clickable(onClickLabel = onClickLabel, role = role as? Role, onClick = onClick))

    @JvmStatic
    fun r(modifier: Modifier, onClickLabel: String?, onClick: Function0<Unit>): H0.o_2 =
        H0.o_2.of(modifier.clickable(onClickLabel = onClickLabel, onClick = onClick))

    @JvmStatic
    fun j(modifier: Modifier, alpha: Float): H0.o_2 = H0.o_2.of(modifier.alpha(alpha))

    @JvmStatic
    fun E(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)

    @JvmStatic
    fun o(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun J0(values: Iterable<Long>): Long = values.sum()

    /** The address of the app's RestartProvider, as app.media.DecodeClient.restartProviderUri gives it. */
    @JvmStatic
    fun P0(context: Context): android.net.Uri = android.net.Uri.parse("content://" + context.packageName + ".restart")

    /** Rect(offset, size), both packed as two floats. */
    @JvmStatic
    fun e(offset: Long, size: Long): N0.d_2 = N0.d_2(
        androidx.compose.ui.geometry.Rect(
            androidx.compose.ui.geometry.Offset(
                androidx.compose.ui.util.unpackFloat1(offset), androidx.compose.ui.util.unpackFloat2(offset)),
            androidx.compose.ui.geometry.Size(
                androidx.compose.ui.util.unpackFloat1(size), androidx.compose.ui.util.unpackFloat2(size))))

    @JvmStatic
    fun <T : Comparable<T>> y0(a: T, b: T): T = maxOf(a, b)

    // CAM: DispatchTask3 kind 9 (MainActivity's scrub after a failed claim) calls it between the
    // clipboard scrub and the key wipe; the files hold no body for it.
    @JvmStatic
    fun F0(context: Context) {
    }

    // ui/blake RegisterDeviceJob (never constructed) calls it before handing the key to the
    // RestartProvider; the files hold no body for it.
    @JvmStatic
    fun p0(context: Context) {
    }
}
