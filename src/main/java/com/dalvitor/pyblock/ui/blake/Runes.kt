package com.dalvitor.pyblock.ui.blake

/** The rune drawn before a stratum's row in the pool panel's breakdown. */
object Runes {
    /**
     * The rune of [stratum]. The files name no rune for any of the pool's strata (lotto, chirp,
     * carousel, wavicles, datum), so there is none and each row starts with its label.
     */
    @JvmStatic
    fun forStratum(stratum: String): ReactionIcon? = null
}
