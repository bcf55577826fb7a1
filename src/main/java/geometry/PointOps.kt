package geometry

/** Stands for androidx.compose.ui.geometry.Offset (boxed, [packedValue]) and its x and y of the packed value. */
class PointOps(@JvmField val packedValue: Long) {
    override fun equals(other: Any?) = other is PointOps && other.packedValue == packedValue
    override fun hashCode() = packedValue.hashCode()

    companion object {
        @JvmStatic fun x(packed: Long): Float = N0.high(packed)

        @JvmStatic fun y(packed: Long): Float = N0.low(packed)
    }
}
