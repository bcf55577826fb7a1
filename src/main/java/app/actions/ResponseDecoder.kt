/*
 * Encrypts a payload, uploads the ciphertext and returns a link, or null if encryption or upload
 * yields nothing. A recording uses MediaCrypto.AAD_AUDIO and an audio link built from its duration
 * and waveform, while other payloads get a media url.
 */
package app.actions

import app.dm.MediaCrypto
import app.media2.PyBlockMediaUtils
import app.media2.RecordingResult
import com.dalvitor.pyblock.data.net.ApiClient

suspend fun responseDecoder(
    recording: RecordingResult?,
    bytes: ByteArray
): String? {
    val bundle = if (recording != null) {
        MediaCrypto.encryptMedia(bytes, MediaCrypto.AAD_AUDIO, 6)
    } else {
        MediaCrypto.encryptMedia(bytes, null, 14)
    }

    val uploadUrl = bundle?.let { ApiClient.postBytes(it.ciphertext) }

    return if (bundle != null && uploadUrl != null) {
        if (recording != null) {
            // Only the first trimmed line of the audio link is returned.
            recording.waveform.let { waveform ->
                PyBlockMediaUtils.buildAudioLink(
                    uploadUrl,
                    bundle,
                    recording.durationSeconds,
                    waveform
                ).trim().lines().first().trim()
            }
        } else {
            MediaCrypto.buildMediaUrl(uploadUrl, bundle)
        }
    } else {
        null
    }
}
