package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** runs [ContextLambda] on the IO dispatcher and updates the two states from its result. */
suspend fun ToggleStateUpdater(
    enabled   : Boolean,
    context   : Context,
    busyGuard : MutableState<Boolean>,  // busy guard
    deriveOpen: MutableState<Boolean>,  // derive-open flag
) {
    val succeeded = withContext<Boolean>(Dispatchers.IO, ContextLambda(null, context, enabled) as suspend CoroutineScope.() -> Boolean)
    // The guard stays set only when the call failed.
    busyGuard.value = !succeeded
    // On failure the flag is left as it was.
    if (succeeded) deriveOpen.value = !enabled
}
