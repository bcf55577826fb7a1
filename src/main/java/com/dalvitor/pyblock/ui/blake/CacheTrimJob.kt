package com.dalvitor.pyblock.ui.blake

import c0.y_2

/**
 * Once [keepCount] is positive, moves [cache] to its last index (clamped at
 * zero); any failure is ignored.
 */
private class CacheTrimJob(
    private val cache: y_2,
    private val keepCount: Int,
) {
    suspend fun trim() {
        if (keepCount <= 0) return
        runCatching {
            // An m of 0 or less gives index 0 rather than a negative one.
            val lastIndex = (cache.h().m - 1).coerceAtLeast(0)
            cache.f(lastIndex)
        }
    }
}
