package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

/** Stands for androidx.compose.ui.draw.DrawModifierKt; the block gets the draw scope as Q0.d_2. */
object a_2 {
    /** drawBehind { block }. */
    @JvmStatic
    fun c(m: Modifier, block: Function1<Any?, Any?>): H0.o_2 = H0.o_2.of(m.drawBehind { block.invoke(Q0.d_2.of(this)) })
}
