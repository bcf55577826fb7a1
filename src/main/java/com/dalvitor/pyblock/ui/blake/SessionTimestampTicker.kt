package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.mesh.Mine
import kotlinx.coroutines.delay

/**
 * While a [session] is set, writes wall-clock epoch seconds into [lastSeenEpochSeconds]
 * once per second. Exits the loop when [session] goes null.
 */
class SessionTimestampTicker(
    private val session: MutableState<Mine?>,
    private val lastSeenEpochSeconds: MutableLongState,
) {
    suspend fun run() {
        while (session.value != null) {
            // The null check runs before each wait, so one last write can land up to a second
            // after the session clears.
            delay(1_000)
            lastSeenEpochSeconds.longValue = System.currentTimeMillis() / 1_000
        }
    }
}
