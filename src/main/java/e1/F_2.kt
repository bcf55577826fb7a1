/*
 * Lets a real MeasureResult pass where code expects F_2.
 */
package e1

import androidx.compose.ui.layout.MeasureResult

/** Stands for androidx.compose.ui.layout.MeasureResult. */
interface F_2 : MeasureResult {
    class Of(@JvmField val real: MeasureResult) : F_2, MeasureResult by real
}
