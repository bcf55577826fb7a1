/*
 * Fetches the wallet's transactions page by page with list_transactions, gathers them locally and
 * publishes them to WalletManager state at the end; on failure a longer partial list still
 * replaces the stored one, and the loading flag is always cleared.
 */
package app.norravio

import com.dalvitor.pyblock.data.norravio.NorravioTxList
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal object TransactionPager {

    private const val TX_PAGE = 40
    private const val MAX_TX = 5000

    suspend fun load() {
        val builder = mutableListOf<com.dalvitor.pyblock.data.norravio.NorravioTx>()
        try {
            var offset = 0
            while (builder.size < MAX_TX) {
                val params = buildJsonObject {
                    put("limit", JsonPrimitive(TX_PAGE))
                    put("offset", JsonPrimitive(offset))
                }
                val response = WalletManager.sendRequest("list_transactions", params)
                val page = response.result?.let {
                    try { SerializerHolder.serializer.decodeFromJsonElement(NorravioTxList.serializer(), it) }
                    catch (e: Exception) { null }
                } ?: throw NwcException(SimpleFailure.offline)
                val items = page.transactions ?: emptyList()
                builder.addAll(items)
                offset += items.size
                // A short page ends the loop: 13 items of 40 means nothing is left.
                if (items.size < TX_PAGE || builder.size >= MAX_TX) break
            }
            WalletManager._transactions.value = builder
            // Also set when the cap, not a short page, ended the loop.
            WalletManager._allTxLoaded.value = true
        } catch (e: Exception) {
            // Keep the partial list only if it holds more than what is already loaded
            if (builder.size > (WalletManager._transactions.value?.size ?: 0)) {
                WalletManager._transactions.value = builder
            }
        } finally {
            WalletManager.transactionsLoading = false
        }
    }

}
