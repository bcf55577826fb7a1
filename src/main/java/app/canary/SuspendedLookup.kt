package app.canary

import com.dalvitor.pyblock.data.blake.BlakeApi

/** Suspending lookup of [b] through [BlakeApi]. */
suspend fun suspendedLookup(b: String) = BlakeApi.fetchWalletUtxos(b)
