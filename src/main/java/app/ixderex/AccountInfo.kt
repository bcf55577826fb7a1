package app.ixderex

import com.dalvitor.pyblock.data.blake.BlakeApi

/** The IxdeRex receiver's coin availability, as the receive screen keeps it (ContextInitializer.f). */
interface AccountInfo

/** The coins a receiver can add: [coins] their ids, [entries] the coins, in spending order. */
class AccountSet(
    @JvmField val coins: Set<String>,
    @JvmField val entries: List<BlakeApi.Utxo>,
) : AccountInfo
