package F0

/** Stands for androidx.compose.runtime.snapshots.StateListIterator: the iterator of an F0.w_2, around the real one. */
class D_2(private val real: MutableListIterator<Any?>) : MutableListIterator<Any?> by real
