package U0

import androidx.compose.ui.graphics.vector.ImageVector

/** Stands for androidx.compose.ui.graphics.vector.ImageVector: {@code a} is the real vector. */
class e(@JvmField val a: ImageVector) {
    override fun equals(other: Any?) = other is e && other.a == a
    override fun hashCode() = a.hashCode()
}
