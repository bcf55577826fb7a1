package A

import androidx.compose.ui.graphics.Shape

/** Stands for androidx.compose.ui.graphics.Shape under the R8 name the files type shapes by. */
interface c_2 : Shape
