package com.dalvitor.pyblock.data.net

/** Fetch the account id; null when the request fails, the reply is not ok, or the id is blank. */
class AccountIdFetcher {

    suspend fun fetch(): String? {
        val body =
            ProRepo.postBody("GET", "/api/app/account_id.php", null, auth = false) ?: return null
        // Malformed JSON yields null instead of throwing; a whitespace-only id is trimmed to
        // empty, then null.
        return runCatching {
                ProRepo.json.decodeFromString(ProRepo.AccountIdResp.serializer(), body)
            }
            .getOrNull()
            ?.takeIf { it.ok }
            ?.accountId
            ?.trim()
            ?.ifEmpty { null }
    }
}
