package geometry

/** Stands for androidx.compose.ui.unit.Density under another name (B1.b_2 is one). */
interface Density : androidx.compose.ui.unit.Density
