package app.crypto;

import android.util.Base64;

import fr.acinq.bitcoin.Crypto;
import fr.acinq.secp256k1.Secp256k1;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The signed-message self-test (ServiceFactory kind 26, SelfTestId.MESSAGE_SIGN): Bitcoin's
 * signed-message hash and a check of the fixed test signature against the fixed test key.
 */
public final class SignatureSelfTest {
    public static final I3.p_2 lazy = AeadCipher.lazy;

    private static final String KEY = "KwntMbt59tTsj8xqpqYqRRWufyjGunvhSyeMo3NTYpFYzZbXJ5Hp";
    private static final String SIGNATURE = "H9jfYylNACE+6Z1H2u7241rcH0FK/k45voZMBfwW1IfIXtTyqDNdrMMpoCzZHo7AOh5HsOnCXRVBxlB+ZdcgX1w=";

    public static Secp256k1 secp() {
        return (Secp256k1) lazy.getValue();
    }

    /** Double SHA-256 of the magic "Bitcoin Signed Message:\n" and the message, each after its length byte(s). */
    public static byte[] toBytes(String message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeWithLength(out, "Bitcoin Signed Message:\n".getBytes(StandardCharsets.UTF_8));
        writeWithLength(out, message.getBytes(StandardCharsets.UTF_8));
        return Crypto.hash256(out.toByteArray());
    }

    private static void writeWithLength(ByteArrayOutputStream out, byte[] bytes) {
        int n = bytes.length;
        if (n < 0xfd) {
            out.write(n);
        } else {
            out.write(0xfd);
            out.write(n & 0xff);
            out.write((n >> 8) & 0xff);
        }
        out.write(bytes, 0, n);
    }

    /** True when the fixed signature recovers the fixed key's public key for message. */
    public static boolean checkVector(String message) {
        try {
            byte[] sig = Base64.decode(SIGNATURE, Base64.NO_WRAP);
            int recoveryId = (sig[0] - 27) & 3;
            byte[] recovered = secp().pubKeyCompress(secp().ecdsaRecover(Arrays.copyOfRange(sig, 1, 65), toBytes(message), recoveryId));
            I3.k_2 key = AddressCodec.decodeWif(KEY);
            return key != null && Arrays.equals(recovered, secp().pubKeyCompress(secp().pubkeyCreate((byte[]) key.b)));
        } catch (Exception e) {
            return false;
        }
    }
}
