/*
 * Suspend function object that waits up to 30 seconds for Tor, then sends a request through
 * ProRepo.sendWithAuth with Tor routing on.
 */
package com.dalvitor.pyblock.data.net

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope

class DeviceSignedPostCall(
    private val method: String,
    private val path: String,
    private val body: ByteArray?,
) : suspend (CoroutineScope) -> Pair<Int, String?> {
    override suspend fun invoke(p1: CoroutineScope): Pair<Int, String?> {
        // A timed-out wait returns status -1 with no body.
        if (!TorManager.awaitReady(30_000L)) return -1 to null
        return ProRepo.sendWithAuth(method, path, body, true)
    }
}
