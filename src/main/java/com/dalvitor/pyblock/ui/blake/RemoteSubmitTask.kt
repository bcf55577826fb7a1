/*
 * Wraps one DAO submission, made up of the address, the resolver's endpoint, the coin key and the
 * payload, as a suspend function value; the scope passed to invoke is ignored.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.Coin
import ixderex.IxderexResult
import ixderex.IxderexSettings
import kotlinx.coroutines.CoroutineScope
import app.vault.AddressRecord

public class RemoteSubmitTask(
    private val controller: ScreenDependencies,
    private val address: AddressRecord,
    private val resolver: IxderexSettings,
    private val coin: Coin,
    private val payload: String
) : suspend (CoroutineScope) -> IxderexResult {
    override suspend fun invoke(scope: CoroutineScope): IxderexResult = run()

    suspend fun run(): IxderexResult = controller.dao.submit(address, resolver.endpoint, coin.key, payload)
}
