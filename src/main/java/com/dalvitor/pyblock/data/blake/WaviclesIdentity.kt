package com.dalvitor.pyblock.data.blake

/**
 * The name the pool lists a miner under in its wavicles stats (BlakeApi.WMiner.identity);
 * WaviclesComposables.WaviclesContent finds the miner of a payout address by it.
 */
object WaviclesIdentity {
    /** The identity of a payout address: the address as the miner set it (the files name no other mapping). */
    @JvmStatic
    fun identityOf(address: String): String = address
}
