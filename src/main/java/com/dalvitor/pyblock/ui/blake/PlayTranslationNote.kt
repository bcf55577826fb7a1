/*
 * Plays a voice note. playTranslationNote fetches the audio bytes on the IO dispatcher, decrypts
 * them when the note carries a key, and checks that they form an audio-only MP4 of AAC tracks. It
 * then writes them to a temporary file and starts a MediaPlayer. On success the player, file,
 * asset path and a finish handle are kept in StickerUtils fields, which VoicePlayer's stop button
 * releases. Every failure path ends with hasError set and a short vibration.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.media.MediaPlayer
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.ApiClient
import app.dm.MediaCrypto
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.Dispatchers
import app.media2.MediaDetector
import app.media2.PlaybackCompletionListener
import app.media2.StickerUtils
import app.media2.TranslationNote
import mp4.FragmentBuffer
import java.io.File
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

suspend fun playTranslationNote(
    note: TranslationNote,
    context: Context,
    isLoading: MutableState<Boolean>,
    hasError: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
) {
    val url = note.key
    val assetPath = note.url
    isLoading.value = true
    hasError.value = false
    // Both branches fetch the same way, capped at 8388608 bytes; the key only decides whether
    // decryption follows.
    var bytes = if (url == null) {
        kotlinx.coroutines.withContext(Dispatchers.IO) { ApiClient.fetchBytes(8388608, assetPath) }
    } else {
        kotlinx.coroutines.withContext(Dispatchers.IO) { ApiClient.fetchBytes(8388608, assetPath) }
    }
    // With a key the fetched bytes are ciphertext; decryption needs both arm and nonce, and
    // missing either makes bytes null, which leads to the error path.
    if (bytes != null && url != null) {
        val payload = bytes
        val key = url
        val arm = note.nonce
        val nonce = note.sha
        bytes = if (arm != null && nonce != null) {
            MediaCrypto.decryptMedia(
                payload,
                key,
                arm,
                nonce,
                MediaCrypto.AAD_AUDIO,
            )
        } else {
            null
        }
    }
    // Loading is cleared before parsing, so the play button is enabled again whatever happens
    // next.
    isLoading.value = false
    if (bytes != null) {
        val appContext = context.applicationContext
        val onFinished = UiStateAction(0, isPlaying)
        StickerUtils.releaseResources()
        var played = false
        // Only MP4 containers holding nothing but AAC sound tracks are played.
        if (bytes.size >= 16 && bytes.size <= 8388608 && MediaDetector.readFourCc(4, bytes) == "ftyp") {
            val brand = MediaDetector.readFourCc(8, bytes)
            if (MediaDetector.audioBrands.contains(brand)) {
                val boxes = FragmentBuffer(bytes)
                // A false result from parsing the whole buffer skips playback and falls through to
                // the error path.
                if (boxes.parse(0, bytes.size, 0)) {
                    val formats = boxes.sampleFormats
                    // The empty check matters because all on an empty list is true.
                    if (formats.isNotEmpty() &&
                        formats.all { it == "mp4a" } &&
                        boxes.handlerTypes.all { it == "soun" }
                    ) {
                        // The nanoTime suffix gives each playback its own file name in the
                        // no-backup directory.
                        val file = File(appContext.noBackupFilesDir, "play-" + System.nanoTime() + ".m4a")
                        played = runCatching {
                            file.writeBytes(bytes)
                            val player = MediaPlayer()
                            // If setup fails, the new player is released here and the exception is
                            // rethrown so the getOrElse branch does the cleanup.
                            try {
                                player.setDataSource(file.absolutePath)
                                player.setOnCompletionListener(PlaybackCompletionListener())
                                player.prepare()
                                player.start()
                            } catch (e: Exception) {
                                runCatching { player.release() }
                                throw e
                            }
                            // Shared state is written only after start succeeds, so a failed setup
                            // never leaves a half-built session in StickerUtils.
                            StickerUtils.mediaPlayer = player
                            StickerUtils.tempFile = file
                            StickerUtils.soundPath = assetPath
                            StickerUtils.sessionHandle = onFinished
                            true
                        }.getOrElse {
                            file.delete()
                            val callback = StickerUtils.sessionHandle
                            // The handle is cleared before it is invoked, so this path runs it at
                            // most once.
                            StickerUtils.sessionHandle = null
                            val current = StickerUtils.mediaPlayer
                            if (current != null) {
                                runCatching { current.stop() }
                                runCatching { current.release() }
                            }
                            StickerUtils.mediaPlayer = null
                            StickerUtils.soundPath = null
                            StickerUtils.tempFile?.delete()
                            StickerUtils.tempFile = null
                            callback?.invoke()
                            false
                        }
                    }
                }
            }
        }
        // Success returns here and skips the error flag and vibration below.
        if (played) {
            isPlaying.value = true
            return
        }
    }
    // Reached when the fetch or decryption gives null, the format checks fail, or the player could
    // not start.
    hasError.value = true
    // Off and on segments alternate: three 30 ms pulses at amplitude 220 with 40 ms gaps; repeat
    // index -1 plays the pattern once.
    val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
    val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
    if (Haptics.enabled) {
        val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            // Any exception from vibrate is swallowed so error feedback cannot throw.
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
        }
    }
}

/** A voice note in a chat row (GroupLineRenderer, MessageBubble2, BlakeMessageContent): play/stop, its bars and length. */
@Composable
fun VoicePlayer(note: TranslationNote, isMine: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on note, so all three states reset when the row shows a different note.
    val isLoading = remember(note) { mutableStateOf(false) }
    val hasError = remember(note) { mutableStateOf(false) }
    val isPlaying = remember(note) { mutableStateOf(false) }
    val tint = if (isMine) LocalContentColor.current else MaterialTheme.colorScheme.primary
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Disabled while loading so a second tap cannot start an overlapping fetch.
        IconButton(enabled = !isLoading.value, onClick = {
            if (isPlaying.value) {
                // Stopping only releases the shared resources; isPlaying is not reset here.
                StickerUtils.releaseResources()
            } else {
                scope.launch { playTranslationNote(note, context, isLoading, hasError, isPlaying) }
            }
        }) {
            Icon(if (isPlaying.value) Icons.Filled.Close else Icons.Filled.PlayArrow, contentDescription = null, tint = tint)
        }
        // Bar progress is all or nothing, 1f while playing and 0f otherwise.
        WaveformBars(note.bars, if (isPlaying.value) 1f else 0f, Modifier.weight(1f).height(24.dp))
        // Seconds format as minutes and zero-padded seconds, so 75 shows as 1:15.
        Text(
            "%d:%02d".format(note.seconds / 60, note.seconds % 60),
            color = if (hasError.value) MaterialTheme.colorScheme.error else tint,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
