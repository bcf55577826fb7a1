package com.dalvitor.pyblock.data.chain

/** The raw transactions (txid to hex) the last partial chain scan returned, and their txids. */
class ChainHints {
    @Volatile var hints: Map<String, String> = emptyMap()
        private set
    @Volatile var txids: Set<String> = emptySet()
        private set

    @Synchronized
    fun update(hints: Map<String, String>, txids: Set<String>) {
        this.hints = hints
        this.txids = txids
    }

    companion object {
        @JvmField val current = ChainHints()
    }
}
