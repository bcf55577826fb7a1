package androidx.compose.foundation.layout

import H0.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Stands for androidx.compose.foundation.layout.PaddingKt with OffsetKt, AspectRatioKt and
 * IntrinsicKt (Dp arguments as plain floats).
 */
object a_2 {
    /** PaddingValues(all). */
    @JvmStatic fun a(all: Float): b0.i0_2 = b0.i0_2(all, all, all, all)

    /** aspectRatio(ratio). */
    @JvmStatic fun b(m: Modifier, ratio: Float): o_2 = o_2.of(m.aspectRatio(ratio))

    /** height(IntrinsicSize) by the enum's ordinal (0 Min, 1 Max). */
    @JvmStatic fun c(m: Modifier, size: Int): o_2 = o_2.of(m.height(IntrinsicSize.entries[size]))

    /** offset { … }: the block gets the density under its project name (B1.b_2) and gives the offset in pixels. */
    @JvmStatic fun d(m: Modifier, offset: kotlin.jvm.functions.Function1<Any?, Any?>): o_2 =
        o_2.of(m.offset { offset.invoke(B1.b_2.of(this)).let { if (it is B1.h_2) it.real() else it as IntOffset } })

    /** offset(x, y). */
    @JvmStatic fun e(m: Modifier, x: Float, y: Float): o_2 = o_2.of(m.offset(x.dp, y.dp))

    /** Modifier.padding(paddingValues). */
    @JvmStatic fun f(padding: PaddingValues): o_2 = o_2.of(Modifier.padding(padding))

    /** padding(all). */
    @JvmStatic fun g(m: Modifier, all: Float): o_2 = o_2.of(m.padding(all.dp))

    /** padding(horizontal, vertical). */
    @JvmStatic fun h(m: Modifier, horizontal: Float, vertical: Float): o_2 =
        o_2.of(m.padding(horizontal.dp, vertical.dp))

    /** padding(horizontal, vertical); mask bit 1 leaves horizontal, bit 2 vertical at 0. */
    @JvmStatic fun i(m: Modifier, horizontal: Float, vertical: Float, mask: Int): o_2 = o_2.of(
        m.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    )

    /** padding(start, top, end, bottom). */
    @JvmStatic fun j(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): o_2 =
        o_2.of(m.padding(start.dp, top.dp, end.dp, bottom.dp))

    /** padding(start, top, end, bottom); mask bits 1, 2, 4, 8 leave each side at 0. */
    @JvmStatic fun k(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): o_2 = o_2.of(
        m.padding(
            if (mask and 1 != 0) 0.dp else start.dp,
            if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp,
            if (mask and 8 != 0) 0.dp else bottom.dp
        )
    )
}
