package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * The vault master key (job 1): wrapped with the password by scrypt and AES-GCM, stored as text,
 * read back and unwrapped as VaultKeys does; a wrong password or a damaged blob gives nothing.
 */
public class VaultKeyWrapTest {
    @Test
    public void storedBlobUnwrapsOnlyWithItsPassword() {
        byte[] vmk = new byte[32];
        VaultCrypto.rng.nextBytes(vmk);
        String stored = VaultCrypto.wrap(vmk, "correct horse battery").encode();

        WrappedKey read = WrappedKeyCodec.decode(stored);
        assertNotNull(read);
        assertArrayEquals(vmk, VaultCrypto.unwrap(read, "correct horse battery"));
        assertNull(VaultCrypto.unwrap(read, "correct horse batterY"));

        byte[] wif = "KwDiBf89QgGbjEhKnhXJuH7LrciVrZi3qYjgd9M7rFU73sVHnoWn".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(wif, VaultCrypto.decryptAesGcm(VaultCrypto.encryptAesGcm(wif, vmk), vmk));
    }

    @Test
    public void damagedBlobsAreRefused() {
        assertNull(WrappedKeyCodec.decode("16384:8:1:AAAA"));
        assertNull(WrappedKeyCodec.decode("16384:8:x:AAAA:AAAA"));
        assertNull(WrappedKeyCodec.decode("16384:8:1:***:AAAA"));
        assertNull(WrappedKeyCodec.decode("1:8:1:AAAA:AAAA"));
    }
}
