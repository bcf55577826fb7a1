/*
 * Broadcasts a transaction payload through BlakeApi and returns null on success or an error
 * message otherwise.
 */
package app.zaldanix

import com.dalvitor.pyblock.data.blake.ApiErrorException
import com.dalvitor.pyblock.data.blake.BlakeApi

class BlakeRequest(private val payload: String) {
    suspend fun run(): String? {
        return try {
            BlakeApi.broadcastTx(payload)
            null
        } catch (e: ApiErrorException) {
            // Returns the joined API errors, or "rejected" when the list is empty.
            e.errors.joinToString("; ").ifEmpty { "rejected" }
        } catch (e: Exception) {
            e.message ?: "broadcast failed"
        }
    }
}
