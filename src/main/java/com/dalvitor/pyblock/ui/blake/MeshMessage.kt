/*
 * Sweeps the animatable from -0.3 to 1.3 over 900 ms, and only while the visible count is
 * positive.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

private class MeshMessage(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visibleState: MutableState<Int>
) {
    suspend fun run() {
        if (visibleState.value <= 0) return
        // Snapping first restarts the sweep from its start on every run.
        animatable.snapTo(-0.3f)
        animatable.animateTo(1.3f, tween(900))
    }
}
