package util

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/** Stands for Compose's RoundRect(left, top, right, bottom, cornerRadius) with the radius packed (corners.CornerRadii). */
object RoundRects {
    @JvmStatic
    fun roundRectOf(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect =
        RoundRect(left, top, right, bottom, CornerRadius(Float.fromBits((cornerRadius ushr 32).toInt()), Float.fromBits(cornerRadius.toInt())))
}
