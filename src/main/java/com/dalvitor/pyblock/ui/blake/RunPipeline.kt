/*
 * Passes the context, the five states and VerifyCheckHandler to runVerifyCheckJob and suspends
 * until that call returns.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState

class RunPipeline(
    private val context: Context,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>
) {
    suspend fun run() {
        context.runVerifyCheckJob(stateA, stateB, stateC, stateD, stateE, VerifyCheckHandler)
    }

}
