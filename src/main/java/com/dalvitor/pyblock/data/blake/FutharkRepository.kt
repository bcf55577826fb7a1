/*
 * Fetches a lookup table for a two-letter language code on the IO dispatcher and caches it in a
 * StateFlow, with a separate flow that is true while a fetch runs.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Futhark cache. Loads the lookup table once per language into a reactive StateFlow.
 */
object FutharkRepository {

    private val futharkFlow = MutableStateFlow<Futhark?>(null)
    val futhark = futharkFlow.asStateFlow()

    private val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow.asStateFlow()

    private var currentLang = ""

    suspend fun loadFuthark(code: String) {
        // Any "zh" variant maps to "zh"; other codes keep their first two letters, so "en-US"
        // becomes "en".
        val lang = if (code.startsWith("zh")) "zh" else code.take(2)
        if (currentLang == lang && futharkFlow.value != null) return
        loadingFlow.value = true
        try {
            val url = "https://node.example:8443/api/futhark.php?lang=$lang"
            val f = withContext(Dispatchers.IO, FutharkFetch(url, null) as suspend CoroutineScope.() -> Any?) as Futhark?
            if (f != null && f.ok != false) {
                futharkFlow.value = f
                // The language is recorded only after a successful fetch, so a failed one is
                // retried on the next call.
                currentLang = lang
            }
        } finally {
            // This runs even when the fetch throws.
            loadingFlow.value = false
        }
    }
}
