/*
 * Keeps a MediaPlayer looping over the clip between clipStart and clipEnd milliseconds, checking
 * its position every 120 ms until the coroutine is cancelled.
 */
package com.dalvitor.pyblock.ui.blake

import android.media.MediaPlayer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AudioSyncLoop(
    private val playingFlag: MutableState<Boolean>,
    private val player: MediaPlayer,
    private val clipStart: MutableLongState,
    private val clipEnd: MutableLongState,
) {
    suspend fun run() {
        // The playing flag is read only once, here, so clearing it later does not stop the loop.
        if (!playingFlag.value) return
        runCatching {
            player.seekTo(clipStart.longValue.toInt())
            player.start()
        }
        delay(120)
        while (true) {
            // If the position cannot be read, the loop treats it as clipStart, which lies inside
            // the range, so no seek follows.
            val pos = runCatching { player.currentPosition.toLong() }
                .getOrDefault(clipStart.longValue)
            // Jump back to the clip start once playback leaves the clip range
            if (pos >= clipEnd.longValue || pos < clipStart.longValue - 500) {
                // With start 10000 and end 15000, a position of 15000 or 9400 seeks back, while
                // 9600 passes because of the 500 ms slack.
                runCatching { player.seekTo(clipStart.longValue.toInt()) }
            }
            delay(120)
        }
    }
}
