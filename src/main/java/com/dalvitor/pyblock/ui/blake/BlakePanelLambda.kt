package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * R8 lambda class (Function1), one body per kind. Kind 0: the pool panel's stats card is drawn
 * over a wash of the accent colour whose strength is the animated value (0 none, 1 full), which
 * the pool panel raises when a new block is found and lets fade (BlakePoolPanel).
 */
class BlakePanelLambda(private val pulse: W.d_2, private val kind: Int) : W3.c_2 {
    override fun g(p1: Any?): Any? {
        check(kind == 0) { "BlakePanelLambda kind $kind" }
        val level = (pulse.d() as Float).coerceIn(0f, 1f)
        if (level > 0f) {
            (p1 as DrawScope).drawRect(Color(BlakeTheme.colorAmber.toULong()).copy(alpha = 0.25f * level))
        }
        return Unit
    }
}
