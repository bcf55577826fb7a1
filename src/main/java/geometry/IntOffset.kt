package geometry

/** Stands for androidx.compose.ui.unit.IntOffset (boxed) under another name: see B1.h_2. */
class IntOffset(packed: Long) : B1.h_2(packed)
