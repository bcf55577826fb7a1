package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor as RealSolidColor

/** Stands for androidx.compose.ui.graphics.SolidColor(color) (a brush; colour packed). */
class SolidColor(color: Long) : O0.K_2(RealSolidColor(Color(color.toULong())))
