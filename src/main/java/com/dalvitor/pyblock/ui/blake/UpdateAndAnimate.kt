package com.dalvitor.pyblock.ui.blake

import W.d_2
import androidx.compose.runtime.MutableState as U_2

/** Stores the new value; when it replaces a different one, snaps the animation to 1 and animates it back to 0. */
private class UpdateAndAnimate(
    private val newValue: String,
    private val animator: d_2,
    private val currentValue: U_2<String?>,
) {
    suspend fun run() {
        val value = currentValue.value
        // The first value is stored without animating.
        if (value == null) {
            currentValue.value = newValue
            return
        }
        val newValuePassed = newValue
        if (currentValue.value != newValuePassed) {
            currentValue.value = newValuePassed
            // Snaps to 1 first so every change restarts the animation from full before easing to
            // 0.
            animator.f(1.0f)
            val spec = W.o(520, 0, null, 6)
            animator.c(0.0f, spec)
        }
    }
}
