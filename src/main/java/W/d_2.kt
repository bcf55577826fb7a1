package W

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

/** Stands for androidx.compose.animation.core.Animatable (of a Float): [a] is the real one. */
class d_2(@JvmField val a: Animatable<Float, *>) {
    constructor(initial: Float) : this(Animatable(initial))

    /** getValue. */
    fun d(): Any = a.value

    /** snapTo(target). */
    suspend fun f(target: Any?) = a.snapTo((target as Number).toFloat())

    /** animateTo(target, spec). */
    @Suppress("UNCHECKED_CAST")
    suspend fun c(target: Float, spec: Any?) = a.animateTo(target, spec as AnimationSpec<Float>)
}
