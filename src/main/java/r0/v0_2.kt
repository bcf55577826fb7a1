package r0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** Stands for androidx.compose.material3.SheetState: [a] is the real state. */
@OptIn(ExperimentalMaterial3Api::class)
class v0_2(@JvmField val a: SheetState) {
    override fun equals(other: Any?) = other is v0_2 && other.a == a
    override fun hashCode() = a.hashCode()
}
