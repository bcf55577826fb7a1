/*
 * Evaluates AvailabilityCheck on the IO dispatcher and stores the resulting Boolean in flagState.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private suspend fun loadFlagTask(appContext: Context, flagState: androidx.compose.runtime.MutableState<Boolean>) {
    // AvailabilityCheck is cast to a suspend receiver lambda and invoked with this IO scope.
    val availableFlag = withContext(Dispatchers.IO) {
        (AvailabilityCheck(appContext, null) as suspend CoroutineScope.() -> Boolean)(this)
    }
    flagState.value = availableFlag
}
