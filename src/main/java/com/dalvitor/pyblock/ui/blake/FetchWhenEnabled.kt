/*
 * Looks up the account for key through the screen's dao and stores it in resultState, only when
 * enabled is true.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.ixderex.AccountInfo

class FetchWhenEnabled(
    private val enabled: Boolean,
    private val source: ScreenDependencies,
    private val key: String,
    private val resultState: MutableState<AccountInfo?>
) {
    suspend fun run() {
        if (enabled) resultState.value = source.dao.resolve(key)
    }
}
