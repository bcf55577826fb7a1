package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The offset of one crop-frame handle (PanelContent's crop overlay): the handle of side [size] px
 * centred on the point ([x], [y]) in px.
 */
class CellOffset(private val x: Float, private val size: Float, private val y: Float) : W3.c_2 {
    override fun g(density: Any?): Any = (density as Density).run {
        IntOffset((x - size / 2f).roundToInt(), (y - size / 2f).roundToInt())
    }
}
