package Q0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Stands for androidx.compose.ui.graphics.drawscope.DrawScope and the $default forms of its draw
 * calls (colours, offsets and sizes packed in longs; the last int is the default mask, bit n for
 * the n-th argument after the receiver). A real scope reaches project code through [of].
 */
interface d_2 : DrawScope {
    /** size. */
    fun g(): Long = N0.pack(size.width, size.height)

    /** drawContext. */
    fun I(): A2.h1_2 = A2.h1_2(drawContext)

    /** Dp.toPx(). */
    fun C(dp: Float): Float = dp.dp.toPx()

    /** center. */
    fun X(): Long = N0.pack(center.x, center.y)

    /** Float.toSp() (a packed TextUnit). */
    fun t0(px: Float): Long = p1.packed(px.toSp())

    /** A real draw scope under the project name. */
    class Of(@JvmField val a: DrawScope) : drawing.DrawScope, DrawScope by a

    companion object {
        @JvmStatic fun of(scope: DrawScope): d_2 = scope as? d_2 ?: Of(scope)

        /** drawLine(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode)$default. */
        @JvmStatic fun T(ds: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
            ds.drawLine(
                Color(color.toULong()), Offset(start), Offset(end),
                if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
                if (mask and 16 != 0) StrokeCap.Butt else caps[cap],
            )
        }

        /** drawRect(color, topLeft, size, alpha, style, …)$default. */
        @JvmStatic fun r(ds: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            ds.drawRect(
                Color(color.toULong()),
                if (mask and 2 != 0) Offset.Zero else Offset(topLeft),
                if (mask and 4 != 0) ds.size.offsetSize(if (mask and 2 != 0) Offset.Zero else Offset(topLeft)) else Size(size),
                if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0) Fill else style(style),
            )
        }

        /** drawRect(color, topLeft, size, style)$default (alpha left at its default). */
        @JvmStatic fun r0(ds: DrawScope, color: Long, topLeft: Long, size: Long, style: Any?, mask: Int) {
            r(ds, color, topLeft, size, 1f, style, mask or 8)
        }

        /** drawRect(brush, topLeft, size, alpha, style, …)$default. */
        @JvmStatic fun m0(ds: DrawScope, brush: Any, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            ds.drawRect(
                O0.K_2.real(brush), origin,
                if (mask and 4 != 0) ds.size.offsetSize(origin) else Size(size),
                if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0) Fill else style(style),
            )
        }

        /** drawCircle(color, radius, center, alpha, style, …)$default. */
        @JvmStatic fun Z(ds: DrawScope, color: Long, radius: Float, center: Long, style: Any?, mask: Int) {
            ds.drawCircle(
                Color(color.toULong()),
                if (mask and 2 != 0) ds.size.minDimension / 2f else radius,
                if (mask and 4 != 0) ds.center else Offset(center),
                1f,
                if (mask and 16 != 0) Fill else style(style),
            )
        }

        /** drawCircle(brush, radius, center). */
        @JvmStatic fun p(ds: DrawScope, brush: Any, radius: Float, center: Long) {
            ds.drawCircle(O0.K_2.real(brush), radius, Offset(center))
        }

        /** drawRoundRect(color, topLeft, size, cornerRadius, style, …)$default. */
        @JvmStatic fun k(ds: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            ds.drawRoundRect(
                Color(color.toULong()), origin,
                if (mask and 4 != 0) ds.size.offsetSize(origin) else Size(size),
                if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(cornerRadius),
                if (mask and 16 != 0) Fill else style(style),
            )
        }

        /** drawPath(path, color, alpha, style, …)$default. */
        @JvmStatic fun v(ds: DrawScope, path: Path, color: Long, alpha: Float, style: Any?, mask: Int) {
            ds.drawPath(
                path, Color(color.toULong()),
                if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0) Fill else style(style),
            )
        }

        /** drawImage(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, filterQuality)$default. */
        @JvmStatic fun E(
            ds: DrawScope, image: Any, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
            alpha: Float, style: Any?, filterQuality: Int, mask: Int,
        ) {
            val bitmap = O0.g_2.real(image)
            ds.drawImage(
                bitmap, IntOffset(srcOffset), IntSize(srcSize), IntOffset(dstOffset), IntSize(dstSize),
                if (mask and 32 != 0) 1f else alpha,
                if (mask and 64 != 0) Fill else style(style),
                null,
                androidx.compose.ui.graphics.drawscope.DrawScope.DefaultBlendMode,
                if (mask and 512 != 0) DrawScope.DefaultFilterQuality else listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)[filterQuality],
            )
        }

        private val caps = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)

        private fun style(style: Any?): DrawStyle = when (style) {
            null -> Fill
            is g_2 -> style.real
            else -> style as DrawStyle
        }

        private fun Size.offsetSize(offset: Offset) = Size(width - offset.x, height - offset.y)

        private object Stroke {
            const val HairlineWidth = 0f
        }
    }

    // BM: drawOval(brush, topLeft, size, alpha, style, colorFilter, blendMode) with every argument
    // given (BrandIcon's coin face; style a drawing.FillStyle/StrokeStyle or Q0.g_2, blend mode as its int).
    @Suppress("UNUSED_PARAMETER")
    fun drawBrushOval(brush: Any, topLeft: Long, size: Long, alpha: Float, style: Any?, colorFilter: Any?, blendMode: Int) {
        drawOval(
            O0.K_2.real(brush), Offset(topLeft), Size(size), alpha,
            when (style) {
                null -> Fill
                is g_2 -> style.real
                else -> style as DrawStyle
            },
            colorFilter as androidx.compose.ui.graphics.ColorFilter?,
            // 3 is SrcOver, the one mode the caller gives (BlendMode's constructor is internal).
            DrawScope.DefaultBlendMode,
        )
    }
}

private fun Offset(packed: Long) = N0.offset(packed)
private fun Size(packed: Long) = N0.size(packed)
private fun CornerRadius(packed: Long) = CornerRadius(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
private fun IntOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())
private fun IntSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())
