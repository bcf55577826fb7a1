package A1

import androidx.compose.ui.text.style.TextDecoration

/** Stands for androidx.compose.ui.text.style.TextDecoration: {@code a} is the real decoration. */
class h_2(@JvmField val a: TextDecoration) {
    override fun equals(other: Any?) = other is h_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        /** TextDecoration.Underline. */
        @JvmField val c = h_2(TextDecoration.Underline)

        /** TextDecoration.LineThrough. */
        @JvmField val d = h_2(TextDecoration.LineThrough)
    }
}
