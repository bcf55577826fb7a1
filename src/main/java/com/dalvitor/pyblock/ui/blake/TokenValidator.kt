package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.FutharkRepository

class TokenValidator(private val tokenState: MutableState<String>) {
    suspend fun run() {
        // Reads the token at call time; a null token is passed on as is.
        FutharkRepository.loadFuthark(tokenState.value)
    }
}
