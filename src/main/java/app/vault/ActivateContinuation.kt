package app.vault

/** Hands [result] to [listener]. */
internal suspend fun deliverScanResult(listener: WalletRequest, result: ScanResult2) {
    // Exceptions and cancellation from deliver reach the caller unchanged.
    WalletScanner2.deliver(listener, result)
}
