/*
 * Turns 16 to 32 bytes of entropy into words from a fixed 2048-word list, taking 11 bits per word
 * from the entropy and then from its StegoCodec.sha256 checksum. The constructor also builds a
 * word-to-index map that PasswordEntropy uses to recognise list words.
 */
package app.mnemonic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MnemonicEncoder {
    /**
     * If the list held a word twice, the later index would overwrite the earlier one.
     */
    public final LinkedHashMap indexByWord;

    public final ArrayList wordList;

    public MnemonicEncoder(ArrayList list) {
        this.wordList = list;
        // Exactly 2048 words are required because each 11-bit index ranges over 0 to 2047.
        if (!(list.size() == 2048)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        J3.z_2 indexed = J3.m_2.j1(list);
        int capacity = J3.D_2.Z(J3.n_2.f0(indexed, 10));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator iterator = indexed.iterator();
        while (iterator.hasNext()) {
            J3.y_2 entry = (J3.y_2) iterator.next();
            int i = entry.a;
            map.put((String) entry.b, Integer.valueOf(i));
        }
        this.indexByWord = map;
    }

    public final ArrayList encode(byte[] entropy) {
        // Only these byte lengths are accepted; any other length throws.
        if (J3.H_2.i0(new Integer[]{16, 20, 24, 28, 32}).contains(entropy.length)) {
            int length = entropy.length;
            // One checksum bit per 32 entropy bits. For example, 16 bytes give 4 bits and (128 +
            // 4) / 11 = 12 words, while 32 bytes give 8 bits and 24 words.
            int checksumLength = length * 8 / 32;
            byte[] checksum = StegoCodec.sha256(new byte[][]{entropy});
            int count = (8 * entropy.length + checksumLength) / 11;
            c4.b_2 range = I4.d_2.O0(0, count);
            ArrayList words = new ArrayList(J3.n_2.f0(range, 10));
            c4.c_2 it = range.iterator();
            while (it.A) {
                int wordIndex = it.a();
                int index = 0;
                // Each word takes 11 bits, read from the entropy and then from its checksum.
                for (int t = 0; t < 11; t++) {
                    index <<= 1;
                    int bitIndex = wordIndex * 11 + t;
                    // Bits past the end of the entropy are read from the start of the checksum, so
                    // only its first checksumLength bits are ever used.
                    index |= bitIndex < entropy.length * 8 ? StegoCodec.bitAt(bitIndex, entropy) : StegoCodec.bitAt(bitIndex - entropy.length * 8, checksum);
                }
                words.add((String) this.wordList.get(index));
            }
            return words;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }
}
