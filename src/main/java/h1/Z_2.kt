package h1

import androidx.compose.ui.platform.UriHandler

/** Stands for androidx.compose.ui.platform.UriHandler; a real handler reaches project code through [of]. */
interface Z_2 : UriHandler {
    class Of(@JvmField val real: UriHandler) : Z_2, UriHandler by real {
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }

    companion object {
        @JvmStatic fun of(handler: UriHandler): Z_2 = handler as? Z_2 ?: Of(handler)
    }
}
