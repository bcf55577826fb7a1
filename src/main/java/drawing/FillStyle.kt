package drawing

import androidx.compose.ui.graphics.drawscope.Fill

/** Stands for androidx.compose.ui.graphics.drawscope.Fill, under the name some files use. */
object FillStyle {
    @JvmField val FILL: Fill = Fill
}
