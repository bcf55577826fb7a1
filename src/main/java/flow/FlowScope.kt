package flow

/**
 * Stands for androidx.compose.ui.input.pointer.PointerInputScope, the scope a pointerInput block
 * runs in; the same as a1.C_2, which holds the real one.
 */
typealias FlowScope = a1.C_2
