package app.norravio

import com.dalvitor.pyblock.data.norravio.NorravioConnection

/** What NorravioStore.load finds: nothing, a connection sealed while the vault is locked, or one. */
sealed class StoreState

object StoreEmpty : StoreState()

object StoreLocked : StoreState()

data class StoredConnection(val connection: NorravioConnection) : StoreState()
