@file:JvmName("BrandDrawingKt")

package drawutil

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawTransform
import app.graphics.ColorAlpha
import app.norravio.KeyStore2

// Compose graphics names BrandIcon uses (made-up package drawutil).

/** Stands for Compose's Color factories as BrandIcon calls them: hsl in R8's form, a vertical gradient brush. */
object ColorConvert {
    /** Color.hsl(hue, saturation, lightness, alpha, colorSpace)$default as a packed colour (mask bit 3: alpha 1). */
    @JvmStatic
    fun hsl(hue: Float, saturation: Float, lightness: Float, alpha: Float, mask: Int): Long =
        Color.hsl(hue, saturation, lightness, if ((mask and 8) != 0) 1f else alpha).value.toLong()

    /** Brush.verticalGradient(colors, startY, endY). */
    @JvmStatic
    fun linearBrush(colors: List<*>, startY: Float, endY: Float): graphics.GradientBrush =
        graphics.GradientBrush(Brush.verticalGradient(colors.map { Color((it as ColorAlpha).value.toULong()) }, startY, endY))
}

/** Stands for DrawTransform under the name BrandIcon casts a withTransform block's transform to (R8's argument order). */
class TransformState(@JvmField val real: DrawTransform) {
    fun translate(left: Float, top: Float) = real.translate(left, top)

    /** rotate(degrees) about pivot (packed offset). */
    fun rotate(pivot: Long, degrees: Float) = real.rotate(degrees, N0.offset(pivot))

    /** scale(scaleX, scaleY) about pivot (packed offset). */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) = real.scale(scaleX, scaleY, N0.offset(pivot))

    companion object {
        /** The draw context of a withTransform block over [context]: KeyStore2's draw part with this transform. */
        @JvmStatic
        fun blockOf(context: androidx.compose.ui.graphics.drawscope.DrawContext): KeyStore2 =
            KeyStore2(context, TransformState(context.transform))
    }
}

/** withTransform's finally and the brand mark's width, as BrandIcon calls them. */
object HashMix {
    /** Restores the canvas and the size saved before a withTransform block. */
    @JvmStatic
    fun restore(block: KeyStore2, previousSize: Long) = block.restore(previousSize)

    /** The brand mark's width (the files don't give the formula): ratio of its height plus pad. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fitWidth(height: Float, stroke: Float, ratio: Float, pad: Float): Float = height * ratio + pad
}
