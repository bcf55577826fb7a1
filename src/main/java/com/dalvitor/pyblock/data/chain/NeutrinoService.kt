/*
 * Holds the serializable data shapes for chain status, mempool changes and matches, cross-checks,
 * restore progress and scan results, with no behavior of their own. They are encoded and decoded
 * through kotlinx.serialization. Properties with defaults are optional when decoding, so a missing
 * field takes its default instead of failing.
 */
package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Declares no fields or methods of its own; it only encloses the nested types.
 */
class NeutrinoService {
    /**
     * Only height, hash and at lack defaults, so decoding fails without them; agrees stays null
     * unless a value is supplied.
     */
    @Serializable data class CrossCheck(val height: Int, val hash: String, val at: Long, val agrees: Boolean? = null)

    /**
     * version defaults to -1 rather than 0, so a record without a version can be told apart from
     * version 0.
     */
    @Serializable data class MempoolChange(
        val version: Long = -1L,
        val tip: Int = 0, val matches: Int = 0, val txs: Int = 0, val bytes: Long = 0,
        val relay: Boolean = false,
    )

    @Serializable data class MempoolMatch(
        val txid: String = "", val hex: String = "", val firstSeen: Long = 0L, val peer: String = "", val own: Boolean = false,
    )

    /** A coin the restore scan found: its script, outpoint, value and block height. */
    @Serializable
    data class RestoreCoin(
        val script: String = "",
        val txid: String = "",
        val vout: Int = 0,
        val value: Long = 0,
        val height: Int = 0,
    )

    /** A coin the verify scan found for a watched script: its outpoint, value and block height. */
    @Serializable
    data class ScanCoin(
        val script: String = "",
        val txid: String = "",
        val vout: Int = 0,
        val value: Long = 0,
        val height: Int = 0,
    )

    /** Restore status together with the coins and used scripts found so far. */
    @Serializable
    data class RestoreAnswer(
        val ok: Boolean = false,
        val complete: Boolean = false,
        val scannedTo: Long = 0,
        val target: Long = 0,
        val synced: Boolean = false,
        val scripts: Int = 0,
        val coins: List<RestoreCoin> = emptyList(),
        val used: List<String> = emptyList(),
        val error: String? = null
    )

    /** Restore progress position. */
    @Serializable
    private data class RestoreAt(
        val at: Long = 0,
        val from: Long = 0,
        val target: Long = 0,
        val scripts: Long = 0
    )

    /**
     * The fixed serial name keeps the encoded type name unchanged even if the class is moved or
     * renamed; checkpoints defaults to "pending", not an empty string.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.Status")
    data class Status(
        val running: Boolean = false,
        val synced: Boolean = false,
        val headerHeight: Int = 0,
        val filterHeaderHeight: Int = 0,
        val peers: Int = 0,
        val peerHeight: Int = 0,
        val bestHash: String = "",
        val checkpoints: String = "pending",
        val tor: Boolean = false,
        val lastError: String = "",
        val peerAddrs: List<String> = emptyList(),
        val stalled: Boolean = false,
        val stalledAt: Int = 0,
    ) {
        // The empty companion lets extension members be called as Status.something.
        companion object
    }

    /**
     * Maps the snake_case filter_header key onto filterHeader; an absent key decodes to null.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ServerFHResp")
    internal data class ServerFHResp(
        @SerialName("filter_header") val filterHeader: ServerFH? = null
    )

    @Serializable
    @SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ServerFH")
    internal data class ServerFH(
        val height: Int = 0,
        val hash: String = ""
    )

    /**
     * scannedTo and target are Int here but Long in RestoreAnswer, so moving values between them
     * needs conversion.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ScanResult")
    data class ScanResult(
        val ok: Boolean = false,
        val complete: Boolean = false,
        val scannedTo: Int = 0,
        val target: Int = 0,
        val synced: Boolean = false,
        val coins: List<ScanCoin> = emptyList(),
        val error: String? = null
    )
}
