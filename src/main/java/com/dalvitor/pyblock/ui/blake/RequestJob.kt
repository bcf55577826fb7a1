package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The request BlakeActionTask kind 4 launches (its completion first) with the text and the new value. Only
 * that never-constructed kind names it, and nothing says what it requests: it does nothing.
 */
class RequestJob(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val context: Context,
    private val text: String,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
