package com.dalvitor.pyblock.data.blake

/** The miner service's base address, as BlakeMinerApi.fetchConnect reads it (its host, as fetchMiner names it). */
object Config {
    const val blakeMinerBase = "https://miner.example:8443"
}
