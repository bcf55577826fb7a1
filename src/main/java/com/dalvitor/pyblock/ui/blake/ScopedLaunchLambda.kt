package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.launch

/** WaviclesPanel's pull-to-refresh (kind 4): launches the panel's load in its scope, refreshing set while it runs. */
class ScopedLaunchLambda(
    private val scope: n4.c_2,
    private val load: W3.c_2,
    private val refreshingState: v0.U_2,
    private val kind: Int,
) : W3.a_2 {
    override fun a(): Any? {
        refreshingState.value = true
        scope.launch {
            try {
                runLoad(load)
            } finally {
                refreshingState.value = false
            }
        }
        return Unit
    }
}
