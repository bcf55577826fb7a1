package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.actions.ActionCoroutine
import app.canary.ScreenLambda
import com.dalvitor.pyblock.data.wallet.SeedInfo

class CollectSyncState(
    private val items: List<SeedInfo>,
    private val stateA: v0.U_2,
    private val stateB: v0.U_2,
    private val stateC: v0.U_2,
    private val stateD: v0.U_2,
    private val stateE: v0.U_2
) {
    suspend fun run(scope: PointerInputScope) {
        // Shared by the drag callbacks below.
        val dragRef = X3.s_2()
        // The start, drag and end callbacks share one dragRef so they see the same drag: the start
        // clears it, each move adds its amount (ScreenLambda kind 3), and the end (ActionCoroutine
        // kind 4) switches the account when the drag went past 80 either way.
        scope.detectHorizontalDragGestures(
            onDragStart = { dragRef.b = 0f },
            onDragEnd = { ActionCoroutine(items, dragRef, stateA, stateB, stateC, stateD, stateE).a() },
            onHorizontalDrag = { change, amount -> ScreenLambda(3, dragRef).f(change, amount) }
        )
    }

}
