/*
 * Once a gate check passes, tries to load a secret for the entered text. A null result shows the
 * start string. Otherwise it clears scanning, passes killRequested to BlakeTextStyles.notifyChange
 * and copies the input into statusState.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.vault.SeedStore
import com.dalvitor.pyblock.R

/** Once [RequestGate.checkIdle] passes, loads the entered value and either shows an error or applies it. */
internal suspend fun ValidateInputTask(
    appContext: Context, inputState: MutableState<String>, statusMessage: MutableState<String?>,
    scanning: MutableState<Any?>, killRequested: MutableState<Any>, statusState: MutableState<String?>,
) {
    // If the check fails, no state changes, not even the message.
    if (!RequestGate.checkIdle(appContext.getString(R.string.a_par)))
        return
    if (SeedStore.loadSecret(appContext, inputState.value) == null) {
        statusMessage.value = appContext.getString(R.string.start)
    } else {
        scanning.value = null
        BlakeTextStyles.notifyChange(killRequested)
        statusState.value = inputState.value

    }

}
