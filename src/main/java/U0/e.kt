package U0

import androidx.compose.ui.graphics.vector.ImageVector

/** Stands for androidx.compose.ui.graphics.vector.ImageVector: {@code a} is the real vector. */
class e(a: ImageVector) : vector.ImageVector(a)
