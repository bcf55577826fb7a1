package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media2.TranslationNote
import kotlinx.coroutines.CoroutineScope

/**
 * The job DraftActionTask's default kind launches for a note (url, length, key, nonce, sha) when
 * nothing plays. Only that never-constructed kind names it and no file holds its body: it does nothing.
 */
class TranslationJob(
    private val note: TranslationNote,
    private val context: Context,
    private val busy: MutableState<Any?>,
    private val result: MutableState<Any?>,
    private val playing: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
