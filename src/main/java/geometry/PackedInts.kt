package geometry

/** Stands for androidx.compose.ui.unit.IntOffset / IntSize packing: [of] puts a in the high half, b in the low. */
object PackedInts {
    @JvmStatic fun of(a: Int, b: Int): Long = (a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFFL)
}
