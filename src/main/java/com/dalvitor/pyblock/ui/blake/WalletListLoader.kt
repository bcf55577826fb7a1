/*
 * Runs CoroutineModelLoader on the IO dispatcher and stores its result, cast to a list of strings,
 * in the target state.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletListLoader(private val ctx: Context, private val target: MutableState<List<String>>) {
    suspend operator fun invoke() {
        target.value = (withContext(Dispatchers.IO, CoroutineModelLoader(ctx, null) as suspend CoroutineScope.() -> Any?) as List<String>)
    }
}
