/*
 * Fetches UTXOs for the given keys through BlakeApi and returns the result unchanged.
 */
package app.vault

import com.dalvitor.pyblock.data.blake.BlakeApi

class BatchRunner(private val input: List<String>) {
    suspend operator fun invoke(): Any? {
        return BlakeApi.fetchUtxosByKeys(input)
    }
}
