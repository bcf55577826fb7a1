package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.HandedStore
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Chain-proof check. Only runs when the local neutrino index is synced.
 *
 * @return "neutrino" when [HandedStore] holds [name] after the check, else null
 */
private suspend fun chainCheck(raw: String, name: String): String? {
    // With an unsynced index, return null without running the check.
    if (!NeutrinoManager.isSyncedViaPeers()) return null
    val check = TxCacheStep(name, raw) { rawHex -> chainLookup(rawHex) }
    // The check runs on the IO dispatcher.
    withContext(Dispatchers.IO) { check(this) }
    // Success is read from HandedStore afterwards, not from the check itself.
    return if (HandedStore.instance.contains(name)) "neutrino" else null
}
