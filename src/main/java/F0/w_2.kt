package F0

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Stands for androidx.compose.runtime.snapshots.SnapshotStateList (final in the library), made as
 * w_2() = mutableStateListOf(): the list calls go to the real state list, so reads and writes
 * are snapshot state; its iterators are F0.D_2.
 */
class w_2(@JvmField val real: SnapshotStateList<Any?>) : MutableList<Any?> by real, RandomAccess {
    constructor() : this(mutableStateListOf())

    override fun iterator(): MutableIterator<Any?> = D_2(real.listIterator())

    override fun listIterator(): MutableListIterator<Any?> = D_2(real.listIterator())

    override fun listIterator(index: Int): MutableListIterator<Any?> = D_2(real.listIterator(index))

    override fun equals(other: Any?): Boolean = other is w_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
