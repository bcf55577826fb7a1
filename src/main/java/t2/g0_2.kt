package t2

/** An image's format from its magic bytes; null for bytes that are none of b0_2's formats. */
object g0_2 {
    @JvmStatic
    fun c(bytes: ByteArray): b0_2? {
        fun at(offset: Int, text: String) =
            bytes.size >= offset + text.length && text.indices.all { bytes[offset + it] == text[it].code.toByte() }
        return when {
            at(0, "GIF8") -> b0_2.GIF
            bytes.size >= 8 && bytes[0] == 0x89.toByte() && at(1, "PNG") -> b0_2.PNG
            bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() && bytes[2] == 0xFF.toByte() -> b0_2.JPEG
            at(0, "RIFF") && at(8, "WEBP") -> b0_2.WEBP
            else -> null
        }
    }
}
