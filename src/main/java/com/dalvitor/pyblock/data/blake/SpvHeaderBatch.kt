package com.dalvitor.pyblock.data.blake

/** Block headers from the server for SPV checks: the tip height and the headers as hex. */
data class SpvHeaderBatch(val tip: Int, val headers: String)
