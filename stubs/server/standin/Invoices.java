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
 * Lightning invoices (BOLT11) that the account and rental stand-ins issue: amount, payment hash,
 * payment secret, description and expiry, signed by a node key made per invoice. Nothing here pays
 * them; a test marks a purchase paid itself.
 */
final class Invoices {
    private Invoices() {}

    static String bolt11(StandIn s, long sats, String description, long expirySec) {
        List<Byte> w = new ArrayList<>();
        long ts = System.currentTimeMillis() / 1000;
        for (int i = 6; i >= 0; i--) w.add((byte) ((ts >> (5 * i)) & 31));
        tagged(w, 1, five(Chain.unhex(s.randomHex(32))));
        tagged(w, 16, five(Chain.unhex(s.randomHex(32))));
        tagged(w, 13, five(description.getBytes(StandardCharsets.UTF_8)));
        List<Byte> x = new ArrayList<>();
        for (long v = expirySec; v > 0; v >>= 5) x.add(0, (byte) (v & 31));
        tagged(w, 6, x);
        String hrp = "lnbc" + (sats * 10) + "n";
        byte[] hrpBytes = hrp.getBytes(StandardCharsets.UTF_8);
        byte[] data = eight(w);
        byte[] msg = new byte[hrpBytes.length + data.length];
        System.arraycopy(hrpBytes, 0, msg, 0, hrpBytes.length);
        System.arraycopy(data, 0, msg, hrpBytes.length, data.length);
        byte[] hash = Crypto.sha256(msg);
        byte[] key = Chain.unhex(s.randomHex(32));
        Secp256k1 k = Secp256k1.Companion.get();
        byte[] sig = k.sign(hash, key);
        byte[] pub = k.pubKeyCompress(k.pubkeyCreate(key));
        int recid = 0;
        for (int r = 0; r < 4; r++) {
            try {
                if (Arrays.equals(k.pubKeyCompress(k.ecdsaRecover(sig, hash, r)), pub)) { recid = r; break; }
            } catch (RuntimeException ignored) {
                // not this recovery id
            }
        }
        byte[] full = Arrays.copyOf(sig, 65);
        full[64] = (byte) recid;
        w.addAll(five(full));
        return Bech32.encode(hrp, w.toArray(new Byte[0]), Bech32.Encoding.Bech32);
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

    /** 5-bit words as bytes, the last one padded with zero bits. */
    private static byte[] eight(List<Byte> words) {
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
        if (bits > 0) out.write((acc << (8 - bits)) & 0xff);
        return out.toByteArray();
    }
}
