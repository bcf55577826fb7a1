/*
 * Converts a PSBT Input record to and from a byte buffer, field by field, in one fixed order
 * shared by read, write and allocationSize_I7RO_PI. An optional field crosses as a one-byte flag
 * (0 for null), followed by the value when the flag is set. A map crosses as a 4-byte entry count
 * followed by alternating keys and byte-array values. The private helpers hold these layouts so
 * that the three public methods stay aligned.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializes a PSBT Input field by field in the record's order. The maps whose entries have no
 * class in these bindings (key sources, tap scripts, tap key origins, unknown keys) cross only
 * when empty.
 */
public final class FfiConverterTypeInput implements FfiConverterRustBuffer<Input> {
    public static final FfiConverterTypeInput INSTANCE = new FfiConverterTypeInput();

    private FfiConverterTypeInput() {
    }

    @Override
    public Input read(ByteBuffer buf) {
        // Java evaluates these arguments left to right, so each flag byte is consumed just before
        // the value it guards. The argument order must match the calls in write exactly.
        return new Input(
            buf.get() == 0 ? null : FfiConverterTypeTransaction.INSTANCE.read(buf),
            buf.get() == 0 ? null : FfiConverterTypeTxOut.INSTANCE.read(buf),
            readBytesMap(buf),
            readOptionalString(buf),
            buf.get() == 0 ? null : FfiConverterTypeScript.INSTANCE.read(buf),
            buf.get() == 0 ? null : FfiConverterTypeScript.INSTANCE.read(buf),
            readEmptyMap(buf, "bip32Derivation"),
            buf.get() == 0 ? null : FfiConverterTypeScript.INSTANCE.read(buf),
            buf.get() == 0 ? null : FfiConverterSequenceByteArray.INSTANCE.read(buf),
            readBytesMap(buf),
            readBytesMap(buf),
            readBytesMap(buf),
            readBytesMap(buf),
            buf.get() == 0 ? null : FfiConverterByteArray.INSTANCE.read(buf),
            readKeyedBytesMap(buf, FfiConverterTypeTapScriptSigKey.INSTANCE),
            readEmptyMap(buf, "tapScripts"),
            readEmptyMap(buf, "tapKeyOrigins"),
            readOptionalString(buf),
            readOptionalString(buf),
            readKeyedBytesMap(buf, FfiConverterTypeProprietaryKey.INSTANCE),
            readEmptyMap(buf, "unknown"));
    }

