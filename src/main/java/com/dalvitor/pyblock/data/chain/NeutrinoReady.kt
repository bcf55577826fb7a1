package com.dalvitor.pyblock.data.chain

/**
 * The states of the chain client that NeutrinoManager.stateFlow holds (null while it is stopped):
 * DecodeError while a start is under way, NeutrinoReady (RunningState) once the client runs, and
 * BaseLink with the reason when a start failed ("Tor" when Tor did not come up in time).
 */
object NeutrinoReady : NodeStatus

/** NeutrinoReady under the name the wallet sync reads. */
typealias RunningState = NeutrinoReady

/** A start is under way. */
object DecodeError : NodeStatus

/** The start failed for the given reason. */
data class BaseLink(val reason: String) : NodeStatus

/** What NeutrinoManager.stateFlow holds besides null (TorReadinessCollector reads it as NodeStatus). */
interface NodeStatus
