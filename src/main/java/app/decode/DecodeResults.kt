package app.decode

import app.frames.AnimatedKeyStream

/** DecodeClient's name for the decode service's answer (app.media2.DecodeResult). */
typealias DecodeResult = app.media2.DecodeResult

/** The service failed or answered something unreadable; or it answered with the header only. */
enum class DecodeResults : DecodeResult {
    Failed,
    ContentMetadata,
}

/** The decoded frames. */
class DecodedFrames(val stream: AnimatedKeyStream) : DecodeResult

/** The little-endian unsigned 16-bit value at offset (as PyBlockMediaUtils.readUint16Le). */
fun readUint16Le(offset: Int, bytes: ByteArray): Int =
    ((bytes[offset + 1].toInt() and 0xFF) shl 8) or (bytes[offset].toInt() and 0xFF)
