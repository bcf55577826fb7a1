package e1

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.ui.layout.MeasureScope; a real scope reaches project code through [of]. */
interface G_2 : MeasureScope {
    /** Dp.roundToPx(). */
    fun S(dp: Float): Int = dp.dp.roundToPx()

    /** layout(width, height, alignmentLines) { placementBlock }: the block gets the placement scope as O_2. */
    @Suppress("UNCHECKED_CAST")
    fun y(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function1<Any?, Any?>): F_2 =
        F_2.Of(layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placementBlock.invoke(O_2(this)) })

    class Of(@JvmField val real: MeasureScope) : G_2, MeasureScope by real

    companion object {
        @JvmStatic fun of(scope: MeasureScope): G_2 = scope as? G_2 ?: Of(scope)
    }
}
