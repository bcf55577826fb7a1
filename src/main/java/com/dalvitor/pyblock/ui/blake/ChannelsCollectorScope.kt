package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.media2.Video
import kotlinx.coroutines.CoroutineScope

/**
 * The shared-video download ActionTask2 kind 4 launches (phase, clock, job, bytes, the refused and
 * failed flags): VerificationResultHandler fetches, checks and opens the video and fills them.
 */
@Suppress("UNCHECKED_CAST")
class ChannelsCollectorScope(
    private val video: Video,
    private val scope: CoroutineScope,
    private val phase: MutableState<Any?>,
    private val clock: state.Clock,
    private val job: MutableState<Any?>,
    private val bytes: MutableState<Any?>,
    private val refused: MutableState<Any?>,
    private val failed: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        VerificationResultHandler(video, scope, phase as MutableState<DownloadPhase>, clock as v0.a0_2, job as MutableState<String?>,
            bytes as MutableState<ByteArray?>, refused as MutableState<Boolean>, failed as MutableState<Boolean>).run()
    }
}
