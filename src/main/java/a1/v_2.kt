package a1

import androidx.compose.ui.semantics.SemanticsProperties

/** A semantics block (n1.l_2.a) by kind: kind 1 gives the node [value] as its content description. */
class v_2(private val kind: Int, private val value: String) : W3.c_2 {
    override fun g(p1: Any?): Any? {
        if (kind == 1) (p1 as n1.j_2).c(SemanticsProperties.ContentDescription, listOf(value))
        return Unit
    }
}
