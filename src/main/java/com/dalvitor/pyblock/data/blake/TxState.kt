package com.dalvitor.pyblock.data.blake

/**
 * Where a signed transaction in the outbox stands: waiting to go out, handed to a mesh peer,
 * broadcast (a Sent outcome), or refused by the node.
 */
enum class TxState { WAITING, HANDED_TO_MESH, BROADCAST, REJECTED }
