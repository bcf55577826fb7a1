/*
 * Builds, parses and edits partially signed transactions held as raw key-value maps, and turns
 * session messages into pyblock: URIs. parseProposal checks the five-byte header and reads the
 * global map through readKeyValueMap. It then finds the single-byte zero key to learn how many
 * input and output maps follow, and requires that the bytes end exactly there.
 * addPartialSignatures edits the parsed input maps and hands everything to serializePsbt, which
 * writes each entry's stored raw bytes back with a zero terminator per map, so untouched entries
 * come out byte for byte as they were read. The remaining static helpers validate strings, encode
 * sizes and check a transaction for a payment.
 */
package app.ixderex;

import app.collections.ByteArrays;
import app.hash.HashMix;
import app.kotlin.CryptoException;
import app.kotlin.LazyValue;
import app.norravio.KeyStore2;
import app.text.Strings;
import app.util2.CommonUtils;
import com.dalvitor.pyblock.data.blake.SignedKey;
import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;
import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.ixderex.StoredOriginal;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.pelrador.Address;
import org.pelrador.Network;
import org.pelrador.Transaction;
import org.pelrador.TxOut;

public abstract class IxdeRexMessage {
    /**
     * Header that parseProposal requires as the first five bytes; addPartialSignatures passes it
     * back to serializePsbt so the rebuilt buffer starts with the same bytes.
     */
    public static final byte[] MAGIC = {112, 115, 98, 116, -1};

    /** The session a message names; the states (Idle, Broadcast, Aborted, Session) name none. */
    public String getId() { return null; }

    /**
     * Variable-length size prefix: values below 253 take one byte, and larger ones take a marker
     * byte followed by 2, 4 or 8 little-endian bytes. For example 300 gives {-3, 44, 1}, since 300
     * is 1*256 + 44.
     */
    public static final byte[] encodeCompactSize(long value) {
        if (value < 253) {
            return new byte[]{(byte) value};
        }
        if (value <= 65535) {
            return ByteArrays.concat(new byte[]{-3}, toLittleEndian(2, value));
        }
        // 4294967295 is the largest unsigned 32-bit value, so the 4-byte form covers everything up
        // to it.
        if (value <= 4294967295L) {
            return ByteArrays.concat(new byte[]{-2}, toLittleEndian(4, value));
        }
        return ByteArrays.concat(new byte[]{-1}, toLittleEndian(8, value));
    }

