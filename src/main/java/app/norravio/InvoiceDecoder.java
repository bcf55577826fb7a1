/*
 * Turns a BOLT 11 lightning invoice string into an Invoice, or into an ErrorResult that carries an
 * EventMarker or a field failure. decodeInvoice strips an optional lightning: scheme and passes
 * the text to decodeBech32, which checks the characters, the case and the checksum. It then parses
 * the human-readable part into a currency prefix and an optional millisatoshi amount, and walks
 * the tagged fields of the 5-bit data words using readBitsAsLong and convertBits. After checking
 * the required fields, it either verifies the signature against an explicit payee key or recovers
 * the key from the signature. The static charIndex table, the secp256k1 holder and the curve
 * constants are set once during class initialization and only read afterwards.
 */
package app.norravio;

import fr.acinq.secp256k1.Secp256k1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * Decoder for lightning invoices (BOLT 11)
 */
public abstract class InvoiceDecoder {
    /**
     * Maps an ASCII code below 128 to its 5-bit bech32 value, or to -1 for characters outside the
     * 32-character alphabet; for example 'q' maps to 0, 'p' to 1 and 'l' to 31.
     */
    public static final int[] charIndex;

    static {
        int[] index = new int[128];

        // Every slot starts at -1, so uppercase letters and '1', 'b', 'i' and 'o' are rejected
        // when looked up.
        for (int i = 0; i < 128; i++) {
            index[i] = -1;
        }

        String alphabet = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
        int value = 0;

        // Each character's position in the alphabet string becomes its value, so a lookup inverts
        // the alphabet.
        for (int i2 = 0; i2 < 32; i2++) {
            index[alphabet.charAt(i2)] = value;
            value++;
        }
        charIndex = index;
    }

    /**
     * Holds the Secp256k1 context; decodeInvoice calls getValue() on it at each signature
     * operation.
     */
    public static final I3.p_2 secp256k1;

    static {
        secp256k1 = Z3.a_2.C(new Secp256k1Provider(0));
    }

