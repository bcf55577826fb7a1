package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.FutharkRepository

class TokenValidator(
    private val tokenState: MutableState<String>,
    completion: Any? = null,  // FutharkViews launches it as a LaunchedEffect block
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(launched: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Reads the token at call time; a null token is passed on as is.
        FutharkRepository.loadFuthark(tokenState.value)
    }
}
