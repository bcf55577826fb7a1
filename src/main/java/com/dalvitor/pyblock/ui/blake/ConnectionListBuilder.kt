package com.dalvitor.pyblock.ui.blake

import app.vault.ScriptType
import app.vault.SeedKeyEntry
import app.vault.SeedStore

/**
 * The keys an imported seed is stored with: its first receive key (segwit, index 0) of [account],
 * derived from the words and the passphrase. The restore scan then adds the addresses it finds.
 */
internal fun ConnectionListBuilder(words: List<String>, phrase: String, passphrase: String, account: Int): List<SeedKeyEntry> =
    listOf(SeedKeyEntry(ScriptType.P2WPKH, SeedStore.deriveKey(words.joinToString(" "), passphrase, ScriptType.P2WPKH, account, 0, 0), 0, 0))
