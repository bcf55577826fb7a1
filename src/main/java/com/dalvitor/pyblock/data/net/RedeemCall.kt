/*
 * Redeems a code by normalizing it and posting it through ProRepo.sendWithAuth without root
 * routing. The status and the decoded RedeemResp are then mapped onto TierOk or a TierFailed kind.
 */
package com.dalvitor.pyblock.data.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RedeemCall(
    private val code: String,
    completion: Any? = null,
) : suspend (CoroutineScope) -> TierResult {
    override suspend fun invoke(p1: CoroutineScope): TierResult {
        val body =
            buildJsonObject {
                put("code", ProRepo.normalizeRedeemCode(code))
            }.toString().toByteArray(Charsets.UTF_8)
        val (status, text) = ProRepo.sendWithAuth("POST", "/api/app/redeem.php", body, false)
        // Known statuses map straight to failure kinds before the body is looked at.
        return when (status) {
            -1 -> TierFailed(TierErrorKind.NETWORK)
            409 -> TierFailed(TierErrorKind.USED)
            429 -> TierFailed(TierErrorKind.RATE_LIMITED)
            400 -> TierFailed(TierErrorKind.INVALID)
            else -> {
                val parsed = text?.let { runCatching { ProRepo.json.decodeFromString(ProRepo.RedeemResp.serializer(), it) }.getOrNull() }
                // Success needs a 2xx status, ok=true and a non-blank tier; a 200 with ok=false,
                // or an unmapped status such as 500, gives SERVER.
                if (status in 200..299 && parsed?.ok == true && parsed.tier.isNotBlank()) {
                    // The expiry must parse as a Long; a missing or non-numeric value becomes 0.
                    TierOk(parsed.tier, parsed.tierExpiresAt?.toLongOrNull() ?: 0L)
                } else {
                    TierFailed(TierErrorKind.SERVER)
                }
            }
        }
    }
}
