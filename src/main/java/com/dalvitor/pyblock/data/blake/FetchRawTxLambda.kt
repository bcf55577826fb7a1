/*
 * Suspend function object that forwards its string to BlakeApi.fetchRawTx.
 */
package com.dalvitor.pyblock.data.blake

internal class FetchRawTxLambda : suspend (String) -> Any? {

    override suspend fun invoke(input: String): Any? = BlakeApi.fetchRawTx(input)
}
