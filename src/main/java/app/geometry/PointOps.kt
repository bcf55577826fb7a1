package app.geometry

/** Stands for androidx.compose.ui.geometry.Offset's x and y of the packed value. */
object PointOps {
    @JvmStatic fun getX(packed: Long): Float = N0.high(packed)

    @JvmStatic fun getY(packed: Long): Float = N0.low(packed)
}
