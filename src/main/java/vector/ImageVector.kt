package vector

/** Stands for androidx.compose.ui.graphics.vector.ImageVector: [a] is the real vector (U0.e is one). */
open class ImageVector(@JvmField val a: androidx.compose.ui.graphics.vector.ImageVector) {
    override fun equals(other: Any?) = other is ImageVector && other.a == a
    override fun hashCode() = a.hashCode()
}
