package canary

import app.canary.BackupState
import app.canary.Empty
import app.canary.UnknownPin
import app.canary.WalletNotBackedUp

// MnemonicValidation's names for VerifyPasswordsTask's results: the other spaces' PINs it checks
// before a code that wipes them is set.

/** What the check of the other spaces' PINs gave. */
typealias WordCheck = BackupState

/** Every PIN opens its space and its wallets are backed up (or no PIN was asked for). */
@JvmField
val WordsOk: BackupState = Empty.instance

/** The PIN at `index` opens no space. */
typealias UnknownWord = UnknownPin

/** The space the PIN at `index` opens has a wallet not backed up. */
typealias InvalidWord = WalletNotBackedUp
