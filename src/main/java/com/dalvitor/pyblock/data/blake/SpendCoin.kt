package com.dalvitor.pyblock.data.blake

/** SpendCoordinator's name for [Coin]: one spendable coin with its signing material. */
typealias SpendCoin = Coin

/** The coin's "txid:vout" id, which Coin keeps as key. */
val Coin.id: String get() = key

/** The coin's value in satoshi, which Coin keeps as amount. */
val Coin.value: Long get() = amount
