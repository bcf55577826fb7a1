package b0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * Stands for androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl: [b] is the packed
 * constraints; a real scope reaches project code through [of].
 */
class u_2(@JvmField val real: BoxWithConstraintsScope) : BoxWithConstraintsScope by real {
    @JvmField val b: Long = B1.a_2.packed(real.constraints)

    /** maxWidth (in dp). */
    fun b(): Float = real.maxWidth.value

    companion object {
        @JvmStatic fun of(scope: BoxWithConstraintsScope): u_2 = scope as? u_2 ?: u_2(scope)
    }
}
