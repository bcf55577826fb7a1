package O0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Stands for androidx.compose.ui.graphics.GraphicsLayerScope; a real scope reaches project code through [of]. */
interface M_2 : GraphicsLayerScope {
    /** density. */
    fun a(): Float = density

    /** alpha = value. */
    fun b(value: Float) {
        alpha = value
    }

    /** scaleX = value. */
    fun f(value: Float) {
        scaleX = value
    }

    /** scaleY = value. */
    fun h(value: Float) {
        scaleY = value
    }

    /** translationX = value. */
    fun o(value: Float) {
        translationX = value
    }

    /** A real scope under the project name. */
    class Of(@JvmField val real: GraphicsLayerScope) : M_2, GraphicsLayerScope by real

    companion object {
        @JvmStatic fun of(scope: GraphicsLayerScope): M_2 = scope as? M_2 ?: Of(scope)
    }
}
