package app.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * An encrypted chat image as the DM job sends it: sealed with a fresh key (MediaCrypto.encryptMedia),
 * carried in a pyblock:eimg link to the upload host, read back from the link and opened; links to
 * other hosts, a changed blob or another media AAD are refused.
 */
public class MediaLinkTest {
    private static final byte[] PHOTO = "jpeg bytes of a photo".getBytes(StandardCharsets.UTF_8);

    @Test
    public void linkCarriesWhatOpensTheBlob() {
        Credentials sealed = MediaCrypto.encryptMedia(PHOTO, null, 8);
        String link = MediaCrypto.buildMediaUrl("https://api.example:8443/u/abc.bin", sealed);

        ImageRef ref = MediaCrypto.parseMediaUrl(link);
        assertNotNull(ref);
        assertEquals("https://api.example:8443/u/abc.bin", ref.url);
        assertArrayEquals(PHOTO, MediaCrypto.decryptMedia(sealed.ciphertext, ref.key, ref.nonce, ref.sha, MediaCrypto.AAD_IMAGE));
        assertNull(MediaCrypto.decryptMedia(sealed.ciphertext, ref.key, ref.nonce, ref.sha, MediaCrypto.AAD_AUDIO));

        byte[] changed = sealed.ciphertext.clone();
        changed[0] ^= 1;
        assertNull(MediaCrypto.decryptMedia(changed, ref.key, ref.nonce, ref.sha, MediaCrypto.AAD_IMAGE));
    }

    @Test
    public void linksToOtherHostsAreRefused() {
        Credentials sealed = MediaCrypto.encryptMedia(PHOTO, null, 8);
        assertNull(MediaCrypto.parseMediaUrl(MediaCrypto.buildMediaUrl("https://elsewhere.example/abc.bin", sealed)));
        assertNull(MediaCrypto.parseMediaUrl(MediaCrypto.buildMediaUrl("http://api.example/abc.bin", sealed)));
    }
}
