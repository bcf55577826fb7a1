@file:JvmName("NwcJoins")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

// The @Composable halves of NwcUtils' joins.

/** Canvas(modifier, onDraw): the draw block gets the draw scope under the project name. */
@Composable
fun drawCanvas(modifier: Modifier, onDraw: Function1<Any?, Any?>) {
    Canvas(modifier) { onDraw.invoke(Q0.d_2.of(this)) }
}

/** rememberSaveable(inputs, saver, init). */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberSaved(inputs: Array<Any?>, saver: Saver<*, *>, init: Function0<*>): Any =
    rememberSaveable(*inputs, saver = saver as Saver<Any, Any>) { init.invoke()!! }
