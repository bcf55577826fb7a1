package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * WaviclesPanel's load, the suspend block its load effect and its pull-to-refresh run (a Function1
 * over the continuation): [waviclesLoadJob] over the panel's six states, whose initial values
 * (stats, me, an empty map, the address, a null, false) are that job's stats, me, blocks, address,
 * price and loading states.
 */
@Suppress("UNCHECKED_CAST")
class WaviclesLoader(
    private val statsState: v0.U_2,
    private val meState: v0.U_2,
    private val blocksState: v0.U_2,
    private val addressState: v0.U_2,
    private val priceState: v0.U_2,
    private val loadedState: v0.U_2,
    completion: M3.c_2<*>?,
) : W3.c_2 {
    override fun g(p1: Any?): Any? =
        (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)

    suspend fun run() {
        waviclesLoadJob(
            statsState as MutableState<BlakeApi.WaviclesStats?>,
            priceState as MutableState<Double?>,
            blocksState as MutableState<Map<Int, PoolFeed.Block>?>,
            addressState as MutableState<String?>,
            meState as MutableState<PoolFeed.WaviclesMe?>,
            loadedState as MutableState<Boolean>,
        )
    }
}
