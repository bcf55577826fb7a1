/*
 * Posts a purchase request for one product, with the fixed second value "xbtln", over the plain
 * client, and decodes the reply into a PurchaseResponse.
 */
package com.dalvitor.pyblock.data.net

import com.dalvitor.pyblock.data.model.PurchaseReq
import com.dalvitor.pyblock.data.model.PurchaseResponse
import kotlinx.coroutines.CoroutineScope

class PurchaseCall(
    private val productId: String,
) : suspend (CoroutineScope) -> PurchaseResponse? {
    override suspend fun invoke(p1: CoroutineScope): PurchaseResponse? {
        val body =
            ProRepo.json
                .encodeToString(PurchaseReq.serializer(), PurchaseReq(productId, "xbtln"))
                .toByteArray(Charsets.UTF_8)
        // A null body from an I/O failure ends the call with null.
        val text = ProRepo.postBody("POST", "/api/app/purchase.php", body, false) ?: return null
        // Text that does not parse, such as an error page, also gives null.
        return runCatching {
            ProRepo.json.decodeFromString(PurchaseResponse.serializer(), text)
        }.getOrNull()
    }
}
