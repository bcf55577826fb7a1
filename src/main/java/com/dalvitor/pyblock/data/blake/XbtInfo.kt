package com.dalvitor.pyblock.data.blake

/** The on-chain (XBT) payment of an order, as BlakeRentals.OrderStatus.xbt gathers it. */
data class XbtInfo(
    val address: String?,
    val amount: String?,
    val uri: String?,
    val paid: String?,
    val remaining: String?,
    val seen: Boolean?,
    val txids: List<String>,
    val explorer: List<String>,
    val confs: Int?,
    val confsNeeded: Int?,
)
