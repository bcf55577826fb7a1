/*
 * Loads the coin list on Dispatchers.IO through a ProductsFetcher and stores the result, which may
 * be null, in the shared utxos state that the terms panel reads.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.Coin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UtxoLoadCoroutine(
    private val utxos: MutableState<List<Coin>?>
) {
    suspend fun run(scope: CoroutineScope) {
        // withContext resumes in the caller's context, so the state is written after the IO work
        // ends and not on the IO dispatcher.
        utxos.value = withContext(
            Dispatchers.IO,
            ProductsFetcher(2, null) as suspend CoroutineScope.() -> List<Coin>?
        )
    }
}
