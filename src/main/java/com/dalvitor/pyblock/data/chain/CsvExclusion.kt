package com.dalvitor.pyblock.data.chain

/** Excluded as CSV-stamped; the status text shows [first] and [second]. */
data class CsvExclusion(val first: Int, val second: Int)
