package e1

import androidx.compose.ui.layout.Placeable

/** Stands for androidx.compose.ui.layout.Placeable: width [b], height [n]; [real] is the real one. */
class P_2(@JvmField val real: Placeable) {
    @JvmField val b: Int = real.width
    @JvmField val n: Int = real.height
}