    /**
     * Equals 2^64 - 1, the largest amount digit string accepted before multiplier scaling.
     */
    public static final BigInteger MAX_UINT64 = new BigInteger("18446744073709551615");
    /**
     * The order n of the secp256k1 group, used to turn a high s value into n - s before key
     * recovery.
     */
    public static final BigInteger CURVE_ORDER = new BigInteger(
            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141", 16);
    /**
     * n shifted right by one bit; because n is odd, this is the floor of n/2, and any s above it
     * counts as high.
     */
    public static final BigInteger HALF_CURVE_ORDER = new BigInteger(
            "7FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF5D576E7357A4501DDFE92F46681B20A0", 16);

    /**
     * Returns a SuccessValue holding the human-readable part and the data words with the six
     * checksum words removed, or an ErrorResult for the first rule the string breaks.
     */
    public static ParsedStatus decodeBech32(String bech32String) {
        X3.j_2.f("s", bech32String);
        byte[] inputBytes = bech32String.getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", inputBytes);

        if (inputBytes.length == 0) {
            return new ErrorResult(EventMarker.fifth);
        }

        int length = inputBytes.length;
        EventMarker eighth = EventMarker.eighth;

        // Strings over 7089 bytes fail with the eighth marker, and so does any byte outside
        // printable ASCII 33..126 in the loop below.
        if (length > 7089) {
            return new ErrorResult(eighth);
        }

        for (byte b : inputBytes) {
            if (33 > b || b >= 127) {
                return new ErrorResult(eighth);
            }
        }

        // Bech32 allows all-lower or all-upper case but not a mix; digits and symbols set neither
        // flag.
        boolean hasLower = false;
        boolean hasUpper = false;
        for (byte b : inputBytes) {
            if (97 <= b && b < 123) {
                hasLower = true;
            }
            if (65 <= b && b < 91) {
                hasUpper = true;
            }
        }

        if (hasLower && hasUpper) {
            return new ErrorResult(EventMarker.sixth);
        }

        // Uppercase ASCII letters are shifted by 32 to lowercase, so the separator search, the
        // table lookup and the checksum all see a single case.
        int length2 = inputBytes.length;
        byte[] lowered = new byte[length2];
        for (int i = 0; i < length2; i++) {
            int b = inputBytes[i];
            if (65 <= b && b < 91) {
                b = (byte) (b + 32);
            }
            lowered[i] = (byte) b;
        }

        // position of the last separator '1'
        int separator = lowered.length - 1;
        // Scans backward from the last byte for '1' (ASCII 49) and leaves separator at -1 if none
        // is found; because the scan stops at the last '1', the human-readable part may itself
        // contain a '1'.
        while (true) {
            int previous = separator - 1;
            if (49 == lowered[separator]) {
                break;
            }
            if (previous < 0) {
                separator = -1;
                break;
            }
            separator = previous;
        }

        // separator must be at least 1 so the human-readable part is non-empty, and at least six
        // characters must follow it for the checksum; for a 10-byte string with '1' at index 3, 10
        // - 3 = 7 passes with six data characters.
        if (separator < 1 || lowered.length - separator < 7) {
            return new ErrorResult(eighth);
        }

        byte[] hrp = J3.l_2.g0(lowered, 0, separator);

        int dataLength = lowered.length - separator - 1;
        int[] data = new int[dataLength];
        for (int i = 0; i < dataLength; i++) {
            // The check c >= 128 keeps the charIndex lookup in range, and a -1 entry rejects any
            // character outside the alphabet.
            int c = lowered[separator + 1 + i];
            if (c >= 128 || (c = charIndex[c]) < 0) {
                return new ErrorResult(eighth);
            }
            data[i] = c;
        }

        // The expansion places the high three bits of each human-readable byte first, leaves a
        // zero at index hrp.length, and then places the low five bits; for 'l' (108) this gives 3
        // in the first half and 12 in the second.
        int[] expandedHrp = new int[(hrp.length * 2) + 1];
        for (int i = 0; i < hrp.length; i++) {
            byte b = hrp[i];
            expandedHrp[i] = (b & 255) >>> 5;
            expandedHrp[hrp.length + 1 + i] = b & 31;
        }

        int[] values = J3.l_2.w0(expandedHrp, data);
        int[] generator = {996825010, 642813549, 513874426, 1027748829, 705979059};

        // bech32 polymod checksum
        int checksum = 1;
        // Each step shifts the 30-bit checksum left by five bits, XORs in the next value, and XORs
        // one generator constant for each of the five bits that fell off the top; a valid string
        // ends with exactly 1.
        for (int value : values) {
            int top = checksum >>> 25;
            checksum = (checksum & 0x1ffffff) << 5 ^ value;
            for (int i = 0; i < 5; i++) {
                if ((top >>> i & 1) == 1) {
                    checksum ^= generator[i];
                }
            }
        }
        if (checksum != 1) {
            return new ErrorResult(EventMarker.second);
        }

        String hrpString = new String(hrp, f4.a_2.a);
        // drop the six checksum words
        int payloadLength = data.length - 6;
        // The length check above guarantees at least six data words, so payloadLength is never
        // negative.
        Y0.c_2.n(payloadLength, data.length);
        int[] payload = Arrays.copyOfRange(data, 0, payloadLength);
        X3.j_2.e("copyOfRange(...)", payload);
        return new SuccessValue(new I3.k_2(hrpString, payload));
    }

    /**
     * Returns a SuccessValue holding an Invoice, or an ErrorResult; any throwable raised inside,
     * including checked ones, is rethrown unchanged through sneakyThrow.
     */
    public static ParsedStatus decodeInvoice(String str) {
        try {
            String text = Y4.a_2.o(str, "input", str);
            // Only when the check against the "lightning:" literal succeeds are its 10 characters
            // cut off before decoding.
            if (Y4.a_2.y(text, Locale.ROOT, "toLowerCase(...)", "lightning:", false)) {
                text = text.substring(10);
                X3.j_2.e("substring(...)", text);
            }
            String string = f4.k_2.Z0(text).toString();
            if (string.length() == 0) {
                return new ErrorResult(EventMarker.fifth);
            }
            // Bech32 errors are passed up unchanged, and any other ParsedStatus subtype throws
            // I3.f_2.
            ParsedStatus bech32Result = decodeBech32(string);
            if (bech32Result instanceof ErrorResult) {
                return bech32Result;
            }
            if (!(bech32Result instanceof SuccessValue)) {
                throw new I3.f_2(0);
            }
            I3.k_2 pair = (I3.k_2) ((SuccessValue) bech32Result).value;
            String hrp = (String) pair.b;
            int[] words = (int[]) pair.n;
            X3.j_2.f("hrp", hrp);
            byte[] bytes = hrp.getBytes(f4.a_2.a);
            X3.j_2.e("getBytes(...)", bytes);
            EventMarker badPrefix = EventMarker.seventh;
            ParsedStatus hrpResult;
            // The human-readable part must start with "ln" (ASCII 108 and 110) and have at least
            // one more byte; otherwise the result is the seventh marker.
            if (bytes.length < 3 || bytes[0] != 108 || bytes[1] != 110) {
                hrpResult = new ErrorResult(badPrefix);
            } else {
                int currencyEnd = 2;
                // The currency is the run of lowercase letters after "ln", such as "bc" in
                // "lnbc2500u", and an empty run is rejected.
                while (currencyEnd < bytes.length) {
                    byte b = bytes[currencyEnd];
                    if (97 > b || b >= 123) {
                        break;
                    }
                    currencyEnd++;
                }
                String currency = new String(bytes, 2, currencyEnd - 2, f4.a_2.a);
                if (currency.length() == 0) {
                    hrpResult = new ErrorResult(badPrefix);
                } else {
                    String prefix = "ln".concat(currency);
                    // When nothing follows the currency, the amount is null and the invoice
                    // carries no amount.
                    if (currencyEnd == bytes.length) {
                        hrpResult = new SuccessValue(new I3.k_2(prefix, null));
                    } else {
                        int digitsEnd = currencyEnd;
                        while (digitsEnd < bytes.length) {
                            byte b = bytes[digitsEnd];
                            if (48 > b || b >= 58) {
                                break;
                            }
                            digitsEnd++;
                        }
                        String digits = new String(bytes, currencyEnd, digitsEnd - currencyEnd, f4.a_2.a);
                        EventMarker badAmount = EventMarker.first;
                        // The amount digits must be non-empty, have no leading zero and number at
                        // most 20, which is the digit count of MAX_UINT64.
                        if (digits.length() == 0 || digits.charAt(0) == '0' || digits.length() > 20) {
                            hrpResult = new ErrorResult(badAmount);
                        } else {
                            z.c_2.p(10);
                            int digitCount = digits.length();
                            BigInteger amount = null;
                            // Every character is checked again as a decimal digit before
                            // BigInteger parses the string, and a null amount is reported with the
                            // first marker.
                            if (digitCount != 0) {
                                boolean digitsOnly = true;
                                if (digitCount != 1) {
                                    int i = digits.charAt(0) == '-' ? 1 : 0;
                                    for (; i < digitCount; i++) {
                                        if (Character.digit((int) digits.charAt(i), 10) < 0) {
                                            digitsOnly = false;
                                            break;
                                        }
                                    }
                                } else if (Character.digit((int) digits.charAt(0), 10) < 0) {
                                    digitsOnly = false;
                                }
                                if (digitsOnly) {
                                    z.c_2.p(10);
                                    amount = new BigInteger(digits, 10);
                                }
                            }
                            if (amount == null) {
                                hrpResult = new ErrorResult(badAmount);
                            } else if (amount.signum() > 0 && amount.compareTo(MAX_UINT64) <= 0) {
                                int suffixLength = bytes.length - digitsEnd;
                                // At most one character may follow the digits, and it is read as
                                // the multiplier.
                                if (suffixLength > 1) {
                                    hrpResult = new ErrorResult(badAmount);
                                } else {
                                    Character multiplier = suffixLength == 0 ? null : Character.valueOf((char) bytes[digitsEnd]);
                                    // amount converted to millisatoshis
                                    BigInteger millisatoshis;
                                    // Scaling to millisatoshis multiplies by 10^11 with no
                                    // multiplier, by 10^8 for 'm', by 10^5 for 'u' and by 100 for
                                    // 'n', and divides by 10 for 'p'; for "lnbc2500u" this gives
                                    // 2500 × 100000 = 250000000.
                                    if (multiplier == null) {
                                        BigInteger factor = BigInteger.valueOf(100000000000L);
                                        X3.j_2.e("valueOf(...)", factor);
                                        millisatoshis = amount.multiply(factor);
                                        X3.j_2.e("multiply(...)", millisatoshis);
                                    } else if (multiplier.charValue() == 'm') {
                                        BigInteger factor = BigInteger.valueOf(100000000L);
                                        X3.j_2.e("valueOf(...)", factor);
                                        millisatoshis = amount.multiply(factor);
                                        X3.j_2.e("multiply(...)", millisatoshis);
                                    } else if (multiplier.charValue() == 'u') {
                                        BigInteger factor = BigInteger.valueOf(100000L);
                                        X3.j_2.e("valueOf(...)", factor);
                                        millisatoshis = amount.multiply(factor);
                                        X3.j_2.e("multiply(...)", millisatoshis);
                                    } else if (multiplier.charValue() == 'n') {
                                        BigInteger factor = BigInteger.valueOf(100L);
                                        X3.j_2.e("valueOf(...)", factor);
                                        millisatoshis = amount.multiply(factor);
                                        X3.j_2.e("multiply(...)", millisatoshis);
                                    } else if (multiplier.charValue() == 'p') {
                                        // A 'p' amount must be a multiple of 10 because it is
                                        // divided by 10 exactly, so "10p" gives 1 while "15p" is
                                        // rejected.
                                        BigInteger ten = BigInteger.TEN;
                                        if (amount.mod(ten).signum() != 0) {
                                            millisatoshis = null;
                                        } else {
                                            X3.j_2.e("TEN", ten);
                                            millisatoshis = amount.divide(ten);
                                            X3.j_2.e("divide(...)", millisatoshis);
                                        }
                                    } else {
                                        // Any other multiplier character leaves the result null,
                                        // which is reported with the first marker.
                                        millisatoshis = null;
                                    }
                                    // The scaled value must be positive and fit in a long; for
                                    // example, 10^9 with no multiplier gives 10^20, which exceeds
                                    // Long.MAX_VALUE and is rejected.
                                    if (millisatoshis == null) {
                                        hrpResult = new ErrorResult(badAmount);
                                    } else if (millisatoshis.signum() > 0
                                            && millisatoshis.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0) {
                                        Long amountValue = millisatoshis.longValue();
                                        hrpResult = new SuccessValue(new I3.k_2(prefix, amountValue));
                                    } else {
                                        hrpResult = new ErrorResult(badAmount);
                                    }
                                }
                            } else {
                                hrpResult = new ErrorResult(badAmount);
                            }
                        }
                    }
                }
            }
            if (hrpResult instanceof ErrorResult) {
                return hrpResult;
            }
            if (!(hrpResult instanceof SuccessValue)) {
                throw new I3.f_2(0);
            }
            I3.k_2 pair2 = (I3.k_2) ((SuccessValue) hrpResult).value;
            String currencyPrefix = (String) pair2.b;
            Long amountMsat = (Long) pair2.n;
            EventMarker tooShort = EventMarker.ninth;
            // The minimum of 111 words is 7 timestamp words plus 104 signature words; anything
            // shorter fails with the ninth marker.
            if (words.length < 111) {
                return new ErrorResult(tooShort);
            }
            // the last 104 words carry the signature
            int dataEnd = words.length - 104;
            // Field parsing starts after the 7-word (35-bit) timestamp read just below.
            int pos = 7;
            Long timestampValue = readBitsAsLong(words, 0, 7);
            if (timestampValue == null) {
                return new ErrorResult(tooShort);
            }
            long timestamp = timestampValue;
            ArrayList<String> descriptions = new ArrayList<>();
            HashSet<Integer> features = new HashSet<>();
            int descriptionHashCount = 0;
            // These defaults of 3600 and 18 stay in effect unless a tag 6 or tag 24 field
            // overrides them.
            long expiry = 3600L;
            long minFinalCltvExpiry = 18L;
            byte[] payeeKey = null;
            byte[] paymentHash = null;
            byte[] paymentSecret = null;
            byte[] descriptionHash = null;
            // Each field is a tag word, then two length words forming a 10-bit length (high × 32 +
            // low), then that many data words; for example, tag 1 with length words 1 and 20 has
            // length 52, and fields with unknown tags are skipped by moving pos past their data.
            while (pos < dataEnd) {
                int fieldStart = pos + 3;
                // A header that would run into the signature words fails as "header", and data
                // that would run into them fails as "length".
                if (fieldStart > dataEnd) {
                    return new ErrorResult(new BadFieldFailure("header"));
                }
                int tag = words[pos];
                int lengthHigh = words[pos + 1] << 5;
                pos += 2;
                int fieldLength = words[pos] | lengthHigh;
                pos = fieldStart + fieldLength;
                if (pos > dataEnd) {
                    return new ErrorResult(new BadFieldFailure("length"));
                }
                // The payment hash is taken only from a 52-word field, whose 260 bits give 32
                // bytes once convertBits drops the 4 leftover bits; the first such field wins, and
                // later ones or other lengths are ignored.
                if (tag == 1) {
                    if (fieldLength == 52 && paymentHash == null) {
                        paymentHash = convertBits(words, fieldStart, pos, false);
                    }
                } else if (tag == 13) {
                    // The description bytes are decoded with REPORT actions, so malformed input
                    // throws and leaves description null, which gives the third marker; every
                    // description is collected, so a second one fails the count check later.
                    byte[] raw = convertBits(words, fieldStart, pos, false);
                    String description = null;
                    try {
                        CharsetDecoder decoder = f4.a_2.a.newDecoder();
                        CodingErrorAction action = CodingErrorAction.REPORT;
                        description = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                                .decode(ByteBuffer.wrap(raw)).toString();
                    } catch (Exception e) {
                        // invalid UTF-8 leaves the description null
                    }
                    if (description == null) {
                        return new ErrorResult(EventMarker.third);
                    }
                    descriptions.add(description);
                } else if (tag == 16) {
                    // The payment secret follows the same rule as the hash: 52 words, and the
                    // first such field wins.
                    if (fieldLength == 52 && paymentSecret == null) {
                        paymentSecret = convertBits(words, fieldStart, pos, false);
                    }
                } else if (tag == 19) {
                    // The payee key must be 53 words, whose 265 bits give 33 bytes; only the first
                    // such field is kept.
                    if (fieldLength == 53 && payeeKey == null) {
                        payeeKey = convertBits(words, fieldStart, pos, false);
                    }
                } else if (tag == 5) {
                    // Feature words are read big-endian: the word at index i supplies bits
                    // starting at (fieldLength - 1 - i) × 5, so the last word holds bits 0 to 4;
                    // with fieldLength 2, a value of 2 in the first word sets feature 6.
                    for (int i = 0; i < fieldLength; i++) {
                        int word = words[fieldStart + i];
                        if (word != 0) {
                            int bitOffset = (fieldLength - 1 - i) * 5;
                            for (int bit = 0; bit < 5; bit++) {
                                if ((word >>> bit & 1) == 1) {
                                    features.add(bitOffset + bit);
                                }
                            }
                        }
                    }
                } else if (tag == 6) {
                    // readBitsAsLong returns null for more than 12 words, which fails as "x", and
                    // an empty field yields 0.
                    Long expiryValue = readBitsAsLong(words, fieldStart, pos);
                    if (expiryValue == null) {
                        return new ErrorResult(new BadFieldFailure("x"));
                    }
                    expiry = expiryValue;
                } else if (tag == 23) {
                    // Each 52-word description hash is counted, but only the first one is stored.
                    if (fieldLength == 52) {
                        descriptionHashCount++;
                        if (descriptionHash == null) {
                            descriptionHash = convertBits(words, fieldStart, pos, false);
                        }
                    }
                } else if (tag == 24) {
                    Long cltvValue = readBitsAsLong(words, fieldStart, pos);
                    if (cltvValue == null) {
                        return new ErrorResult(new BadFieldFailure("c"));
                    }
                    minFinalCltvExpiry = cltvValue;
                }
            }
            // The p and s fields are required, and they are checked before the description rule.
            if (paymentHash == null) {
                return new ErrorResult(new MissingFieldFailure("p"));
            }
            if (paymentSecret == null) {
                return new ErrorResult(new MissingFieldFailure("s"));
            }
            int descriptionCount = descriptions.size();
            // Exactly one of two combinations is accepted: one description and no hash, or one
            // hash and no description.
            if (!(descriptionCount == 1 && descriptionHashCount == 0 || descriptionCount == 0 && descriptionHashCount == 1)) {
                return new ErrorResult(new MissingFieldFailure("d/h"));
            }
            // The 104 signature words hold exactly 520 bits, so they convert to 65 bytes with no
            // bits left over.
            byte[] signature = convertBits(words, dataEnd, words.length, false);
            EventMarker badSignature = EventMarker.fourth;
            if (signature.length != 65) {
                return new ErrorResult(badSignature);
            }
            byte[] hrpBytes = hrp.getBytes(f4.a_2.a);
            X3.j_2.e("getBytes(...)", hrpBytes);
            // The signed data is the human-readable bytes followed by the pre-signature words
            // packed into bytes, with the last partial byte zero-padded; its SHA-256 digest is
            // what the signature is checked against.
            byte[] signedData = J3.l_2.v0(hrpBytes, convertBits(words, 0, dataEnd, true));
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signedData);
            byte[] compactSignature = J3.l_2.g0(signature, 0, 64);
            // The last signature byte is the recovery id, and only values 0 to 3 are accepted,
            // even when a payee key is present.
            int recoveryId = signature[64] & 255;
            if (recoveryId > 3) {
                return new ErrorResult(badSignature);
            }
            BigInteger halfOrder = HALF_CURVE_ORDER;
            I3.p_2 lazyValue = secp256k1;
            // With an explicit payee key, s must be non-zero and no greater than half the order,
            // and the key must parse; any exception counts as a failed verification.
            if (payeeKey != null) {
                X3.j_2.c(digest);
                boolean verified;
                if (compactSignature.length == 64 && digest.length == 32 && payeeKey.length == 33) {
                    byte[] sBytes = J3.l_2.g0(compactSignature, 32, 64);
                    BigInteger s = new BigInteger(1, sBytes);
                    if (s.signum() != 0 && s.compareTo(halfOrder) <= 0) {
                        try {
                            ((Secp256k1) lazyValue.getValue()).pubkeyParse(payeeKey);
                            verified = ((Secp256k1) lazyValue.getValue()).verify(compactSignature, digest, payeeKey);
                        } catch (Throwable unused) {
                            verified = false;
                        }
                    } else {
                        verified = false;
                    }
                } else {
                    verified = false;
                }
                if (!verified) {
                    return new ErrorResult(badSignature);
                }
            } else {
                // Without a payee key, the key is recovered from the signature and compressed to
                // 33 bytes; a high s is first replaced by n - s, and any failure gives the fourth
                // marker.
                X3.j_2.c(digest);
                if (compactSignature.length == 64 && digest.length == 32 && recoveryId >= 0 && recoveryId < 4) {
                    byte[] rBytes = J3.l_2.g0(compactSignature, 0, 32);
                    byte[] sBytes = J3.l_2.g0(compactSignature, 32, 64);
                    if (sBytes.length == 32) {
                        BigInteger s = new BigInteger(1, sBytes);
                        BigInteger order = CURVE_ORDER;
                        // normalize a high s value to its low form
                        if (s.compareTo(order) < 0 && s.compareTo(halfOrder) > 0) {
                            BigInteger lowS = order.subtract(s);
                            X3.j_2.e("subtract(...)", lowS);
                            // toByteArray may add a leading sign byte, giving 33 bytes that are
                            // trimmed to the last 32; a shorter result is right-aligned into a
                            // zeroed array, so a 31-byte value lands at offset 1.
                            byte[] lowSBytes = lowS.toByteArray();
                            sBytes = new byte[32];
                            if (lowSBytes.length > 32) {
                                lowSBytes = J3.l_2.g0(lowSBytes, lowSBytes.length - 32, lowSBytes.length);
                            }
                            System.arraycopy(lowSBytes, 0, sBytes, 32 - lowSBytes.length, lowSBytes.length);
                        }
                    }
                    byte[] normalizedSignature = J3.l_2.v0(rBytes, sBytes);
                    try {
                        byte[] recoveredKey = ((Secp256k1) lazyValue.getValue()).ecdsaRecover(normalizedSignature, digest, recoveryId);
                        payeeKey = ((Secp256k1) lazyValue.getValue()).pubKeyCompress(recoveredKey);
                        if (payeeKey.length != 33) {
                            payeeKey = null;
                        }
                    } catch (Throwable unused) {
                        payeeKey = null;
                    }
                } else {
                    payeeKey = null;
                }
                if (payeeKey == null) {
                    return new ErrorResult(badSignature);
                }
            }
            Object value = Invoice.skippedCodes;
            // The invoice keeps the lowercased input text as it stood after the scheme was
            // removed.
            String lowerCase = string.toLowerCase(Locale.ROOT);
            X3.j_2.e("toLowerCase(...)", lowerCase);
            String description = (String) J3.m_2.z0(descriptions);
            return new SuccessValue(new Invoice(lowerCase, currencyPrefix, amountMsat, timestamp, expiry, paymentHash,
                    paymentSecret, description, descriptionHash, payeeKey, minFinalCltvExpiry, features));
        } catch (Throwable thrown) {
            // Rethrowing covers the checked exception from MessageDigest.getInstance without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Regroups words i (inclusive) to i2 (exclusive) from 5-bit units into bytes, most significant
     * bits first, and keeps only the leftover bits below 8 in the accumulator after each word.
     * When z2 is true, the remaining bits are left-aligned into a final zero-padded byte;
     * otherwise they are dropped. For example, the words 31 and 31 give the byte 255 with 2 bits
     * left over, which becomes 0xC0 when padded.
     */
    public static byte[] convertBits(int[] iArr, int i, int i2, boolean z2) {
        X3.j_2.f("words", iArr);
        // The initial capacity is the number of whole bytes the bits fill, plus one for a possible
        // padded byte.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(((i2 - i) * 5) / 8 + 1);
        long accumulator = 0;
        int bits = 0;
        while (i < i2) {
            long combined = (accumulator << 5) | iArr[i];
            bits += 5;
            while (bits >= 8) {
                bits -= 8;
                byteArrayOutputStream.write((int) ((combined >>> bits) & 255));
            }
            accumulator = combined & ((1L << bits) - 1L);
            i++;
        }
        if (z2 && bits > 0) {
            byteArrayOutputStream.write((int) ((accumulator << (8 - bits)) & 255));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        X3.j_2.e("toByteArray(...)", byteArray);
        return byteArray;
    }

    /**
     * Reads words i to i2 as one big-endian number of five bits each; at most 12 words (60 bits)
     * are allowed so the result fits in a long, and more return null. For example, the words 1 and
     * 2 give 1 × 32 + 2 = 34.
     */
    public static Long readBitsAsLong(int[] iArr, int i, int i2) {
        if (i2 - i > 12) {
            return null;
        }
        long value = 0;
        for (int i3 = i; i3 < i2; i3++) {
            value = (value << 5) | iArr[i3];
        }
        return value;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the original throwable propagates
        // as it is; the RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
