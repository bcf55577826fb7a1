package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.media2.Video
import kotlinx.coroutines.CoroutineScope

/**
 * The shared-video download ActionTask2 kind 4 launches (phase, clock, job, bytes and two flags). Only that
 * never-constructed kind names it; its work is VerificationResultHandler.run's, which stays out of the build
 * (verifyVideo, its fetch, is written nowhere): it does nothing.
 */
class ChannelsCollectorScope(
    private val video: Video,
    private val scope: CoroutineScope,
    private val phase: MutableState<Any?>,
    private val clock: state.Clock,
    private val job: MutableState<Any?>,
    private val bytes: MutableState<Any?>,
    private val failed: MutableState<Any?>,
    private val done: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
    }
}
