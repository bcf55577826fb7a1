package vault

/** A seed in a key export: label, words, whether it has a passphrase (never the passphrase), account. */
data class SeedEntry(val label: String, val words: List<String>, val hasPassphrase: Boolean, val account: Int)
