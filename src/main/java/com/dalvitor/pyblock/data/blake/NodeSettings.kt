package com.dalvitor.pyblock.data.blake

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The user's own node ("pyblockb.externalnode": its URL and access token), which takes the
 * wallet's push-tx and tx-status requests instead of the default server when it is set.
 */
object NodeSettings {
    /** Set once the encrypted store is open (BlakeWalletSync.startWatching). */
    @JvmField var prefs: SharedPreferences? = null

    /** The node URL, "" when none. */
    @JvmField val urlState = MutableStateFlow("")

    @JvmField val hasTokenState = MutableStateFlow(false)

    @JvmField val storedEndpoint = urlState

    /** [url] trimmed when it is an https URL, else null. */
    @JvmStatic fun validHttpsUrl(url: String?): String? =
        url?.trim()?.takeIf { it.startsWith("https://") && it.toHttpUrlOrNull() != null }

    /** Where a raw transaction is pushed for [endpoint]: the node URL itself, or null for none. */
    @JvmStatic fun pushUrlFor(endpoint: String?): String? = validHttpsUrl(endpoint)
}