    /**
     * Writes the low byteCount bytes of value, least significant first, and drops higher bytes. So
     * toLittleEndian(2, 70000) gives {112, 17}, the encoding of 70000 - 65536 = 4464.
     */
    public static final byte[] toLittleEndian(int byteCount, long value) {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            bytes[i] = (byte) ((value >>> (i * 8)) & 255);
        }
        return bytes;
    }

    /** Adds a partial-signature entry (key type 0x02) to each input named in the map; null if the PSBT or a signature is invalid. */
    public static byte[] addPartialSignatures(byte[] psbt, Map signaturesByInput) {
        KeyStore2 parsed = parseProposal(psbt);
        if (parsed == null) {
            return null;
        }
        // Every key of the map must be the index of an existing input, or the call returns null
        // before anything is built. An empty map skips this check and yields the parsed maps
        // re-serialized unchanged.
        Iterable indices = (Iterable) signaturesByInput.keySet();
        boolean isCollection = indices instanceof Collection;
        ArrayList inputs = (ArrayList) parsed.inputs;
        if (!isCollection || !((Collection) indices).isEmpty()) {
            for (Number number : (Iterable<Number>) indices) {
                int index = number.intValue();
                if (index >= 0 && index < inputs.size()) {
                    continue;
                }
                return null;
            }
        }
        ArrayList updatedInputs = new ArrayList(J3.n_2.f0(inputs, 10));
        int i = 0;
        for (Object input : inputs) {
            int nextIndex = i + 1;
            if (i < 0) {
                CommonUtils.throwIndexOverflow();
                throw null;
            }
            List pairs = (List) input;
            SignedKey entry = (SignedKey) signaturesByInput.get(i);
            if (entry != null) {
                byte[] pubkey = entry.pubkey;
                // Only 33-byte or 65-byte public keys are accepted; the signature bytes are copied
                // as given.
                if (pubkey.length != 33 && pubkey.length != 65) {
                    return null;
                }
                // An input that already holds any entry whose key starts with type byte 2 is
                // rejected, whichever public key that entry carries, so repeated calls cannot add
                // a second such entry to one input.
                if (pairs == null || !pairs.isEmpty()) {
                    Iterator it = pairs.iterator();
                    while (it.hasNext()) {
                        if ((((BytePair) it.next()).first[0] & 255) == 2) {
                            return null;
                        }
                    }
                }
                // The new pair's raw form follows the layout readKeyValueMap stores: key size, key
                // (type byte 2 plus pubkey), signature size, signature. For a 33-byte pubkey the
                // key is 34 bytes and its size prefix is the single byte 34.
                byte[] key = ByteArrays.concat(new byte[]{2}, pubkey);
                byte[] signature = entry.signature;
                pairs = J3.m_2.Q0(pairs, new BytePair(key, ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(encodeCompactSize(key.length), key), encodeCompactSize(signature.length)), signature)));
            }
            // Inputs without an entry keep their original pair list.
            updatedInputs.add(pairs);
            i = nextIndex;
        }
        // Globals and outputs are reused exactly as parsed.
        return serializePsbt(MAGIC, (ArrayList) parsed.globals, updatedInputs, (ArrayList) parsed.outputs);
    }

    /**
     * Accepts the transaction carried by a base64 PSBT only if some output pays the given address
     * at least minReceive satoshis. It then returns the serialized hex and the lowercase txid;
     * otherwise NotPaid.INSTANCE is thrown. The address is decoded for Network.BITCOIN, and each
     * output script, in the form ByteArrays.encodeForKind gives it, is checked against that
     * script's hex. The first match wins. Parse failures and NotPaid alike leave through the
     * catch, which rethrows the same throwable.
     */
    public static final I3.k_2 extractPayment(long minReceive, String psbtB64, String address) {
        try {
            X3.j_2.f("psbtB64", psbtB64);
            Transaction transaction = IxderexBroadcaster.extractTransaction(IxderexBroadcaster.parsePsbt(psbtB64));
            String hex = IxderexBroadcaster.toHex(new Address(address, Network.BITCOIN).scriptPubkey().toBytes());
            boolean hasOutputs = true;
            List<TxOut> output = transaction.output();
            // A transaction with no outputs goes straight to NotPaid.
            if (output != null && output.isEmpty()) {
                hasOutputs = false;
            }
            if (hasOutputs) {
                Iterator<TxOut> it = output.iterator();
                while (it.hasNext()) {
                    TxOut next = it.next();
                    byte[] scriptPubkey = next.getScriptPubkey().toBytes();
                    X3.j_2.f("b", scriptPubkey);
                    if (X3.j_2.a(ByteArrays.encodeForKind(scriptPubkey, new StateUpdateAction(22)), hex) && next.getValue().toSat_s_VKNKU() >= minReceive) {
                        String txHex = IxderexBroadcaster.toHex(transaction.serialize());
                        String txid = transaction.computeTxid().toString().toLowerCase(Locale.ROOT);
                        X3.j_2.e("toLowerCase(...)", txid);
                        return new I3.k_2(txHex, txid);
                    }
                }
            }
            throw NotPaid.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads entries until a zero-length key, which ends the map and is consumed. Each pair stores
     * the key and the entry's full raw bytes, from its length prefix to the end of its value, and
     * serializePsbt writes those bytes back as they are. Returns null on a short read or when the
     * same key appears twice in one map.
     */
    public static final ArrayList readKeyValueMap(ByteReader r) {
        ArrayList pairs = new ArrayList();
        HashSet seenKeys = new HashSet();
        while (true) {
            int start = r.pos;
            Integer keyLength = r.readCompactSize();
            if (keyLength == null) {
                return null;
            }
            int keySize = keyLength.intValue();
            if (keySize == 0) {
                return pairs;
            }
            byte[] key = r.readBytes(keySize);
            if (key == null) {
                return null;
            }
            Integer valueLength = r.readCompactSize();
            // The value is only skipped; its bytes survive in the raw copy taken below.
            if (valueLength == null || !r.skip(valueLength.intValue())) {
                return null;
            }
            // Byte arrays compare by identity in a HashSet, so the key is first turned into an
            // encoded form, and that form is what must be unique.
            if (!seenKeys.add(ByteArrays.encodeForKind(key, new StateUpdateAction(23)))) {
                return null;
            }
            // start was taken before the key-length prefix, so raw begins at that prefix.
            byte[] raw = ByteArrays.copyRange(r.b, start, r.pos);
            pairs.add(new BytePair(key, raw));
        }
    }

    /**
     * Accepts 1 to 19 ASCII digits with no sign, spaces or other characters, else returns null;
     * ':' is the character after '9'. So "0042" gives 42, while "-1", "" and "4.5" give null.
     */
    public static final Long parseDecimalLong(String str) {
        if (str != null && str.length() != 0 && str.length() <= 19) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if ('0' > charAt || charAt >= ':') {
                    return null;
                }
            }
            return Strings.parseLong(str);
        }
        return null;
    }

    public static final List collectSessionTxids(Record record) {
        List candidates;
        // Senders collect the ixderex txid, the fallback txid and the stored original's fallback
        // txid; receivers collect only the original txid. Null entries are dropped.
        if (record.role() == IxdeRexRole.SENDER) {
            StoredOriginal original = record.original;
            candidates = CommonUtils.listOf(new String[]{record.ixderexTxid, record.fallbackTxid, original != null ? original.getFallbackTxid() : null});
        } else {
            candidates = CommonUtils.singletonListOf(record.originalTxid);
        }
        ArrayList txids = new ArrayList();
        for (Object txid : candidates) {
            if (txid != null) {
                txids.add(txid);
            }
        }
        return J3.m_2.t0(txids);
    }

    /**
     * Returns null on any structural problem. That includes a buffer under six bytes, a wrong
     * header, a bad map, no single-byte zero key in the globals, an unparsable transaction body, a
     * transaction without inputs, a missing per-input or per-output map, or bytes left over after
     * the last map.
     */
    public static final KeyStore2 parseProposal(byte[] psbt) {
        Object found;
        if (psbt.length < 6) {
            return null;
        }
        byte[] magic = MAGIC;
        byte[] header = Arrays.copyOf(psbt, 5);
        X3.j_2.e("copyOf(...)", header);
        if (!Arrays.equals(header, magic)) {
            return null;
        }
        // One reader walks the whole buffer: past the header, through the globals, then one map
        // per input and one per output, so the order of the reads below matters.
        ByteReader byteReader = new ByteReader(0, psbt);
        byteReader.skip(5);
        ArrayList globals = readKeyValueMap(byteReader);
        if (globals == null) {
            return null;
        }
        Iterator it = globals.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            byte[] key = ((BytePair) found).first;
            // The global whose key is exactly the single byte 0 holds the unsigned transaction;
            // readKeyValueMap's duplicate check guarantees there is at most one.
            if (key.length == 1 && key[0] == 0) {
                break;
            }
        }
        BytePair bytePair = (BytePair) found;
        if (bytePair == null) {
            return null;
        }
        LazyValue lazyValue = BitcoinPsbtCodec.secp256k1;
        // The raw entry holds key length, key, value length and value; the value is the unsigned transaction.
        ByteReader entryReader = new ByteReader(0, bytePair.second);
        Integer keyLength = entryReader.readCompactSize();
        byte[] txBody;
        Integer valueLength;
        if (keyLength != null && entryReader.skip(keyLength) && (valueLength = entryReader.readCompactSize()) != null) {
            txBody = entryReader.readBytes(valueLength);
        } else {
            txBody = null;
        }
        if (txBody == null) {
            return null;
        }
        TimedRangeTracker parseUnsignedTransaction = BitcoinPsbtCodec.parseTxBody(txBody);
        if (parseUnsignedTransaction == null) {
            return null;
        }
        // The transaction's input and output counts decide how many maps follow; zero inputs is
        // rejected.
        if (((ArrayList) parseUnsignedTransaction.source).isEmpty()) {
            return null;
        }
        ArrayList inputs = new ArrayList();
        int size = ((ArrayList) parseUnsignedTransaction.source).size();
        for (int i = 0; i < size; i++) {
            ArrayList inputMap = readKeyValueMap(byteReader);
            if (inputMap == null) {
                return null;
            }
            inputs.add(inputMap);
        }
        ArrayList outputs = new ArrayList();
        int outputCount = ((ArrayList) parseUnsignedTransaction.channel).size();
        for (int i = 0; i < outputCount; i++) {
            ArrayList outputMap = readKeyValueMap(byteReader);
            if (outputMap == null) {
                return null;
            }
            outputs.add(outputMap);
        }
        // Trailing bytes after the last output map make the whole buffer invalid.
        if (byteReader.pos != psbt.length) {
            return null;
        }
        return new KeyStore2(magic, globals, inputs, outputs, 5);
    }

    /**
     * Rethrows a CancellationException so a broad catch does not swallow it; any other exception
     * returns normally for the caller to handle.
     */
    public static final void rethrowIfCancellation(Exception exc) {
        if (exc instanceof CancellationException) {
            throw (CancellationException) exc;
        }
    }

    /**
     * Lowercases with Locale.ROOT, turns spaces into underscores and keeps only a-z, 0-9, '_' and
     * '-'; '{' and ':' are the characters after 'z' and '9'. For example "Fee Too High!" becomes
     * "fee_too_high". Input with nothing left, such as "!!!" or only non-ASCII letters, becomes
     * "unknown", and a non-empty result is passed with 40 to f4.k_2.X0.
     */
    public static final String sanitizeLabel(String raw) {
        X3.j_2.f("s", raw);
        String lowerCase = raw.toLowerCase(Locale.ROOT);
        X3.j_2.e("toLowerCase(...)", lowerCase);
        String replace = Strings.replace(lowerCase, " ", "_");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < replace.length(); i++) {
            char charAt = replace.charAt(i);
            if (('a' <= charAt && charAt < '{') || (('0' <= charAt && charAt < ':') || charAt == '_' || charAt == '-')) {
                sb.append(charAt);
            }
        }
        String label = sb.toString();
        return label.length() == 0 ? "unknown" : f4.k_2.X0(40, label);
    }

    /**
     * True only for exactly 64 characters, each 0-9, a-f or A-F in any mix of case; 'g' and 'G'
     * bound the letter ranges.
     */
    public static final boolean isHex64(String p) {
        X3.j_2.f("p", p);
        if (p.length() != 64) {
            return false;
        }
        for (int i = 0; i < p.length(); i++) {
            char charAt = p.charAt(i);
            if (('0' > charAt || charAt >= ':') && (('a' > charAt || charAt >= 'g') && ('A' > charAt || charAt >= 'G'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to 1 unless the string is a plain decimal from 1 to 1000 inclusive: "250" gives
     * 250, while "0", "1001", "abc" and null give 1.
     */
    public static final int parseCount(String str) {
        Long parsed = parseDecimalLong(str);
        if (parsed != null) {
            long longValue = parsed.longValue();
            if (!(1 <= longValue && longValue < 1001)) {
                parsed = null;
            }
            if (parsed != null) {
                return (int) parsed.longValue();
            }
        }
        return 1;
    }

    /**
     * Writes the magic, then, for each map in the list built from the globals, inputs and outputs,
     * its pairs' stored raw bytes followed by a 0 byte. readKeyValueMap reads that 0 byte as the
     * zero-length key that ends a map. Keys are not written separately, since each raw value
     * already starts with the key's length and bytes.
     */
    public static final byte[] serializePsbt(byte[] magic, ArrayList globalPairs, ArrayList inputPairs, ArrayList outputPairs) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(magic);
            for (List list : (List<List>) J3.m_2.P0(J3.m_2.P0(CommonUtils.singletonListOf(globalPairs), inputPairs), outputPairs)) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    byteArrayOutputStream.write(((BytePair) it.next()).second);
                }
                byteArrayOutputStream.write(0);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            X3.j_2.e("toByteArray(...)", byteArray);
            return byteArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a pyblock: URI whose path names the message kind and whose query carries its fields.
     * Request and address messages also carry a version, and original and proposal messages carry
     * the base64 PSBT as given. An abort carries its reason through sanitizeLabel, and any other
     * subtype throws CryptoException. For example, a request with id "ab", 5000 sats, fee rate 2
     * and version 1 gives "pyblock:pjb-req?id=ab&amt=5000&fee=2&v=1", which is then handed to
     * HashMix.append with "&c=b2b".
     */
    public final String toUri() {
        String uri;
        if (this instanceof RequestStatus) {
            RequestStatus requestStatus = (RequestStatus) this;
            uri = "pyblock:pjb-req?id=" + requestStatus.id + "&amt=" + requestStatus.amountSats + "&fee=" + requestStatus.feeRateSatVb + "&v=" + requestStatus.version;
        } else if (this instanceof AddressStatus) {
            AddressStatus addressStatus = (AddressStatus) this;
            uri = "pyblock:pjb-addr?id=" + addressStatus.id + "&addr=" + addressStatus.address + "&ok=" + (addressStatus.ok ? 1 : 0) + "&v=" + addressStatus.version;
        } else if (this instanceof OriginalStatus) {
            OriginalStatus originalStatus = (OriginalStatus) this;
            uri = "pyblock:pjb-orig?id=" + originalStatus.id + "&psbt=" + originalStatus.psbtB64 + "&maxfee=" + originalStatus.maxFeeSats;
        } else if (this instanceof ProposalStatus) {
            ProposalStatus proposalStatus = (ProposalStatus) this;
            uri = "pyblock:pjb-prop?id=" + proposalStatus.id + "&psbt=" + proposalStatus.psbtB64;
        } else if (this instanceof DoneStatus) {
            DoneStatus doneStatus = (DoneStatus) this;
            uri = "pyblock:pjb-done?id=" + doneStatus.id + "&txid=" + doneStatus.txid;
        } else if (this instanceof AbortedStatus) {
            AbortedStatus abortedStatus = (AbortedStatus) this;
            String sanitizeLabel = sanitizeLabel(abortedStatus.reason);
            uri = "pyblock:pjb-abort?id=" + abortedStatus.id + "&reason=" + sanitizeLabel;
        } else {
            throw new CryptoException(0);
        }
        return HashMix.append(uri, "&c=b2b");
    }

    /**
     * Rethrows any Throwable without wrapping. The unchecked cast lets checked exceptions pass
     * where the signature declares none, and the RuntimeException return type lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
