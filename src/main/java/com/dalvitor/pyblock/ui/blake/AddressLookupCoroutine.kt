package com.dalvitor.pyblock.ui.blake

/** Suspending lookup that forwards the key to [RequestGate.checkIdle]. */
val addressLookup: suspend (String) -> Any? = { key -> RequestGate.checkIdle(key) }

/** The lookup ScreenDependencies holds as `cache`; [sync] runs [addressLookup] (ScheduleSyncCoroutine). */
class AddressLookupCoroutine {
    suspend fun sync(key: String): Any? = addressLookup(key)
}
