package b0

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/**
 * Stands for the alignment lambda of Arrangement.spacedBy(space, Alignment.Horizontal)
 * ({ size, layoutDirection -> alignment.align(0, size, layoutDirection) }, R8's merged lambda: arity,
 * id). Its one use, ScreenContent's icon row, centres the group: Alignment.CenterHorizontally.
 */
class i_2(arity: Int, val id: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int =
        Alignment.CenterHorizontally.align(0, size, layoutDirection)
}
