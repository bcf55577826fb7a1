package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Stands for androidx.compose.ui.graphics.GraphicsLayerModifierKt. */
object a_2 {
    /** graphicsLayer(block): the block gets the layer scope under the project name (O0.M_2). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, block: Function1<*, *>): H0.o_2 =
        H0.o_2.of(modifier.graphicsLayer {
            // a block that is also another arity's function (StateSetter) is called by its project name
            if (block is W3.c_2) block.g(O0.M_2.of(this)) else (block as Function1<Any?, Any?>).invoke(O0.M_2.of(this))
        })
}