    @Override
    public long allocationSize_I7RO_PI(Input value) {
        // Each optional field adds a 1-byte flag and each map a 4-byte count; a present
        // Transaction or Script is counted as a fixed 8 bytes. Worked example: with every optional
        // field null and every map empty, the sum is 54 bytes.
        long size = 1L + (value.getNonWitnessUtxo() == null ? 0L : 8L)
            + 1L + (value.getWitnessUtxo() == null ? 0L : FfiConverterTypeTxOut.INSTANCE.allocationSize_I7RO_PI(value.getWitnessUtxo()))
            + bytesMapSize(value.getPartialSigs(), FfiConverterString.INSTANCE)
            + optionalStringSize(value.getSighashType())
            + 3L + (value.getRedeemScript() == null ? 0L : 8L) + (value.getWitnessScript() == null ? 0L : 8L)
            + (value.getFinalScriptSig() == null ? 0L : 8L)
            + 4L
            + 1L + (value.getFinalScriptWitness() == null ? 0L : FfiConverterSequenceByteArray.INSTANCE.allocationSize_I7RO_PI(value.getFinalScriptWitness()))
            + bytesMapSize(value.getRipemd160Preimages(), FfiConverterString.INSTANCE)
            + bytesMapSize(value.getSha256Preimages(), FfiConverterString.INSTANCE)
            + bytesMapSize(value.getHash160Preimages(), FfiConverterString.INSTANCE)
            + bytesMapSize(value.getHash256Preimages(), FfiConverterString.INSTANCE)
            + 1L + (value.getTapKeySig() == null ? 0L : FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getTapKeySig()))
            + bytesMapSize(value.getTapScriptSigs(), FfiConverterTypeTapScriptSigKey.INSTANCE)
            + 4L + 4L
            + optionalStringSize(value.getTapInternalKey())
            + optionalStringSize(value.getTapMerkleRoot())
            + bytesMapSize(value.getProprietary(), FfiConverterTypeProprietaryKey.INSTANCE)
            + 4L;
        return size;
    }

    @Override
    public void write(Input value, ByteBuffer buf) {
        // The flag byte goes first, so read can tell from that one byte whether a Transaction
        // follows.
        if (value.getNonWitnessUtxo() == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeTransaction.INSTANCE.write(value.getNonWitnessUtxo(), buf);
        }
        if (value.getWitnessUtxo() == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeTxOut.INSTANCE.write(value.getWitnessUtxo(), buf);
        }
        writeBytesMap(value.getPartialSigs(), FfiConverterString.INSTANCE, buf);
        writeOptionalString(value.getSighashType(), buf);
        writeOptionalScript(value.getRedeemScript(), buf);
        writeOptionalScript(value.getWitnessScript(), buf);
        // bip32Derivation sits between the witness script and the final scriptSig in the wire
        // order. An entry in it makes write throw before any later field is written.
        writeEmptyMap(value.getBip32Derivation(), "bip32Derivation", buf);
        writeOptionalScript(value.getFinalScriptSig(), buf);
        if (value.getFinalScriptWitness() == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterSequenceByteArray.INSTANCE.write(value.getFinalScriptWitness(), buf);
        }
        writeBytesMap(value.getRipemd160Preimages(), FfiConverterString.INSTANCE, buf);
        writeBytesMap(value.getSha256Preimages(), FfiConverterString.INSTANCE, buf);
        writeBytesMap(value.getHash160Preimages(), FfiConverterString.INSTANCE, buf);
        writeBytesMap(value.getHash256Preimages(), FfiConverterString.INSTANCE, buf);
        if (value.getTapKeySig() == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterByteArray.INSTANCE.write(value.getTapKeySig(), buf);
        }
        // Tap script signatures use FfiConverterTypeTapScriptSigKey for their keys, so read must
        // use that same converter at the matching position.
        writeBytesMap(value.getTapScriptSigs(), FfiConverterTypeTapScriptSigKey.INSTANCE, buf);
        writeEmptyMap(value.getTapScripts(), "tapScripts", buf);
        writeEmptyMap(value.getTapKeyOrigins(), "tapKeyOrigins", buf);
        writeOptionalString(value.getTapInternalKey(), buf);
        writeOptionalString(value.getTapMerkleRoot(), buf);
        writeBytesMap(value.getProprietary(), FfiConverterTypeProprietaryKey.INSTANCE, buf);
        writeEmptyMap(value.getUnknown(), "unknown", buf);
    }

    private static String readOptionalString(ByteBuffer buf) {
        // Flag 0 gives null; any other byte value, not only 1, is taken to mean a string follows.
        return buf.get() == 0 ? null : FfiConverterString.INSTANCE.read(buf);
    }

    private static long optionalStringSize(String value) {
        // Example: null costs 1 byte for the flag alone, while a present string adds
        // FfiConverterString's size on top.
        return 1L + (value == null ? 0L : FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value));
    }

    private static void writeOptionalString(String value, ByteBuffer buf) {
        buf.put((byte) (value == null ? 0 : 1));
        if (value != null) {
            FfiConverterString.INSTANCE.write(value, buf);
        }
    }

    private static void writeOptionalScript(Script value, ByteBuffer buf) {
        buf.put((byte) (value == null ? 0 : 1));
        if (value != null) {
            FfiConverterTypeScript.INSTANCE.write(value, buf);
        }
    }

    private static Map<String, byte[]> readBytesMap(ByteBuffer buf) {
        // Maps with String keys, such as the partial signatures and the four preimage maps, go
        // through the generic reader with FfiConverterString.
        return readKeyedBytesMap(buf, FfiConverterString.INSTANCE);
    }

    private static <K> Map<K, byte[]> readKeyedBytesMap(ByteBuffer buf, FfiConverter<K, ?> keys) {
        // A count of zero or below skips the loop and yields an empty map.
        int len = buf.getInt();
        // LinkedHashMap keeps entries in buffer order. A repeated key keeps the later value, so
        // the map can end up with fewer entries than the count.
        Map<K, byte[]> map = new LinkedHashMap<>();
        for (int i = 0; i < len; i++) {
            K key = keys.read(buf);
            map.put(key, FfiConverterByteArray.INSTANCE.read(buf));
        }
        return map;
    }

    private static <K> long bytesMapSize(Map<K, byte[]> map, FfiConverter<K, ?> keys) {
        // Starts with the 4-byte count, then adds each key's and each value's own size, mirroring
        // writeBytesMap entry for entry.
        long size = 4L;
        for (Map.Entry<K, byte[]> entry : map.entrySet()) {
            size += keys.allocationSize_I7RO_PI(entry.getKey()) + FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(entry.getValue());
        }
        return size;
    }

    private static <K> void writeBytesMap(Map<K, byte[]> map, FfiConverter<K, ?> keys, ByteBuffer buf) {
        // The count is taken from map.size(), and the entries follow in the map's iteration order.
        buf.putInt(map.size());
        for (Map.Entry<K, byte[]> entry : map.entrySet()) {
            keys.write(entry.getKey(), buf);
            FfiConverterByteArray.INSTANCE.write(entry.getValue(), buf);
        }
    }

    private static <K> Map<K, Object> readEmptyMap(ByteBuffer buf, String field) {
        // Any non-zero count, including a negative one, raises InternalException before any entry
        // bytes are read.
        if (buf.getInt() != 0) {
            throw new InternalException("Input." + field + " with entries has no class in these bindings");
        }
        return Collections.emptyMap();
    }

    private static void writeEmptyMap(Map<?, ?> map, String field, ByteBuffer buf) {
        // The check runs before any byte is written for this field, so on failure the count is
        // never put.
        if (!map.isEmpty()) {
            throw new InternalException("Input." + field + " with entries has no class in these bindings");
        }
        // An empty map is always sent as a bare zero count, the 4 bytes allocationSize_I7RO_PI
        // reserves for it.
        buf.putInt(0);
    }
}
