package com.dalvitor.pyblock.data.blake

/** A cached output of ours as the mempool decoder matches inputs against it: value and script. */
class SpendableOut(val value: Long, val script: ByteArray)
