package app.norravio

/**
 * What NorravioStore.load finds (ConnectOutcome, WalletManager's StoreState): nothing, a connection
 * sealed while the vault is locked, or one (ConnectedResult, WalletManager's StoredConnection).
 */
interface ConnectOutcome

typealias StoreState = ConnectOutcome

typealias StoredConnection = ConnectedResult

object StoreEmpty : ConnectOutcome

object StoreLocked : ConnectOutcome
