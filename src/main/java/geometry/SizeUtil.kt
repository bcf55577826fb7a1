/*
 * Each method passes the packed value to N0.size and returns one field of what it gives; getWidth
 * and getHeight call width and height, so the two pairs always agree.
 */
package geometry

/** Stands for androidx.compose.ui.geometry.Size's members on the packed value. */
object SizeUtil {
    @JvmStatic fun width(size: Long): Float = N0.size(size).width

    @JvmStatic fun height(size: Long): Float = N0.size(size).height

    @JvmStatic fun getWidth(size: Long): Float = width(size)

    @JvmStatic fun getHeight(size: Long): Float = height(size)

    @JvmStatic fun minDimension(size: Long): Float = N0.size(size).minDimension
}
