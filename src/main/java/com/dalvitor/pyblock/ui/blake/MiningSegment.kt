package com.dalvitor.pyblock.ui.blake

/**
 * The segments of the mining tab. key is what "pyblockb.mining" keeps under "segment" and what the
 * "pyblock_open_mining" extra names (lowercase).
 */
enum class MiningSegment(val key: String) {
    POOL("pool"),
    CAROUSEL("carousel"),
    WAVICLES("wavicles"),
    RENT("rent");

    companion object {
        /** The segment stored under [key]; null for a missing or unknown key. */
        @JvmStatic
        fun fromKey(key: String?): MiningSegment? = entries.firstOrNull { it.key == key }
    }
}
