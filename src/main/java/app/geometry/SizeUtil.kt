package app.geometry

/** Stands for androidx.compose.ui.geometry.Size's members on the packed value, under the name some files use. */
object SizeUtil {
    @JvmStatic fun width(size: Long): Float = N0.size(size).width

    @JvmStatic fun height(size: Long): Float = N0.size(size).height

    @JvmStatic fun minSide(size: Long): Float = N0.size(size).minDimension
}
