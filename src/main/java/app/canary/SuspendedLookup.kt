package app.canary

import com.dalvitor.pyblock.data.blake.BlakeClient

/** Suspending lookup of [b] through [BlakeClient]. */
suspend fun suspendedLookup(b: String) = BlakeClient.fetchWalletUtxos(b)
