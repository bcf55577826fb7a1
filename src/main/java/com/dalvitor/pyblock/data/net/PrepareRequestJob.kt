package com.dalvitor.pyblock.data.net

import app.tor.TorManager

class PrepareRequestJob (private val token: String) { suspend fun run(): ByteArray? {
    // The URL is checked before waiting for Tor, so a rejected URL returns null at once.
    if (!ApiClient.isAllowedUrl(token)) return null
    if (!TorManager.waitForTor()) return null; return ApiClient.fetchBytes(3145728, token)

} }
