package O0

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Outline

/** Stands for androidx.compose.ui.graphics.Outline.Rounded. */
class H_2(roundRect: RoundRect) : I_2(Outline.Rounded(roundRect))
