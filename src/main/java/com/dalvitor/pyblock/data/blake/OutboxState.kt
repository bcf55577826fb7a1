package com.dalvitor.pyblock.data.blake

/** Where a signed transaction in the outbox stands: waiting to go out, handed to a mesh peer, or refused. */
enum class OutboxState { WAITING, HANDED_TO_MESH, REJECTED }
