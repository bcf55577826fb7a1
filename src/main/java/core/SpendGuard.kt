package core

/* SpendCoordinator's names for the payment confirmation (see app.guard.SpendGuard). */
typealias SpendGuard = app.vault.ConfirmationGuard
typealias SpendAuth = app.vault.AddressRecord
typealias SpendRail = app.vault.ChainMode
