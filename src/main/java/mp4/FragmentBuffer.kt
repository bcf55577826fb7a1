package mp4

/**
 * The boxes of an MP4 (ISO BMFF) file, walked by PlayTranslationNote before it plays a voice note:
 * the handler type of every track (hdlr) and the format of every sample entry (stsd).
 */
class FragmentBuffer(private val bytes: ByteArray) {
    val handlerTypes = mutableListOf<String>()
    val sampleFormats = mutableListOf<String>()

    /** Walks the boxes from start to end; false when a box is malformed or runs past the end. */
    fun parse(start: Int, end: Int, depth: Int): Boolean {
        if (depth > 8) return false
        var at = start
        while (at + 8 <= end) {
            var size = u32(at)
            var header = 8
            if (size == 1L) {
                if (at + 16 > end) return false
                size = (u32(at + 8) shl 32) or u32(at + 12)
                header = 16
            } else if (size == 0L) {
                size = (end - at).toLong()
            }
            if (size < header || at + size > end) return false
            val boxEnd = (at + size).toInt()
            when (fourCc(at + 4)) {
                "moov", "trak", "mdia", "minf", "stbl" -> if (!parse(at + header, boxEnd, depth + 1)) return false
                "hdlr" -> {
                    // version/flags 4, pre_defined 4, then the handler type
                    if (at + header + 12 > boxEnd) return false
                    handlerTypes += fourCc(at + header + 8)
                }
                "stsd" -> {
                    // version/flags 4, entry count 4, then the entries (size, format, ...)
                    if (at + header + 8 > boxEnd) return false
                    var entry = at + header + 8
                    repeat(u32(at + header + 4).toInt()) {
                        if (entry + 8 > boxEnd) return false
                        val entrySize = u32(entry)
                        if (entrySize < 8 || entry + entrySize > boxEnd) return false
                        sampleFormats += fourCc(entry + 4)
                        entry += entrySize.toInt()
                    }
                }
            }
            at = boxEnd
        }
        return at == end
    }

    private fun fourCc(at: Int) = String(bytes, at, 4, Charsets.ISO_8859_1)

    private fun u32(at: Int): Long =
        ((bytes[at].toLong() and 255) shl 24) or ((bytes[at + 1].toLong() and 255) shl 16) or
            ((bytes[at + 2].toLong() and 255) shl 8) or (bytes[at + 3].toLong() and 255)
}
