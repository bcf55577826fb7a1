package com.dalvitor.pyblock.data.chain

/** How a wallet coin was spent: the spending transaction and the height of its block. */
data class SpendInfo(val spendingTxid: String, val height: Int)
