package androidx.compose.foundation.layout

import H0.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.foundation.layout.SizeKt (Dp arguments as plain floats). */
object c_2 {
    /** The fillMaxHeight() element. */
    @JvmField val b: o_2 = o_2.of(Modifier.fillMaxHeight())

    /** The fillMaxSize() element. */
    @JvmField val c: o_2 = o_2.of(Modifier.fillMaxSize())

    /** fillMaxHeight(). */
    @JvmStatic fun a(m: Modifier): o_2 = o_2.of(m.fillMaxHeight())

    /** fillMaxSize(). */
    @JvmStatic fun b(m: Modifier): o_2 = o_2.of(m.fillMaxSize())

    /** fillMaxWidth(fraction). */
    @JvmStatic fun c(m: Modifier, fraction: Float): o_2 = o_2.of(m.fillMaxWidth(fraction))

    /** fillMaxWidth(). */
    @JvmStatic fun d(m: Modifier): o_2 = o_2.of(m.fillMaxWidth())

    /** height(dp). */
    @JvmStatic fun e(m: Modifier, height: Float): o_2 = o_2.of(m.height(height.dp))

    /** heightIn(min, max); mask bit 1 leaves min, bit 2 max unspecified. */
    @JvmStatic fun g(m: Modifier, min: Float, max: Float, mask: Int): o_2 = o_2.of(
        m.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
    )

    /** size(dp). */
    @JvmStatic fun j(m: Modifier, size: Float): o_2 = o_2.of(m.size(size.dp))

    /** size(width, height). */
    @JvmStatic fun k(m: Modifier, width: Float, height: Float): o_2 = o_2.of(m.size(width.dp, height.dp))

    /** width(dp). */
    @JvmStatic fun m(m: Modifier, width: Float): o_2 = o_2.of(m.width(width.dp))

    /** widthIn(min, max); mask bit 1 leaves min, bit 2 max unspecified. */
    @JvmStatic fun n(m: Modifier, min: Float, max: Float, mask: Int): o_2 = o_2.of(
        m.widthIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)
    )

    /** wrapContentHeight(). */
    @JvmStatic fun o(m: Modifier): o_2 = o_2.of(m.wrapContentHeight())

    /** wrapContentWidth(align). */
    @JvmStatic fun q(m: Modifier, align: Alignment.Horizontal): o_2 = o_2.of(m.wrapContentWidth(align))
}
