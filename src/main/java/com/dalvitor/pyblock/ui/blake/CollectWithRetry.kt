package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.ScreenContentLambda

/** Runs [Z.L_2.d] on [scope] with a handler built from [onEvent] and [seedState]. */
internal suspend fun CollectWithRetry(
    scope: a1.C_2,
    onEvent: Function2<Any?, Any?, Any?>,
    seedState: MutableState<Any>,
) {
    // seedState goes to the handler and is not read here.
    Z.L_2.d(scope, null, ScreenContentLambda(onEvent, 9, seedState), 7)
}
