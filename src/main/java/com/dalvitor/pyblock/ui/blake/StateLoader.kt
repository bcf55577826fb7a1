package com.dalvitor.pyblock.ui.blake

import app.norravio.PeerAddress
import app.norravio.PeerUri
import state.ObservableValue
import app.vault.AddressRecord

/** Loads the state for the given inputs, publishes it to [stateOut], clears
 *  [loadingState] and reports `false` to [innerFlow]. */
private suspend fun StateLoader(
    repository: PeerAddress,
    settingsHolder: AddressRecord,
    accountState: PeerUri,
    stateOut: ObservableValue<ChannelCloseState>,
    loadingState: ObservableValue<Boolean>,
    innerFlow: (Boolean) -> Unit
) {
    // All outputs are written only after the task result is available.
    val state: ChannelCloseState = runWithVibration(
        PingTaskASKIT(
            repository,
            settingsHolder,
            accountState,
            null
        )
    )
    @Suppress("UNUSED_VARIABLE")
    val entries = sharedItems
    // State is published before loading is cleared, so a reader that sees loading false already
    // finds the new state.
    stateOut.value = state
    loadingState.value = false
    innerFlow(false)
}
