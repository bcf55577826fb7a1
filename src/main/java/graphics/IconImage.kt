package graphics

/** Stands for androidx.compose.ui.graphics.vector.ImageVector: [a] is the real vector (as U0.e). */
class IconImage(a: androidx.compose.ui.graphics.vector.ImageVector) : vector.ImageVector(a)
