/*
 * While playingState is true, polls the shared media player every 100 ms and publishes its
 * position over its duration as a fraction. Progress is reset to 0 once the loop ends.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.media2.StickerUtils
import kotlinx.coroutines.delay

/**
 * [PlaybackProgressPoller] publishes the media player's progress every 100 ms while playing.
 */
internal class PlaybackProgressPoller(
    private val playingState: MutableState<Boolean>,
    private val progressState: MutableState<Float>,
) {
    suspend fun run() {
        while (playingState.value) {
            val player = StickerUtils.mediaPlayer
            // A null player, a duration of 0 or less, or an exception each give 0. A position of
            // 2500 out of 10000 gives 0.25.
            val newProgress = if (player == null) 0f else runCatching {
                if (player.duration <= 0) 0f else player.currentPosition.toFloat() / player.duration
            }.getOrDefault(0f)
            progressState.value = newProgress
            delay(100)
        }
        progressState.value = 0f
    }
}
