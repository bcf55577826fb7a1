package a1

import androidx.compose.ui.input.pointer.PointerInputChange

/** Stands for androidx.compose.ui.input.pointer.PointerInputChange: [c] is its position (packed), a() consume. */
class q_2(@JvmField val real: PointerInputChange) {
    @JvmField val c: Long = N0.pack(real.position.x, real.position.y)

    /** consume(). */
    fun a() = real.consume()
}
