package vault

/** One key in a key export: its label, address, WIF and balance (base units). */
data class ExportEntry(val label: String, val address: String, val wif: String, val balance: Long)
