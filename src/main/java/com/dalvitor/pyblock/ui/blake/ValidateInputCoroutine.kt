/*
 * Looks up penalty status for the current query only in lounge mode, and discards the result.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

private suspend fun ValidateInputCoroutine(
    isLounge: Boolean,
    query: MutableState<String>
) {
    if (isLounge) {
        PenaltyStatusRepository.lookupPenaltyStatus(query.value)
    }
}
