package com.dalvitor.pyblock.data.chain

/**
 * What the on-device chain scans (NeutrinoManager.buildScripts; SnapshotBuilder, SeedScanCoroutine,
 * VerifyScanCoroutine): the addresses joined with "," as Neutrino.scanWith/seedScan take them, and
 * each address's output script (hex; "" when the address does not parse).
 */
class ScanEndpoint(@JvmField val target: String, @JvmField val scriptByAddress: HashMap<String, String>)
