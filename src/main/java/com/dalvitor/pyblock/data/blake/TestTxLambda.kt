/*
 * Wraps testTransaction as a suspending function, running the call on the IO dispatcher.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TestTxLambda : suspend (String) -> Any? {

    override suspend fun invoke(input: String): Any? =
        withContext(Dispatchers.IO) { testTransaction(input) }
}
