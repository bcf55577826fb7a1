package app.vault

/** Hands [result] to [listener]. */
internal suspend fun deliverScanResult(listener: ScanListener, result: ScanResult) {
    // Exceptions and cancellation from deliver reach the caller unchanged.
    PaynymScanner.deliver(listener, result)
}
