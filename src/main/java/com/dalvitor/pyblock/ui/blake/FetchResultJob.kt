package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.norravio.LzText

internal suspend fun fetchResultJob(titleState: MutableState<String?>, errorState: MutableState<LzText?>, loadingState: MutableState<Boolean>) {
    // Any other result type leaves both title and error unchanged.
    when (val result = BlakeComposables.runNorravioCall { fetchState() }) {
        is OkResult -> titleState.value = result.value as String
        is ChannelCloseError -> errorState.value = result.error
    }
    // Loading clears once the result has been handled.
    loadingState.value = false
}
