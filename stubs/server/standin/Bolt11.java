package standin;

import fr.acinq.bitcoin.Bech32;
import fr.acinq.bitcoin.Crypto;
import fr.acinq.secp256k1.Secp256k1;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lightning invoices (BOLT11) as the wallet-connect stand-in and its LNURL-pay endpoint write and
 * read them: amount, timestamp, payment hash, payment secret, description or its hash, expiry and
 * feature bits, signed with the issuing node's key (its public key is recovered on reading).
 */
final class Bolt11 {
    /** A decoded invoice: what the stand-in's wallet service reads to pay it. */
    static final class Invoice {
        String text;
        Long amountMsat;
        long timestamp;
        long expiry = 3600;
        byte[] paymentHash;
        String description;
        byte[] payee;

        boolean expiredAt(long nowSec) { return nowSec >= timestamp + expiry; }
    }

    private Bolt11() {}

    /**
     * A mainnet ("lnbc") invoice for [amountMsat] (none when null) made at [timestamp], with the
     * description (or, when [descriptionHash] is given, its hash) and the feature bits 8, 14, 17,
     * signed by [nodeKey].
     */
    static String encode(Long amountMsat, long timestamp, long expiry, byte[] paymentHash, String description,
            byte[] descriptionHash, byte[] nodeKey) {
        List<Byte> w = new ArrayList<>();
        for (int i = 6; i >= 0; i--) w.add((byte) ((timestamp >> (5 * i)) & 31));
        tagged(w, 1, five(paymentHash));
        tagged(w, 16, five(Crypto.sha256(concat(paymentHash, nodeKey))));
        if (descriptionHash != null) tagged(w, 23, five(descriptionHash));
        else tagged(w, 13, five(description.getBytes(StandardCharsets.UTF_8)));
        tagged(w, 6, number(expiry));
        // features: var_onion_optin and payment_secret required, basic_mpp optional, and 512, which
        // marks this network's invoices (the app's LNURL step refuses others as another network's)
        java.math.BigInteger features = java.math.BigInteger.valueOf((1L << 8) | (1L << 14) | (1L << 17)).setBit(512);
        List<Byte> featureWords = new ArrayList<>();
        for (; features.signum() > 0; features = features.shiftRight(5)) featureWords.add(0, (byte) (features.intValue() & 31));
        tagged(w, 5, featureWords);
        String hrp = "lnbc" + amount(amountMsat);
        byte[] hash = Crypto.sha256(concat(hrp.getBytes(StandardCharsets.UTF_8), eight(w, true)));
        Secp256k1 k = Secp256k1.Companion.get();
        byte[] sig = k.sign(hash, nodeKey);
        byte[] pub = k.pubKeyCompress(k.pubkeyCreate(nodeKey));
        int recid = 0;
        for (int r = 0; r < 4; r++) {
            try {
                if (Arrays.equals(k.pubKeyCompress(k.ecdsaRecover(sig, hash, r)), pub)) {
                    recid = r;
                    break;
                }
            } catch (RuntimeException ignored) {
                // not this recovery id
            }
        }
        byte[] full = Arrays.copyOf(sig, 65);
        full[64] = (byte) recid;
        w.addAll(five(full));
        return Bech32.encode(hrp, w.toArray(new Byte[0]), Bech32.Encoding.Bech32);
    }

    /** The invoice [text] reads as, or null when it is no valid mainnet invoice. */
    static Invoice decode(String text) {
        try {
            String t = text.trim().toLowerCase();
            if (t.startsWith("lightning:")) t = t.substring(10);
            var d = Bech32.decode(t, false);
            String hrp = d.getFirst();
            Byte[] words = d.getSecond();
            if (!hrp.startsWith("lnbc") || words.length < 111) return null;
            Invoice inv = new Invoice();
            inv.text = t;
            String amount = hrp.substring(4);
            if (!amount.isEmpty()) inv.amountMsat = msat(amount);
            int end = words.length - 104;
            inv.timestamp = value(words, 0, 7);
            int pos = 7;
            while (pos + 3 <= end) {
                int tag = words[pos];
                int len = (words[pos + 1] << 5) | words[pos + 2];
                int from = pos + 3;
                pos = from + len;
                if (pos > end) return null;
                byte[] bytes = eight(Arrays.asList(words).subList(from, pos), false);
                if (tag == 1 && len == 52) inv.paymentHash = bytes;
                else if (tag == 13) inv.description = new String(bytes, StandardCharsets.UTF_8);
                else if (tag == 6) inv.expiry = value(words, from, pos);
            }
            byte[] sig = eight(Arrays.asList(words).subList(end, words.length), false);
            byte[] signed = concat(hrp.getBytes(StandardCharsets.UTF_8), eight(Arrays.asList(words).subList(0, end), true));
            Secp256k1 k = Secp256k1.Companion.get();
            inv.payee = k.pubKeyCompress(k.ecdsaRecover(Arrays.copyOf(sig, 64), Crypto.sha256(signed), sig[64]));
            return inv.paymentHash == null ? null : inv;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The hrp's amount part for [msat]: whole nano-bitcoin ("n", 100 msat) where it can, else pico ("p"). */
    private static String amount(Long msat) {
        if (msat == null) return "";
        return msat % 100 == 0 ? (msat / 100) + "n" : (msat * 10) + "p";
    }

    private static long msat(String amount) {
        char unit = amount.charAt(amount.length() - 1);
        if (Character.isDigit(unit)) return Long.parseLong(amount) * 100_000_000_000L;
        long n = Long.parseLong(amount.substring(0, amount.length() - 1));
        switch (unit) {
            case 'm': return n * 100_000_000L;
            case 'u': return n * 100_000L;
            case 'n': return n * 100L;
            case 'p': return n / 10;
            default: throw new IllegalArgumentException("amount unit " + unit);
        }
    }

    private static long value(Byte[] words, int from, int to) {
        long v = 0;
        for (int i = from; i < to; i++) v = (v << 5) | words[i];
        return v;
    }

    private static List<Byte> number(long v) {
        List<Byte> x = new ArrayList<>();
        for (; v > 0; v >>= 5) x.add(0, (byte) (v & 31));
        return x;
    }

    private static void tagged(List<Byte> w, int type, List<Byte> data) {
        w.add((byte) type);
        w.add((byte) (data.size() >> 5));
        w.add((byte) (data.size() & 31));
        w.addAll(data);
    }

    /** Bytes as 5-bit words, the last one padded with zero bits. */
    private static List<Byte> five(byte[] bytes) {
        List<Byte> out = new ArrayList<>();
        int acc = 0, bits = 0;
        for (byte b : bytes) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                out.add((byte) ((acc >> bits) & 31));
            }
        }
        if (bits > 0) out.add((byte) ((acc << (5 - bits)) & 31));
        return out;
    }

    /** 5-bit words as bytes; the bits left over are padded to a last byte when [pad], else dropped. */
    private static byte[] eight(List<Byte> words, boolean pad) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0, bits = 0;
        for (byte v : words) {
            acc = (acc << 5) | v;
            bits += 5;
            while (bits >= 8) {
                bits -= 8;
                out.write((acc >> bits) & 0xff);
            }
        }
        if (pad && bits > 0) out.write((acc << (8 - bits)) & 0xff);
        return out.toByteArray();
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
