/*
 * Fetches the transaction status for the given message from BlakeApi.
 */
package app.zaldanix

import com.dalvitor.pyblock.data.blake.BlakeApi

class BlakeSender(private val message: String) {
    suspend fun run(): Any? {
        return BlakeApi.fetchTxStatus(message)
    }
}
