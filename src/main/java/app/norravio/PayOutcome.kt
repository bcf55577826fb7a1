package app.norravio

/** How a payment whose answer was lost turned out (WalletManager.settleOpenInvoices). */
enum class PayOutcome { PAID, FAILED, EXPIRED, OPEN }
