package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import app.graphics.PathBuilder
import app.graphics.Paths

/** BrandIcon's brand-mark outline (the files hold no path data for it): a rounded square for SHA, an oval ring for BLAKE. */
object BrandPaths {
    @JvmStatic
    fun runeRingPath(left: Float, top: Float, width: Float, height: Float, radius: Float, isSha: Boolean): PathBuilder {
        val path = Paths.newPath()
        if (isSha) {
            path.addRoundRect(RoundRect(left, top, left + width, top + height, CornerRadius(radius, radius)))
        } else {
            path.addOval(Rect(left, top, left + width, top + height))
        }
        return path
    }
}
