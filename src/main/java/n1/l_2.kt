package n1

import H0.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

/** Stands for androidx.compose.ui.semantics.SemanticsModifierKt. The block gets the receiver as j_2. */
object l_2 {
    /** semantics(mergeDescendants) { block }. */
    @JvmStatic
    fun a(m: Modifier, mergeDescendants: Boolean, block: Function1<Any?, Any?>): o_2 =
        o_2.of(m.semantics(mergeDescendants) { block.invoke(j_2(this)) })

    /** clearAndSetSemantics { block }. */
    @JvmStatic
    fun b(m: Modifier, block: Function1<Any?, Any?>): o_2 =
        o_2.of(m.clearAndSetSemantics { block.invoke(j_2(this)) })
}
