package n1

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stands for androidx.compose.ui.semantics.SemanticsConfiguration as the receiver of a semantics
 * block: the real receiver under the project name. {@code b} reads its properties by key;
 * {@code c} is set.
 */
class j_2(@JvmField val a: SemanticsPropertyReceiver) : SemanticsPropertyReceiver by a {
    @JvmField
    val b: Map<Any?, Any?> = object : AbstractMap<Any?, Any?>() {
        override val entries: Set<Map.Entry<Any?, Any?>>
            get() = (a as? SemanticsConfiguration)?.associate { it.key as Any? to it.value }?.entries ?: emptySet()

        /** A key under its project name (u_2) reads as the real key. */
        override fun get(key: Any?): Any? = super.get(if (key is u_2) key.real else key)
    }

    fun <T> c(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
}
