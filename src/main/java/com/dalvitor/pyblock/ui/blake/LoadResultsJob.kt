package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import core.LibPyBlock
import core.WalletScanner
import kotlinx.coroutines.CoroutineScope

/**
 * Makes sure the core library is loaded; once it is and an id is present, builds the scanner
 * for the current page and loads that page's items.
 */
class LoadResultsJob(
    private val context: Context,
    private val query: String,
    private val filter: String,
    private val loadingState: MutableState<Boolean?>,
    private val errorState: MutableState<String?>,
    private val noIdState: MutableState<String?>,
    private val pageState: MutableState<Int>,
    private val profileState: MutableState<WalletScanner?>,
    private val itemsState: MutableState<List<CoinAddressScan?>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the core library cannot be loaded, the spinner is cleared and the error text is
        // shown; nothing else runs.
        if (!LibPyBlock.ensureLoaded()) {
            loadingState.value = null
            errorState.value = context.getString(R.string.core_unavailable)
            return
        }
        // Without an id, only the loading flag is cleared; no scanner is built and the items stay
        // as they were.
        if (noIdState.value == null) {
            loadingState.value = null
            return
        }
        val local = WalletScanner(query, filter, pageState.value)
        profileState.value = local
        // Loading is cleared before the items arrive, once the scanner is set.
        loadingState.value = null
        itemsState.value = loadScanForPage(query, filter, pageState.value)
    }
}
