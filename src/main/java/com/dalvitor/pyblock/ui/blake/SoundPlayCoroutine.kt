/*
 * Sets up tap detection on a Compose pointer-input scope. Each tap is handled by a PeerPanel built
 * from the scope, the shared active state, both v0.a0_2 values and the MediaPlayer, so that
 * handler decides what the player does.
 */
package com.dalvitor.pyblock.ui.blake

import app.actions.PeerPanel
import android.media.MediaPlayer
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class SoundPlayCoroutine(
    private val activeState: MutableState<Any?>,
    private val stopState: v0.a0_2,
    private val player: MediaPlayer,
    private val thirdState: v0.a0_2
) {
    /**
     * detectTapGestures keeps waiting for gestures while the pointer input stays active, so play
     * does not return after the first tap.
     */
    suspend fun play(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = PeerPanel(scope, activeState, stopState, player, thirdState)
        )
    }
}
