/*
 * Returns BlakeApi.fetchUtxosAuto's result for the given addresses.
 */
package com.dalvitor.pyblock.data.blake

class WaitJob(private val addrs: ArrayList<String>) {
    suspend operator fun invoke() = BlakeApi.fetchUtxosAuto(addrs)
}
