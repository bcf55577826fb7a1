package org.pelrador

/** The key of a taproot script signature in a PSBT: the x-only public key and the leaf hash, in hex. */
data class TapScriptSigKey(var xonlyPubkey: String, var tapLeafHash: String)
