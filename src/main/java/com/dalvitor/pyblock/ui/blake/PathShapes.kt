package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/** Path shapes the sticker drawings build (BlockAnimation's padlock body). */
object PathShapes {
    /** A rounded rectangle at (x, y), width by height, corners of radius [corner], added to [path]. */
    @JvmStatic
    fun roundedRect(x: Float, y: Float, width: Float, height: Float, corner: Float, path: O0.j_2): O0.j_2 {
        path.addRoundRect(RoundRect(x, y, x + width, y + height, CornerRadius(corner, corner)))
        return path
    }
}
