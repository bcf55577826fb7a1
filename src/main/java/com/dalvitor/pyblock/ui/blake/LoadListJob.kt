/*
 * Suspend job that fetches listable terms into result, holding loadingOwner true from before the
 * fetch until result is set.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadListJob(
    private val context: Context,
    private val loadingOwner: MutableState<Boolean>,
    private val result: MutableState<List<Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingOwner.value = true
        // A failed fetch yields an empty list, so result is replaced rather than left with old
        // items, and loading still ends.
        val items = runCatching { app.zaldanix.GeboRepository.fetchListableTerms(context) }.getOrDefault(emptyList())
        result.value = items
        loadingOwner.value = false
    }
}
