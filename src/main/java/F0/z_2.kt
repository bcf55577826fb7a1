package F0

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Stands for androidx.compose.runtime.snapshots.SnapshotStateMap, made as z_2() = mutableStateMapOf(), around the real map. */
class z_2(@JvmField val real: SnapshotStateMap<Any?, Any?>) : MutableMap<Any?, Any?> by real {
    constructor() : this(mutableStateMapOf())

    override fun equals(other: Any?): Boolean = other is z_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
