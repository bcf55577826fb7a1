/*
 * Signs Bitcoin inputs that spend P2WPKH or P2PKH outputs and serializes the signed transaction
 * through BitcoinPsbtCodec. signInputs rebuilds the spent outputs, signs each index with signInput
 * and passes the index-to-SignedKey map to buildWitness. signInput derives and hashes the public
 * key, and findScriptCode confirms that the spent script pays to that hash and returns the digest
 * to sign. checkSignature applies the same key and script matching to a signature supplied from
 * outside.
 */
package com.dalvitor.pyblock.data.blake;

import fr.acinq.secp256k1.Secp256k1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class InputSigner {
    /**
     * Supplies the Secp256k1 instance that signInput reads through getValue() to create and
     * compress keys.
     */
    public static final I3.p_2 secp256k1 = Z3.a_2.C(new SingletonProvider(2));

    public static byte[] buildWitness(TimedRangeTracker timedRangeTracker, ArrayList arrayList, HashMap map) throws InputCountMismatch, UnsupportedScript {
        // Spent outputs must be non-empty and match the transaction's input count, and every index
        // needs a SignedKey in the map, or InputCountMismatch is thrown.
        if (arrayList.size() != timedRangeTracker.inputs.size() || arrayList.isEmpty()) {
            throw InputCountMismatch.INSTANCE;
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        int size = timedRangeTracker.inputs.size();
        for (int nextInt = 0; nextInt < size; nextInt++) {
            SignedKey signedKey = (SignedKey) map.get(Integer.valueOf(nextInt));
            if (signedKey == null) {
                throw InputCountMismatch.INSTANCE;
            }
            byte[] bArr = signedKey.pubkey;
            byte[] bArr2 = signedKey.signature;
            if (isP2wpkhScript(((TxOutput) arrayList.get(nextInt)).script)) {
                // P2WPKH input: the witness holds the signature and then the key, and its
                // scriptSig is empty.
                arrayList2.add(Z3.a_2.E(new byte[][]{bArr2, bArr}));
                arrayList3.add(new byte[0]);
            } else {
                if (!isP2pkhScript(((TxOutput) arrayList.get(nextInt)).script)) {
                    throw new UnsupportedScript(nextInt);
                }
                // P2PKH input: the witness entry is J3.u_2.b, and the signature and key go into
                // the scriptSig instead.
                arrayList2.add(J3.u_2.b);
                // Each item gets a one-byte length prefix, which is a direct push for up to 75
                // bytes; a 72-byte signature and a 33-byte key give 1+72+1+33 = 107 bytes.
                arrayList3.add(J3.l_2.v0(J3.l_2.v0(new byte[]{(byte) bArr2.length}, bArr2), J3.l_2.v0(new byte[]{(byte) bArr.length}, bArr)));
            }
        }
        // Witness data is only serialized when at least one input is P2WPKH.
        int i = 0;
        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                // i serves as a 0/1 flag, and the scan stops at the first P2WPKH output.
                if (isP2wpkhScript(((TxOutput) it2.next()).script)) {
                    i = 1;
                    break;
                }
            }
        }
        I3.p_2 lazyValue = BitcoinPsbtCodec.secp256k1;
        return BitcoinPsbtCodec.serializePsbt(timedRangeTracker, i == 0 ? null : arrayList2, arrayList3);
    }

    /**
     * Returns the sighashAll digest for input i, or null when the spent output or its script is
     * missing, or when the script does not pay to hash bArr.
     */
    public static byte[] findScriptCode(TimedRangeTracker timedRangeTracker, int i, ArrayList list, byte[] bArr) {
        byte[] scriptCode = null;
        TxOutput txOutput = (TxOutput) J3.m_2.A0(i, list);
        if (txOutput != null) {
            byte[] bArr2 = txOutput.script;
            if (bArr2 != null) {
                if (Arrays.equals(bArr2, J3.l_2.v0(new byte[]{0, 20}, bArr))) {
                    I3.p_2 lazyValue = BitcoinPsbtCodec.secp256k1;
                    // For P2WPKH the digest uses flag 1 and the P2PKH script rebuilt from the
                    // hash, not the spent script.
                    scriptCode = BitcoinPsbtCodec.sighashAll(timedRangeTracker, i, list, 1, J3.l_2.v0(J3.l_2.v0(new byte[]{118, -87, 20}, bArr), new byte[]{-120, -84}));
                } else {
                    I3.p_2 lazyValue2 = BitcoinPsbtCodec.secp256k1;
                    if (Arrays.equals(bArr2, J3.l_2.v0(J3.l_2.v0(new byte[]{118, -87, 20}, bArr), new byte[]{-120, -84}))) {
                        TxOutput txOutput2 = (TxOutput) J3.m_2.A0(i, list);
                        if (txOutput2 != null) {
                            byte[] bArr3 = txOutput2.script;
                            if (bArr3 != null) {
                                // For P2PKH the digest uses flag 0 and the spent script itself.
                                scriptCode = BitcoinPsbtCodec.sighashAll(timedRangeTracker, i, list, 0, bArr3);
                            }
                        }
                    }
                }
            }
        }
        return scriptCode;
    }

    // OP_DUP OP_HASH160 <20 bytes> OP_EQUALVERIFY OP_CHECKSIG
    public static boolean isP2pkhScript(byte[] bArr) {
        X3.j_2.f("", bArr);
        // Only the length and the opcode bytes at 0, 1, 2, 23 and 24 are checked; bytes 3 to 22
        // hold the hash.
        return bArr.length == 25 && bArr[0] == 118 && (bArr[1] & 255) == 169 && bArr[2] == 20 && (bArr[23] & 255) == 136 && (bArr[24] & 255) == 172;
    }

    // OP_0 <20 bytes>
    public static boolean isP2wpkhScript(byte[] bArr) {
        X3.j_2.f("", bArr);
        return bArr.length == 22 && bArr[0] == 0 && bArr[1] == 20;
    }

    /**
     * The first input that throws aborts the whole call, so a returned transaction has a signature
     * for every input.
     */
    public static byte[] signInputs(TimedRangeTracker timedRangeTracker, ArrayList arrayList) throws SecpUnavailable, InputCountMismatch, SignatureVerifyFailed, UnsupportedScript, KeyMismatch {
        if (arrayList.size() != timedRangeTracker.inputs.size() || arrayList.isEmpty()) {
            throw InputCountMismatch.INSTANCE;
        }
        // Spent outputs are rebuilt from each SignerInput's value and script, in input order.
        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SignerInput signerInput = (SignerInput) it.next();
            arrayList2.add(new TxOutput(signerInput.value, signerInput.script));
        }
        J3.z_2 withIndex = J3.m_2.j1(arrayList);
        int mapCapacity = J3.D_2.Z(J3.n_2.f0(withIndex, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it2 = withIndex.iterator();
        while (it2.hasNext()) {
            J3.y_2 indexedValue = (J3.y_2) it2.next();
            int i = indexedValue.a;
            SignerInput signerInput = (SignerInput) indexedValue.b;
            linkedHashMap.put(Integer.valueOf(i), signInput(timedRangeTracker, i, arrayList2, signerInput.privateKey, signerInput.compressed));
        }
        return buildWitness(timedRangeTracker, arrayList2, linkedHashMap);
    }

    /**
     * Checks run in this order: list size and index, library availability, key derivation, script
     * type, key-to-script match, then a self-check of the new signature.
     */
    public static SignedKey signInput(TimedRangeTracker timedRangeTracker, int i, ArrayList list, byte[] privateKey, boolean compressed) throws SecpUnavailable, InputCountMismatch, SignatureVerifyFailed, UnsupportedScript, KeyMismatch {
        I3.p_2 lazyValue = secp256k1;
        X3.j_2.f("priv", privateKey);
        if (list.size() != timedRangeTracker.inputs.size() || i < 0 || i >= timedRangeTracker.inputs.size()) {
            throw InputCountMismatch.INSTANCE;
        }
        v2.c_2 availability = v2.c_2.a;
        if (!v2.c_2.c()) {
            throw SecpUnavailable.INSTANCE;
        }
        byte[] script = ((TxOutput) list.get(i)).script;
        Object created;
        try {
            created = ((Secp256k1) lazyValue.getValue()).pubkeyCreate(privateKey);
        } catch (Throwable e) {
            created = a.a_2.q(e);
        }
        // a.a_2.q turns a throwable from pubkeyCreate into a value; an I3.m_2 value, like a null
        // key, becomes KeyMismatch.
        byte[] pubkey = (byte[]) (created instanceof I3.m_2 ? null : created);
        if (pubkey == null) {
            throw new KeyMismatch(i);
        }
        if (compressed) {
            pubkey = ((Secp256k1) lazyValue.getValue()).pubKeyCompress(pubkey);
        }
        I3.p_2 lazyValue2 = BitcoinPsbtCodec.secp256k1;
        // The hash is v2.x.f applied to the SHA-256 of the final key, so the compression choice
        // decides which script the key matches.
        byte[] pubkeyHash = v2.x.f(BitcoinPsbtCodec.sha256(pubkey));
        // P2WPKH takes only compressed keys, so an uncompressed key here is a KeyMismatch rather
        // than an UnsupportedScript.
        if (isP2wpkhScript(script) && !compressed) {
            throw new KeyMismatch(i);
        }
        if (!isP2wpkhScript(script) && !isP2pkhScript(script)) {
            throw new UnsupportedScript(i);
        }
        // null here means the spent script pays to a different key hash.
        byte[] scriptCode = findScriptCode(timedRangeTracker, i, list, pubkeyHash);
        if (scriptCode == null) {
            throw new KeyMismatch(i);
        }
        byte[] signature = BitcoinPsbtCodec.signDigest(scriptCode, privateKey);
        if (!BitcoinPsbtCodec.verifySignature(signature, scriptCode, pubkey)) {
            throw new SignatureVerifyFailed(i);
        }
        return new SignedKey(signature, pubkey);
    }

    public static SignatureCheckResult checkSignature(TimedRangeTracker timedRangeTracker, int i, ArrayList list, byte[] signature, byte[] pubkey) {
        X3.j_2.f("", signature);
        X3.j_2.f("pubkey", pubkey);
        // An empty signature, a list size that differs from the inputs, or an index out of range
        // all return INVALID.
        if (signature.length != 0) {
            if (list.size() == timedRangeTracker.inputs.size() && i >= 0 && i < timedRangeTracker.inputs.size()) {
                // The last byte selects how the signature is checked.
                int lastByte = J3.l_2.u0(signature) & 255;
                // A last byte of 1 returns LEGACY_01 with no cryptographic check; only 33 goes on
                // to verification, and any other value gives WRONG_TYPE.
                if (lastByte != 1) {
                    if (lastByte != 33) {
                        return SignatureCheckResult.WRONG_TYPE;
                    }
                    byte[] script = ((TxOutput) list.get(i)).script;
                    // Keys must be 33 or 65 bytes long, and P2WPKH further requires 33.
                    if (pubkey.length != 33 && pubkey.length != 65) {
                        return SignatureCheckResult.KEY_MISMATCH;
                    }
                    if (isP2wpkhScript(script) && pubkey.length != 33) {
                        return SignatureCheckResult.KEY_MISMATCH;
                    }
                    I3.p_2 lazyValue = BitcoinPsbtCodec.secp256k1;
                    // The supplied key's hash must match the spent script, or KEY_MISMATCH is
                    // returned.
                    byte[] scriptCode = findScriptCode(timedRangeTracker, i, list, v2.x.f(BitcoinPsbtCodec.sha256(pubkey)));
                    if (scriptCode == null) {
                        return SignatureCheckResult.KEY_MISMATCH;
                    }
                    return BitcoinPsbtCodec.verifySignature(signature, scriptCode, pubkey) ? SignatureCheckResult.OK : SignatureCheckResult.INVALID;
                }
                return SignatureCheckResult.LEGACY_01;
            }
        }
        return SignatureCheckResult.INVALID;
    }
}
