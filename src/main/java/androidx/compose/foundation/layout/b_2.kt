package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Stands for androidx.compose.foundation.layout.BoxScopeInstance: [a] is the instance,
 * a(modifier, alignment) is align. The library keeps the object internal to Kotlin, so it is
 * reached through its JVM field.
 */
class b_2 private constructor(private val real: BoxScope) : b0.s_2, BoxScope by real {
    /** Modifier.align(alignment). */
    fun a(modifier: Modifier, alignment: Alignment): H0.o_2 = H0.o_2.of(with(real) { modifier.align(alignment) })

    companion object {
        @JvmField val a = b_2(
            Class.forName("androidx.compose.foundation.layout.BoxScopeInstance").getField("INSTANCE").get(null) as BoxScope
        )
    }
}
