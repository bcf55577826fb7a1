package com.dalvitor.pyblock.data.chain

/**
 * The part of a transaction row that pays one of this wallet's own addresses, as its JSON is
 * written (MultiLambda kind 10: "my_address_pending", or "my_address" with its block height).
 */
sealed interface Render

/** An unconfirmed payment of [amount] (satoshis) to an own address. */
data class MyAddressPending(val amount: Long) : Render

/** A payment of [amount] (satoshis) to an own address, confirmed at [height]. */
data class MyAddress(val amount: Long, val height: Int) : Render
