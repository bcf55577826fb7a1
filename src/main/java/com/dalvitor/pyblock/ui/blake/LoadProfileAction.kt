package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a [BlakeBase] on [Dispatchers.IO] and publishes it through [profileResult].
 */
class LoadProfileAction(
    private val ctx           : Context,
    private val profileResult : MutableState<BlakeBase?>,
) {
    /** Runs the IO read. */
    suspend fun run() {
        // The load runs off the main thread, and the state is set only after it returns, back on
        // the caller's context.
        val profile = withContext(Dispatchers.IO) { ContextDataLoader(ctx) }
        profileResult.value = profile
    }
}
