/*
 * Wraps requestWithContext with a loading flag that is true while the request runs and false after
 * it. The request's Boolean result is returned unchanged.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun LoadingRequestCoroutine(
    request: String,
    context: Context,
    loadingState: MutableState<Boolean>,
    onVerified: MutableState<Any?>
): Boolean {
        loadingState.value = true
        val result = requestWithContext(context, onVerified, request)
        loadingState.value = false
        return result
    }
