package app.guard

/*
 * WalletManager's names for the payment confirmation: a one-use token that RequestGate.acquireLease
 * gives once the user confirmed, for one kind of payment, and ConfirmationGuard spends.
 */
typealias SpendGuard = app.vault.ConfirmationGuard
typealias SpendToken = app.vault.AddressRecord
typealias GuardScope = app.vault.ChainMode
