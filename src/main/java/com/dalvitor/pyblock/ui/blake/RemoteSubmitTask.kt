/*
 * Submits the payload through the controller's session for the given address, using the resolver's
 * endpoint and the coin's key, and returns whatever submit returns.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.Coin
import app.ixderex.DomainResolver
import app.vault.AddressRecord

public class RemoteSubmitTask(
    private val controller: IxderexController,
    private val address: AddressRecord,
    private val resolver: DomainResolver,
    private val coin: Coin,
    private val payload: String
) {
    suspend fun run() = controller.session.submit(address, resolver.endpoint, coin.key, payload)
}
