package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.delay
import okhttp3.Request

/** GET /api/app/blake2b_rigs.php with up to 3 attempts, waiting 2 s and then 5 s between them. */
class RigsFetcher {
    suspend operator fun invoke(): BlakeRentals.Rigs? {
        val maxRetries = 3
        for (attempt in 0 until maxRetries) {
            // Any exception, including a body that fails to decode, becomes null and counts as a
            // failed attempt.
            val parsed = runCatching {
                val req = Request.Builder()
                    .url("https://api.example:8443/api/app/blake2b_rigs.php")
                    .header("Cache-Control", "no-cache")
                    .get().build()
                BlakeRentalClient.httpClient.newCall(req).execute().use { resp ->
                    if (resp.isSuccessful) {
                        val body = resp.body?.string().orEmpty()
                        BlakeRentalClient.json.decodeFromString(BlakeRentals.Rigs.serializer(), body)
                    } else null     // any unsuccessful status falls to the wait below
                }
            }.getOrNull()
            if (parsed != null) return parsed
            // Wait before the next attempt: 2s, then 5s.
            if (attempt < maxRetries - 1) delay((attempt * 3 + 2) * 1000L)
        }
        // Reached only after all three attempts fail, so callers get null instead of an exception.
        return null
    }
}
