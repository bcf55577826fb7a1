package app.frames

/**
 * Decoded animation frames: width × height RGBA pixels per frame (4 bytes each), with each
 * frame's display time in ms.
 */
class AnimatedKeyStream(
    val width: Int,
    val height: Int,
    val delays: IntArray,
    val frames: List<ByteArray>,
)
