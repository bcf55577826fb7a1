package a1

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Stands for androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl, the scope a
 * pointerInput block runs in: [V] is its size (packed) when the block started, which is on the
 * first pointer event, after layout.
 */
class C_2(@JvmField val real: PointerInputScope) : PointerInputScope by real {
    @JvmField val V: Long = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xFFFFFFFFL)
}
