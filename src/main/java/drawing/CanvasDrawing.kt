/*
 * Routes draw calls from Java callers to DrawScope with colors, offsets and sizes packed into Long
 * values. Five methods hand their arguments and mask to Q0.d_2's statics unchanged. drawOval
 * builds its call itself.
 */
package drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/** Stands for DrawScope's $default draw calls under the name some files use (the same as Q0.d_2's). */
object CanvasDrawing {
    /**
     * Passes path, packed color, alpha, style and mask on to Q0.d_2.v in the same order.
     */
    @JvmStatic fun drawPath(ds: DrawScope, path: androidx.compose.ui.graphics.Path, color: Long, alpha: Float, style: Any?, mask: Int) =
        Q0.d_2.v(ds, path, color, alpha, style, mask)

    @JvmStatic fun drawLine(ds: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
        Q0.d_2.T(ds, color, start, end, strokeWidth, cap, mask)

    @JvmStatic fun drawCircle(ds: DrawScope, color: Long, radius: Float, center: Long, style: Any?, mask: Int) =
        Q0.d_2.Z(ds, color, radius, center, style, mask)

    @JvmStatic fun drawRoundRect(ds: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, mask: Int) =
        Q0.d_2.k(ds, color, topLeft, size, cornerRadius, style, mask)

    @JvmStatic fun drawBrushedRect(ds: DrawScope, brush: Any, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) =
        Q0.d_2.m0(ds, brush, topLeft, size, alpha, style, mask)

    /** drawOval(color, topLeft, size, alpha, style, …)$default (mask bit 16: fill). */
    @JvmStatic fun drawOval(ds: DrawScope, color: Long, topLeft: Long, size: Long, style: Any?, mask: Int) {
        // Alpha is fixed at 1f. Style becomes Fill when mask bit 16 is set or style is null, so
        // mask 16 with a stroke still draws filled. Otherwise a Q0.g_2 gives its real stroke, and
        // anything else must already be a DrawStyle or the cast throws.
        ds.drawOval(
            Color(color.toULong()), N0.offset(topLeft), N0.size(size), 1f,
            if (mask and 16 != 0 || style == null) Fill else (style as? Q0.g_2)?.real ?: style as DrawStyle,
        )
    }
}
