/*
 * Encodes and decodes Bitcoin-style transactions and computes the hashes and signatures used to
 * spend them. parseUnsignedTransaction finds the transaction entry in a PSBT container and passes
 * its bytes to parseTxBody. parseTxBody returns a TimedRangeTracker holding the version, inputs,
 * outputs and lock time. serializePsbt writes such a body back out, optionally with replacement
 * scriptSigs and witness stacks. sighashAll derives the digest that signDigest signs and
 * verifySignature checks, all built from the shared encoders and hash helpers below.
 */
package com.dalvitor.pyblock.data.blake;

import fr.acinq.secp256k1.Secp256k1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BitcoinPsbtCodec {
    /**
     * signDigest and verifySignature both obtain the Secp256k1 instance through getValue() on this
     * field on every call.
     */
    public static final I3.p_2 secp256k1 = Z3.a_2.C(new SingletonProvider(1));

    /**
     * Writes the arrays in list order into one array; an empty list yields an empty array, and an
     * element that is not a byte[] fails with a ClassCastException.
     */
    public static final byte[] concatBytes(ArrayList parts) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            stream.write((byte[]) iterator.next());
        }
        byte[] bytes = stream.toByteArray();
        X3.j_2.e("toByteArray(...)", bytes);
        return bytes;
    }

    /**
     * Values below 253 take a single byte; larger ones get a marker byte -3, -2 or -1 (0xFD, 0xFE,
     * 0xFF) and a 2-, 4- or 8-byte little-endian form. For example, 300 lands in the second
     * branch: prefix 0xFD with encodeLittleEndian(2, 300) = 2C 01.
     */
    public static final byte[] encodeVarInt(long value) {
        if (value < 253) {
            return new byte[]{(byte) value};
        }
        if (value <= 65535) {
            return J3.l_2.v0(new byte[]{-3}, encodeLittleEndian(2, value));
        }
        if (value <= 4294967295L) {
            return J3.l_2.v0(new byte[]{-2}, encodeLittleEndian(4, value));
        }
        return J3.l_2.v0(new byte[]{-1}, encodeLittleEndian(8, value));
    }

    // Strict DER layout check for an ECDSA signature without its sighash byte.
    public static final boolean isValidDerSignature(byte[] sig) {
        // Needs 8 to 72 bytes, a leading 0x30 sequence tag, and sig[1] equal to the remaining
        // length. Two 32-byte integers give a 70-byte array with sig[1] = 68.
        int length = sig.length;
        if (length < 8 || length > 72 || sig[0] != 48 || (sig[1] & 255) != length - 2) {
            return false;
        }
        int rLength = sig[3] & 255;
        // The s length byte follows the tag, total length, integer tag, r length and r itself;
        // checking the index first keeps the next read inside the array.
        int sLengthIndex = rLength + 5;
        if (sLengthIndex >= length) {
            return false;
        }
        int sLength = sig[sLengthIndex] & 255;
        // Both lengths plus six header bytes must account for every byte, as in 32 + 32 + 6 = 70,
        // and sig[2] must be the integer tag 2.
        if (rLength + sLength + 6 != length || sig[2] != 2) {
            return false;
        }
        if (rLength == 0) {
            return false;
        }
        byte rFirst = sig[4];
        // r must not have its top bit set, since that would make it negative. A leading zero is
        // rejected when more bytes follow and the next one has its top bit clear.
        if ((rFirst & 128) != 0 || (rLength > 1 && rFirst == 0 && (sig[5] & 128) == 0)) {
            return false;
        }
        // The byte right after r must be the integer tag for s.
        if (sig[rLength + 4] != 2) {
            return false;
        }
        if (sLength == 0) {
            return false;
        }
        byte sFirst = sig[rLength + 6];
        if ((sFirst & 128) != 0) {
            return false;
        }
        // s follows the same padding rule as r: a leading zero fails only when s is longer than
        // one byte and the next byte's top bit is clear.
        if (sLength <= 1 || sFirst != 0 || (sig[rLength + 7] & 128) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes the lowest byte first. Indexes from 8 on stay zero, because a long has eight bytes
     * and Java masks the shift count, so a shift of 64 would repeat the lowest byte. For example,
     * size 4 and value 0x01020304 give 04 03 02 01.
     */
    public static final byte[] encodeLittleEndian(int size, long value) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = i < 8 ? (byte) (value >>> (i * 8)) : (byte) 0;
        }
        return bytes;
    }

    /**
     * Layout is an 8-byte little-endian amount, a varint script length, then the script.
     */
    public static final byte[] serializeOutput(TxOutput txOutput) {
        byte[] value = encodeLittleEndian(8, txOutput.value);
        byte[] script = txOutput.script;
        return J3.l_2.v0(value, J3.l_2.v0(encodeVarInt(script.length), script));
    }

    /**
     * Reads version, inputs, outputs, optional witness data and lock time in that order. Any
     * reader result that is null or false ends the parse with null. The parse also returns null
     * unless reader.b equals data.length after the lock time.
     */
    public static final TimedRangeTracker parseTxBody(byte[] data) {
        L2.v0_2 reader = new L2.v0_2(data);
        byte[] versionBytes = reader.c(4);
        if (versionBytes == null) {
            return null;
        }
        // Fixed-width fields are rebuilt little-endian, so bytes 02 00 00 00 give version 2; the
        // same loop shape decodes vout, sequence, value and lockTime.
        long version = 0L;
        for (int i = 0; i < versionBytes.length; i++) {
            version |= (versionBytes[i] & 0xffL) << i * 8;
        }
        boolean hasWitness = reader.b();
        Integer inputCountValue = reader.d();
        if (inputCountValue == null) {
            return null;
        }
        int inputCount = inputCountValue;
        ArrayList inputs = new ArrayList<>(inputCount);
        for (int i = 0; i < inputCount; i++) {
            byte[] prevTxid = reader.c(32);
            if (prevTxid == null) {
                return null;
            }
            byte[] voutBytes = reader.c(4);
            if (voutBytes == null) {
                return null;
            }
            long vout = 0L;
            for (int j = 0; j < voutBytes.length; j++) {
                vout |= (voutBytes[j] & 0xffL) << j * 8;
            }
            Integer scriptLength = reader.d();
            if (scriptLength == null) {
                return null;
            }
            byte[] scriptSig = reader.c(scriptLength);
            if (scriptSig == null) {
                return null;
            }
            byte[] sequenceBytes = reader.c(4);
            if (sequenceBytes == null) {
                return null;
            }
            long sequence = 0L;
            for (int j = 0; j < sequenceBytes.length; j++) {
                sequence |= (sequenceBytes[j] & 0xffL) << j * 8;
            }
            inputs.add(new TxInput(vout, sequence, prevTxid, scriptSig));
        }
        Integer outputCountValue = reader.d();
        if (outputCountValue == null) {
            return null;
        }
        int outputCount = outputCountValue;
        ArrayList outputs = new ArrayList<>(outputCount);
        for (int i = 0; i < outputCount; i++) {
            byte[] valueBytes = reader.c(8);
            if (valueBytes == null) {
                return null;
            }
            long value = 0L;
            for (int j = 0; j < valueBytes.length; j++) {
                value |= (valueBytes[j] & 0xffL) << j * 8;
            }
            Integer scriptLength = reader.d();
            if (scriptLength == null) {
                return null;
            }
            byte[] script = reader.c(scriptLength);
            if (script == null) {
                return null;
            }
            outputs.add(new TxOutput(value, script));
        }
        // Witness counts and lengths are read here, but no item is kept, so the result carries no
        // witness data.
        if (hasWitness) {
            for (int i = 0; i < inputCount; i++) {
                Integer itemCountValue = reader.d();
                if (itemCountValue == null) {
                    return null;
                }
                int itemCount = itemCountValue;
                for (int j = 0; j < itemCount; j++) {
                    Integer itemLength = reader.d();
                    if (itemLength == null) {
                        return null;
                    }
                    if (!reader.a(itemLength)) {
                        return null;
                    }
                }
            }
        }
        byte[] lockTimeBytes = reader.c(4);
        if (lockTimeBytes == null) {
            return null;
        }
        long lockTime = 0L;
        for (int i = 0; i < lockTimeBytes.length; i++) {
            lockTime |= (lockTimeBytes[i] & 0xffL) << i * 8;
        }
        if (reader.b != data.length) {
            return null;
        }
        return new TimedRangeTracker(version, inputs, outputs, lockTime);
    }

    /**
     * Writes fields in the same order parseTxBody reads them. A non-null witnesses list adds bytes
     * 0 and 1 after the version, plus one stack per entry after the outputs. Each stack is a
     * varint item count followed by varint-prefixed items. The caller supplies one stack per input
     * so the output lines up with parseTxBody.
     */
    public static final byte[] serializePsbt(TimedRangeTracker txBody, List witnesses, List scriptSigs) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(encodeLittleEndian(4, txBody.version));
            if (witnesses != null) {
                stream.write(0);
                stream.write(1);
            }
            ArrayList inputs = (ArrayList) txBody.inputs;
            stream.write(encodeVarInt(inputs.size()));
            Iterator inputIterator = inputs.iterator();
            // index counts inputs from 0 so the scriptSigs lookup follows input order; nextIndex
            // is computed before the exit test but stored only after an input is written.
            int index = 0;
            while (true) {
                boolean hasNext = inputIterator.hasNext();
                int nextIndex = index + 1;
                if (!hasNext) {
                    break;
                }
                TxInput txInput = (TxInput) inputIterator.next();
                stream.write(J3.l_2.v0(txInput.prevOut, encodeLittleEndian(4, txInput.value)));
                byte[] scriptSig = txInput.scriptSig;
                if (scriptSigs != null) {
                    // A non-null element for this index replaces the input's own scriptSig; a null
                    // keeps the original.
                    byte[] replacement = (byte[]) J3.m_2.A0(index, scriptSigs);
                    if (replacement != null) {
                        scriptSig = replacement;
                    }
                }
                stream.write(J3.l_2.v0(encodeVarInt(scriptSig.length), scriptSig));
                stream.write(encodeLittleEndian(4, txInput.sequence));
                index = nextIndex;
            }
            ArrayList outputs = (ArrayList) txBody.outputs;
            stream.write(encodeVarInt(outputs.size()));
            Iterator outputIterator = outputs.iterator();
            while (outputIterator.hasNext()) {
                stream.write(serializeOutput((TxOutput) outputIterator.next()));
            }
            if (witnesses != null) {
                Iterator witnessIterator = witnesses.iterator();
                while (witnessIterator.hasNext()) {
                    List stack = (List) witnessIterator.next();
                    stream.write(encodeVarInt(stack.size()));
                    Iterator itemIterator = stack.iterator();
                    while (itemIterator.hasNext()) {
                        byte[] item = (byte[]) itemIterator.next();
                        stream.write(J3.l_2.v0(encodeVarInt(item.length), item));
                    }
                }
            }
            stream.write(encodeLittleEndian(4, txBody.lockTime));
            byte[] bytes = stream.toByteArray();
            X3.j_2.e("toByteArray(...)", bytes);
            return bytes;
        } catch (Throwable th) {
            // Rethrows the IOException that OutputStream.write declares unchanged, so the method
            // need not declare it.
            throw sneakyThrow(th);
        }
    }

    public static final byte[] sha256(byte[] data) {
        try {
            X3.j_2.f("b", data);
            // A new MessageDigest is created per call, so no digest state is shared between
            // callers.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            X3.j_2.e("digest(...)", digest);
            return digest;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null when inputIndex is outside the inputs, prevOuts lacks exactly one entry per
     * input, or hashType is not 0 to 3. Otherwise it writes two bytes, 0 and 33, then version and
     * a 5-byte lock time. It adds SHA-256 digests over outpoints, prevOut amounts, prevOut
     * scripts, sequences and serialized outputs, then hashType and a 4-byte inputIndex. Finally it
     * tags the buffer with UnifiedSighash.
     */
    public static final byte[] sighashAll(TimedRangeTracker tx, int inputIndex, ArrayList prevOuts, int hashType, byte[] scriptCode) {
        try {
            if (inputIndex < 0) {
                return null;
            }
            ArrayList inputs = (ArrayList) tx.inputs;
            if (inputIndex >= inputs.size() || prevOuts.size() != inputs.size() || hashType < 0 || hashType >= 4) {
                return null;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(0);
            stream.write(33);
            stream.write(encodeLittleEndian(4, tx.version));
            stream.write(encodeLittleEndian(5, tx.lockTime));
            ArrayList outpoints = new ArrayList<>(J3.n_2.f0(inputs, 10));
            for (TxInput txInput : (ArrayList<TxInput>) inputs) {
                outpoints.add(J3.l_2.v0(txInput.prevOut, encodeLittleEndian(4, txInput.value)));
            }
            stream.write(sha256(concatBytes(outpoints)));
            ArrayList amounts = new ArrayList<>(J3.n_2.f0(prevOuts, 10));
            // prevOuts must follow input order, because the amount and script digests pair with
            // inputs by position.
            for (TxOutput prevOut : (ArrayList<TxOutput>) prevOuts) {
                amounts.add(encodeLittleEndian(8, prevOut.value));
            }
            stream.write(sha256(concatBytes(amounts)));
            ArrayList scripts = new ArrayList<>(J3.n_2.f0(prevOuts, 10));
            for (TxOutput prevOut : (ArrayList<TxOutput>) prevOuts) {
                byte[] script = prevOut.script;
                scripts.add(J3.l_2.v0(encodeVarInt(script.length), script));
            }
            stream.write(sha256(concatBytes(scripts)));
            ArrayList sequences = new ArrayList<>(J3.n_2.f0(inputs, 10));
            for (TxInput txInput : (ArrayList<TxInput>) inputs) {
                sequences.add(encodeLittleEndian(4, txInput.sequence));
            }
            stream.write(sha256(concatBytes(sequences)));
            ArrayList outputs = (ArrayList) tx.outputs;
            ArrayList serializedOutputs = new ArrayList<>(J3.n_2.f0(outputs, 10));
            for (TxOutput output : (ArrayList<TxOutput>) outputs) {
                serializedOutputs.add(serializeOutput(output));
            }
            stream.write(sha256(concatBytes(serializedOutputs)));
            stream.write(hashType);
            stream.write(encodeLittleEndian(4, inputIndex));
            // hashType 0 and 1 commit to scriptCode with a varint length, while 2 and 3 write a
            // single 0 byte; scriptCode must be non-null for 0, 1 and 3.
            if (hashType <= 1) {
                stream.write(J3.l_2.v0(encodeVarInt(scriptCode.length), scriptCode));
            } else {
                stream.write(0);
            }
            // hashType 3 also commits to a TapLeaf tagged hash of byte -64 (0xC0) plus the
            // varint-prefixed scriptCode, then a 0 byte and the 4-byte value 0xFFFFFFFF.
            if (hashType == 3) {
                stream.write(taggedHash(J3.l_2.v0(new byte[]{-64}, J3.l_2.v0(encodeVarInt(scriptCode.length), scriptCode)), "TapLeaf"));
                stream.write(0);
                stream.write(encodeLittleEndian(4, 4294967295L));
            }
            byte[] bytes = stream.toByteArray();
            X3.j_2.e("toByteArray(...)", bytes);
            return taggedHash(bytes, "UnifiedSighash");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final byte[] signDigest(byte[] messageHash, byte[] privKey) {
        X3.j_2.f("privKey", privKey);
        // Signs messageHash with privKey and converts the compact signature to DER with
        // compact2der. It then appends byte 33, the trailing byte that verifySignature requires.
        return J3.l_2.v0(((Secp256k1) secp256k1.getValue()).compact2der(((Secp256k1) secp256k1.getValue()).sign(messageHash, privKey)), new byte[]{33});
    }

    public static final byte[] taggedHash(byte[] data, String tag) {
        byte[] bytes = tag.getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        byte[] tagHash = sha256(bytes);
        // Hashes sha256(tag) twice followed by data, so the same data under different tags gives
        // unrelated digests.
        return sha256(J3.l_2.v0(J3.l_2.v0(tagHash, tagHash), data));
    }

    // Returns the unsigned transaction stored in the PSBT global map.
    public static final TimedRangeTracker parseUnsignedTransaction(byte[] data) {
        // Input must be at least six bytes and start with a fixed five-byte magic; the key-value
        // scan begins after it.
        if (data.length >= 6) {
            byte[] magic = Arrays.copyOf(data, 5);
            X3.j_2.e("copyOf(...)", magic);
            if (Arrays.equals(magic, new byte[]{112, 115, 98, 116, -1})) {
                L2.v0_2 reader = new L2.v0_2(data);
                if (!reader.a(5)) {
                    return null;
                }
                // Every value is read, even when its key is not wanted. A zero-length key ends the
                // scan with null. The first one-byte key equal to 0 returns parseTxBody of its
                // value, which is null if that value is not a complete transaction.
                while (true) {
                    Integer keyLengthValue = reader.d();
                    if (keyLengthValue == null) {
                        return null;
                    }
                    int keyLength = keyLengthValue;
                    if (keyLength == 0) {
                        return null;
                    }
                    byte[] key = reader.c(keyLength);
                    if (key == null) {
                        return null;
                    }
                    Integer valueLength = reader.d();
                    if (valueLength == null) {
                        return null;
                    }
                    byte[] value = reader.c(valueLength);
                    if (value == null) {
                        return null;
                    }
                    if (keyLength == 1 && key[0] == 0) {
                        return parseTxBody(value);
                    }
                }
            }
        }
        return null;
    }

    public static final boolean verifySignature(byte[] sigWithType, byte[] message, byte[] pubkey) {
        X3.j_2.f("sigWithType", sigWithType);
        X3.j_2.f("pubkey", pubkey);
        // Accepts a DER signature followed by one trailing byte 33, the form signDigest produces;
        // an empty array or another trailing byte fails at once.
        if (sigWithType.length == 0 || (J3.l_2.u0(sigWithType) & 255) != 33) {
            return false;
        }
        byte[] signature = Arrays.copyOf(sigWithType, sigWithType.length - 1);
        X3.j_2.e("copyOf(...)", signature);
        if (!isValidDerSignature(signature)) {
            return false;
        }
        Object isLowS;
        try {
            // The signature must also pass isValidDerSignature, and signatureNormalize's
            // getSecond() must be false before verify decides.
            isLowS = !(Boolean) ((Secp256k1) secp256k1.getValue()).signatureNormalize(signature).getSecond();
        } catch (Throwable th) {
            // Errors from the library calls go through a.a_2.q, and any I3.m_2 value afterwards
            // counts as false, so exceptions make the check fail instead of propagating.
            isLowS = a.a_2.q(th);
        }
        if (isLowS instanceof I3.m_2) {
            isLowS = Boolean.FALSE;
        }
        if (!(Boolean) isLowS) {
            return false;
        }
        Object verified;
        try {
            verified = ((Secp256k1) secp256k1.getValue()).verify(signature, message, pubkey);
        } catch (Throwable th) {
            verified = a.a_2.q(th);
        }
        if (verified instanceof I3.m_2) {
            verified = Boolean.FALSE;
        }
        return (Boolean) verified;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure leaves no runtime cast here, so the original Throwable propagates as is;
        // the return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
