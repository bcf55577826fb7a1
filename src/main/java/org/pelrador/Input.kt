package org.pelrador

/**
 * One input of a PSBT (BIP 174) as the wallet library gives it. The maps whose entries have no
 * class in these bindings (key sources, tap scripts, tap key origins, unknown keys) have values of
 * type Any.
 */
data class Input(
    var nonWitnessUtxo: Transaction?,
    var witnessUtxo: TxOut?,
    var partialSigs: Map<String, ByteArray>,
    var sighashType: String?,
    var redeemScript: Script?,
    var witnessScript: Script?,
    var bip32Derivation: Map<String, Any>,
    var finalScriptSig: Script?,
    var finalScriptWitness: List<ByteArray>?,
    var ripemd160Preimages: Map<String, ByteArray>,
    var sha256Preimages: Map<String, ByteArray>,
    var hash160Preimages: Map<String, ByteArray>,
    var hash256Preimages: Map<String, ByteArray>,
    var tapKeySig: ByteArray?,
    var tapScriptSigs: Map<TapScriptSigKey, ByteArray>,
    var tapScripts: Map<Any, Any>,
    var tapKeyOrigins: Map<String, Any>,
    var tapInternalKey: String?,
    var tapMerkleRoot: String?,
    var proprietary: Map<ProprietaryKey, ByteArray>,
    var unknown: Map<Any, Any>,
)
