package com.dalvitor.pyblock.data.blake

/** Fetches the miner stats via [BlakeMinerApi] and pairs the address with whether it is mining. */
class MiningStatusCheck(private val address: String) {
    suspend operator fun invoke(): Pair<String, Boolean> {
        val stats = BlakeMinerApi.fetchMiner(address)
        // A null stats result reports false instead of failing.
        val isMining = stats != null &&
            stats.isMining()
        return address to isMining
    }
}
