/*
 * Estimates password strength in bits. The normalized password is split into space-separated
 * words, and each distinct word (compared lowercased) is scored. A known word, either a common
 * password or a mnemonic list word, counts 11 bits. A known word wrapped in ASCII digits or
 * symbols counts 11 plus the score of its edges. Anything else is scored from its character
 * classes and runs. If the combined words form a known word, the total is capped at 11.
 */
package app.mnemonic;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public abstract class PasswordEntropy {

    /**
     * Lookups use the lowercased whole word or trimmed core, so only exact matches count.
     */
    public static final HashSet COMMON_PASSWORDS = J3.m_2.b1(Z3.a_2.E(new String[]{
            "000000", "111111", "121212", "123123", "123456",
            "1234567", "12345678", "123456789", "1234567890",
            "1qaz2wsx", "654321", "666666", "7777777",
            "abc123", "admin", "administrator", "android", "asdfgh", "asdfghjkl", "autumn",
            "azerty", "backup", "baseball", "batman", "bitcoin", "blake", "blake2b",
            "blockchain", "btc", "changeme", "charlie", "computer", "correcthorsebatterystaple",
            "crypto", "cryptocurrency", "default", "dragon", "ethereum", "football", "freedom",
            "google", "hello", "hodl", "iloveu", "iloveyou", "internet", "iphone", "jordan",
            "lambo", "letmein", "login", "love", "master", "michael", "mnemonic",
            "money", "monkey", "moon", "mustang", "mypassword", "nakamoto", "ninja",
            "p@ssw0rd", "passw0rd", "password", "pokemon", "princess", "private", "privatekey",
            "pyblock", "qazwsx", "qwerty", "qwertyuiop", "qwertz", "recovery", "samsung",
            "satoshi", "secret", "seed", "shadow", "spring", "starwars", "summer",
            "sunshine", "superman", "trustno1", "wallet", "welcome", "whatever", "winter",
            "zxcvbn", "zxcvbnm"}));

    // Alphabet sizes for lowercase, uppercase, digits, other ASCII symbols and everything else.
    public static final int[] CHARSET_SIZES = {26, 26, 10, 32, 100};

    /**
     * Scores a segment as log2 of the summed alphabet sizes of the classes present, times an
     * effective length. That length is the number of runs in which neighbouring code points differ
     * by at most 1, capped at twice the size of J3.l_2.E0(cps).
     */
    public static final double segmentEntropy(String segment) {
        int[] cps = segment.codePoints().toArray();
        X3.j_2.e("toArray(...)", cps);
        if (cps.length == 0) {
            return 0.0;
        }
        // Sequences like "abcd" or "1111" form one run, while "a1b" forms three, so keyboard-style
        // ramps add little.
        int segments = 1;
        int length = cps.length;
        for (int i = 1; i < length; i++) {
            if (Math.abs(cps[i] - cps[i - 1]) > 1) {
                segments++;
            }
        }
        int distinct = J3.l_2.E0(cps).size();
        int n = Math.min(segments, distinct * 2);
        boolean[] tiers = new boolean[5];
        for (
                int charset : cps) {
            char[] chars = Character.toChars(charset);
            X3.j_2.e("toChars(...)", chars);
            // NFKD splits accented letters, so "é" is classed by its base letter "e" as lowercase.
            String folded = Normalizer.normalize(new String(chars), Normalizer.Form.NFKD);
            X3.j_2.e("normalize(...)", folded);
            int head = folded.codePointAt(0);
            boolean isLower = 97 <= head && head < 123;
            // Classes by the first code point: a–z, A–Z, 0–9, other printable ASCII, and
            // everything else, including non-ASCII.
            int tier = isLower ? 0 : 65 <= head && head < 91 ? 1 : 48 <= head && head < 58 ? 2 : 33 <= head && head < 127 ? 3 : 4;
            tiers[tier] = true;
        }
        int drawn = 0;
        for (int charsetSize = 0; charsetSize < 5; charsetSize++) {
            if (tiers[charsetSize]) {
                drawn += CHARSET_SIZES[charsetSize];
            }
        }
        // For example, lowercase plus digits gives 26 + 10 = 36, about 5.17 bits per counted
        // character. A non-empty segment always sets at least one class, so the sum is never zero.
        double logCount = Math.log(drawn) / Math.log(2.0);
        return logCount * n;
    }

    /**
     * Matches the common list or any word of the given mnemonic list.
     */
    public static final boolean isKnownWord(String bip39, MnemonicEncoder word) {
        return COMMON_PASSWORDS.contains(bip39) || word.indexByWord.containsKey(bip39);
    }

    public static final double entropy(String password, MnemonicEncoder bip39) {
        X3.j_2.f("password", password);
        X3.j_2.f("bip39", bip39);
        String stripped = StegoCodec.normalizePassword(password);
        ArrayList words = new ArrayList();
        StringBuilder current = new StringBuilder();
        // WordSplitter leaves the last word in the builder, so it is added separately just after.
        stripped.codePoints().forEach(new WordSplitter(current, words));
        if (current.length() > 0) {
            words.add(current.toString());
        }
        HashSet seen = new HashSet();
        double bits = 0.0;
        for (
                String word : (ArrayList<String>) words) {
            Locale locale = Locale.ROOT;
            X3.j_2.e("ROOT", locale);
            String lowercased = word.toLowerCase(locale);
            X3.j_2.e("toLowerCase(...)", lowercased);
            // Repeats of a word, ignoring case, add nothing.
            if (seen.add(lowercased)) {
                Locale rootLocale = Locale.ROOT;
                X3.j_2.e("ROOT", rootLocale);
                String lowercased2 = word.toLowerCase(rootLocale);
                X3.j_2.e("toLowerCase(...)", lowercased2);
                double segmentBits;
                if (isKnownWord(lowercased2, bip39)) {
                    segmentBits = 11.0;
                } else {
                    int[] cps = word.codePoints().toArray();
                    X3.j_2.e("toArray(...)", cps);
                    int len = cps.length;
                    // Trim ASCII digits and symbols from both ends to find a known word inside.
                    int left;
                    for (left = 0; left < len; left++) {
                        int cp = cps[left];
                        // Stops at the first letter or at anything outside printable ASCII. Only
                        // digits and ASCII symbols are trimmed.
                        if (33 > cp || cp >= 127) {
                            break;
                        }
                        int lower = cp | 32;
                        if (97 <= lower && lower < 123) {
                            break;
                        }
                    }
                    while (len > left) {
                        int cp2 = cps[len - 1];
                        if (33 > cp2 || cp2 >= 127) {
                            break;
                        }
                        int lower2 = cp2 | 32;
                        if (97 <= lower2 && lower2 < 123) {
                            break;
                        }
                        len--;
                    }
                    // If trimming removed everything or nothing, there is no inner core to try, so
                    // the whole word is scored.
                    if (left >= len || (left <= 0 && len >= cps.length)) {
                        segmentBits = segmentEntropy(word);
                    } else {
                        String inner = new String(cps, left, len - left);
                        Locale rootLocale2 = Locale.ROOT;
                        X3.j_2.e("ROOT", rootLocale2);
                        String lowercased3 = inner.toLowerCase(rootLocale2);
                        X3.j_2.e("toLowerCase(...)", lowercased3);
                        // For example, "Password123!" trims to "password", which is known, giving
                        // 11 plus the score of "" (zero) plus the score of "123!". An unknown core
                        // falls back to scoring the whole word.
                        segmentBits = !isKnownWord(lowercased3, bip39) ? segmentEntropy(word) : 11.0 + segmentEntropy(new String(cps, 0, left)) + segmentEntropy(new String(cps, len, cps.length - len));
                    }
                }
                bits += segmentBits;
            }
        }
        String joined = J3.m_2.F0(words, "", null, null, null, 62);
        Locale rootLocale3 = Locale.ROOT;
        X3.j_2.e("ROOT", rootLocale3);
        String lowercased4 = joined.toLowerCase(rootLocale3);
        X3.j_2.e("toLowerCase(...)", lowercased4);
        // Splitting a known word with spaces, for example "pass word", cannot score above 11 bits.
        return isKnownWord(lowercased4, bip39) ? Math.min(bits, 11.0) : bits;
    }
}
