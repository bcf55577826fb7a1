package com.dalvitor.pyblock.data.blake

/**
 * A coin held by a relative (CSV) lock: the height it unlocks at when known, the blocks still to
 * wait when known (0 once it can be spent), and the expected unlock time.
 */
data class CsvLockInfo(val targetHeight: Int?, val blocksLeft: Int?, val eta: Long?)
