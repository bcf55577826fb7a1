package app.geometry

/** Stands for androidx.compose.ui.geometry.Size.minDimension on the packed value. */
object SizeMath {
    @JvmStatic fun minDimension(size: Long): Float = N0.size(size).minDimension
}
