package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The miner API's replies as its callers name them (BlakeMinerApi, SortComparator kind 1, the serializer holders); Prime and its parts stand apart. */
object BlakeMiner {

    /** A block the miner found; SortComparator kind 1 orders them by height, highest first. */
    @Serializable
    data class MinerBlock(val height: Long = 0L)

    /** The pool connection the status reply carries (no file reads its fields). */
    @Serializable
    class Connect

    /** One pool of a connection (only its serializer holder names it). */
    @Serializable
    class ConnectPool

    /** status.json's reply: the connection, absent when the server has none. */
    @Serializable
    data class ConnectResp(val connect: Connect? = null)

    /** One point of the miner's history (only its serializer holder names it). */
    @Serializable
    class Point

    /** One pool entry (only its serializer holder names it). */
    @Serializable
    class PoolEntry

    /** The datum modes reply: the carousel and chirp products, each absent when the server leaves it out. */
    @Serializable
    data class PrimesResp(val carousel: Prime? = null, val chirp: Prime? = null)

    /** Per-address miner stats; `connect` is the connection the screens keep. */
    @Serializable
    data class Stats(val connect: Connect? = null) {
        /** Mining while the server reports a pool connection. */
        fun isMining(): Boolean = connect != null
    }

    /** One worker of the miner (only its serializer holder names it). */
    @Serializable
    class Worker
}
