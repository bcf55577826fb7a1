package com.dalvitor.pyblock.ui.blake

import app.actions.PeerPanel
import android.media.MediaPlayer
import androidx.compose.foundation.gestures.detectDragGestures
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** MediaPlayerContent's seek strip: a pointer-input block (a1.w_2 hands the scope in as a1.C_2). */
class SoundPlayCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val player: MediaPlayer,
    private val activeState: v0.U_2,
    private val stopState: v0.a0_2,
    private val thirdState: v0.a0_2
) : W3.e {
    @Suppress("UNCHECKED_CAST")
    override fun f(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = { play(scope as a1.C_2) }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    suspend fun play(scope: a1.C_2) {
        // detectDragGestures suspends while pointer input is active, so every drag goes to the same
        // PeerPanel handler.
        val onDrag = PeerPanel(scope, activeState, stopState, player, thirdState)
        scope.detectDragGestures { change, amount -> onDrag.f(a1.q_2(change), N0.c_2(N0.pack(amount.x, amount.y))) }
    }
}
