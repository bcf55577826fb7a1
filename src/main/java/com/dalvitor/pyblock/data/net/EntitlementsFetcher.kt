package com.dalvitor.pyblock.data.net

import com.dalvitor.pyblock.data.model.Entitlements

/** Fetch the entitlements; null when the request or the parsing fails. */
class EntitlementsFetcher {

    suspend fun fetch(): Entitlements? {
        val body =
            ProRepo.postBody("GET", "/api/app/entitlements.php", null, auth = false) ?: return null
        // A decode failure is caught here and returned as null rather than propagating to callers.
        return runCatching { ProRepo.json.decodeFromString(Entitlements.serializer(), body) }
            .getOrNull()
    }
}
