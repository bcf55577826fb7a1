package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The event the pool panel shows in place of the block height (BlakePoolPanel reads [latest]).
 * No file posts one, so it stays null and the panel shows the height.
 */
object ChatEventBus {
    private val current = MutableStateFlow<ChatEvent?>(null)

    @JvmField
    val latest: StateFlow<ChatEvent?> = current
}
