package app.norravio

/**
 * The way the wallet connection reaches its relays: straight, or through Tor. WalletManager names
 * it ConnectionRoute; the race tries the modes in list order (NorravioRequests.collectResults).
 */
enum class ProbeMode { DIRECT, TOR }
