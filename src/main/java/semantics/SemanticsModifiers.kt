package semantics

import androidx.compose.ui.Modifier
import java.util.concurrent.atomic.AtomicInteger

/** Stands for androidx.compose.ui.semantics.SemanticsModifierKt, under the name some files use. */
object SemanticsModifiers {
    /** The library's counter of semantics ids (kept private in its file, so read through its field). */
    @JvmField val idCounter: AtomicInteger = Class.forName("androidx.compose.ui.semantics.SemanticsModifierKt")
        .getDeclaredField("lastIdentifier").apply { isAccessible = true }.get(null) as AtomicInteger

    /** Modifier.semantics(mergeDescendants, properties) (the receiver under the project name, as n1.l_2.a). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): H0.o_2 =
        n1.l_2.a(modifier, mergeDescendants, properties as Function1<Any?, Any?>)
}
