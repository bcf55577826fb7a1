@file:JvmName("K_2")
@file:OptIn(ExperimentalLayoutApi::class)
@file:Suppress("UNCHECKED_CAST")

package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * Stands for androidx.compose.foundation.layout.FlowLayoutKt's FlowRow (GroupLineRenderer's thread
 * header): the files' content (a Function3 over the scope, composer and flags) gets the scope as [S_2].
 */
@Composable
fun a(
    modifier: Modifier? = null, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top, maxItemsInEachRow: Int = Int.MAX_VALUE,
    maxLines: Int = Int.MAX_VALUE, overflow: FlowRowOverflow? = null, content: Function3<*, *, *, *>,
) {
    FlowRow(modifier ?: Modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines,
        overflow ?: FlowRowOverflow.Clip) {
        D0.e.asFunction<Function3<Any?, Any?, Any?, Any?>>(content).invoke(S_2.of(this), currentComposer, 0)
    }
}
