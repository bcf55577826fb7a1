package drawing

import androidx.compose.ui.graphics.PathEffect

/** Stands for androidx.compose.ui.graphics.drawscope.Stroke under the name some files use (the same as Q0.g_2). */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int) :
    Q0.g_2(width, miter, cap, join, pathEffect, mask)
