package com.dalvitor.pyblock.data.chain

/** What the on-device chain says of a coin (NeutrinoManager.prove): unspent there, not there, or no answer. */
enum class ProofResult { VERIFIED, REJECTED, UNKNOWN }
