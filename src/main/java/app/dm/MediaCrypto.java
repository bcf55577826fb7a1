/*
 * Encrypts and decrypts media with AES-256-GCM and packs what a recipient needs into a
 * pyblock:eimg link. encryptMedia draws a fresh 32-byte key and 12-byte nonce per call.
 * buildMediaUrl puts the key, nonce and SHA-256 hex of the ciphertext beside the download URL.
 * parseMediaUrl validates each part back out, and decryptMedia checks size and hash before
 * decrypting. The AAD constants tie a ciphertext to its media type, and a safety code is derived
 * for a pair of keys.
 */
package app.dm;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;

public final class MediaCrypto {

    public static final byte[] AAD_IMAGE = "pyblock/eimg/v1".getBytes(StandardCharsets.UTF_8);

    public static final byte[] AAD_AUDIO = "pyblock/eaud/v1".getBytes(StandardCharsets.UTF_8);

    public static final byte[] AAD_VIDEO = "pyblock/evid/v1".getBytes(StandardCharsets.UTF_8);

    public static final SecureRandom RANDOM = new SecureRandom();

    // Safety code for a pair of keys, independent of their order: six indices below 24 and the
    // first eight digest bytes as hex in groups of four.
    public static final Pair<List<Integer>, String> dmSafetyCode(String a, String b) {
        // Lowercasing before sorting makes (A, b) and (b, a) yield the same code.
        List<String> sorted = new ArrayList<>(Arrays.asList(a.toLowerCase(Locale.ROOT), b.toLowerCase(Locale.ROOT)));
        Collections.sort(sorted);
        String lo = sorted.get(0);
        String hi = sorted.get(1);
        byte[] h = sha256(("pyblock/dm-safety/v1|" + lo + "|" + hi).getBytes(StandardCharsets.UTF_8));
        ArrayList<Integer> emoji = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The & 0xff turns a signed byte such as -1 into 255 before the modulus, so each index
            // lies in 0..23; 255 % 24 = 15.
            emoji.add(((int) h[8 + i] & 0xff) % 24);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format("%02x", h[i]));
        }
        StringBuilder groups = new StringBuilder();
        // Sixteen hex characters split into four groups, e.g. 0a1b2c3d4e5f6071 becomes 0a1b 2c3d
        // 4e5f 6071.
        for (int i = 0; i < hex.length(); i += 4) {
            if (i > 0) {
                groups.append(' ');
            }
            groups.append(hex, i, Math.min(i + 4, hex.length()));
        }
        return new Pair<>(emoji, groups.toString());
    }

    public static final String base64UrlEncode(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public static final byte[] sha256(byte[] b) {
        try {
            // Any failure, including a missing SHA-256 provider, is rethrown unchecked.
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes URL-safe Base64 of at most 64 characters; null when the text is not valid.
    public static final byte[] base64UrlDecode(String s) {
        // 64 characters decode to at most 48 bytes, enough for a 32-byte key (43 characters) or a
        // 12-byte nonce (16 characters).
        if (s.length() > 64) return null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // '=' padding and the standard alphabet's '+' and '/' are rejected here. Non-ASCII
            // letters pass this test but make the decoder throw, which also yields null.
            if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') {
                return null;
            }
        }
        try {
            return Base64.getUrlDecoder().decode(s);
        } catch (Throwable t) {
            return null;
        }
    }

    public static final ImageRef parseMediaUrl(String text) {
        if (!text.startsWith("pyblock:eimg?")) return null;
        int start = text.indexOf("?");
        String query = start < 0 ? text : text.substring(start + 1);
        Map<String, String> map = new LinkedHashMap<>();
        // Limit -1 keeps empty pieces. A piece with no '=' or a leading '=' is dropped, a later
        // duplicate key overwrites an earlier one, and a value keeps any further '=' signs.
        for (String pair : query.split("&", -1)) {
            int idx = pair.indexOf('=');
            Pair<String, String> entry = (idx <= 0) ? null : new Pair<>(pair.substring(0, idx), pair.substring(idx + 1));
            if (entry != null) map.put(entry.getFirst(), entry.getSecond());
        }
        String url = map.get("url");
        if (url == null) return null;
        URI u;
        try {
            u = new URI(url);
        } catch (Throwable t) {
            u = null;
        }
        if (u == null) return null;
        if (!Objects.equals(u.getScheme(), "https")) return null;
        // The lowercased host must equal an entry of AllowedHosts.hosts exactly; no suffix or
        // subdomain matching is done.
        Iterable<?> allowedHosts = (Iterable<?>) AllowedHosts.hosts;
        String host = u.getHost();
        String lowerHost = host != null ? host.toLowerCase(Locale.ROOT) : null;
        boolean allowed = false;
        for (Object candidate : allowedHosts) {
            if (Objects.equals(candidate, lowerHost)) {
                allowed = true;
                break;
            }
        }
        if (!allowed) return null;
        String k = map.get("k");
        if (k == null) return null;
        byte[] key = base64UrlDecode(k);
        // k and n must each decode and have the exact AES-256 key or GCM nonce length; any miss
        // gives null.
        if (key != null) {
            if (key.length != 32) key = null;
            if (key != null) {
                String n = map.get("n");
                if (n == null) return null;
                byte[] nonce = base64UrlDecode(n);
                if (nonce != null) {
                    if (nonce.length != 12) nonce = null;
                    if (nonce != null) {
                        String hh = map.get("h");
                        if (hh == null) return null;
                        // h must be 64 hex characters, the length of a SHA-256 digest; upper-case
                        // digits pass and are stored lowercased.
                        boolean hex64 = hh.length() == 64;
                        if (hex64) for (int i = 0; i < hh.length(); i++) {
                            char c = hh.charAt(i);
                            if (Character.isDigit(c)) continue;
                            char lc = Character.toLowerCase(c);
                            if ('a' <= lc && lc < 'g') continue;
                            hex64 = false;
                            break;
                        }
                        return hex64 ? new ImageRef(url, key, nonce, hh.toLowerCase(Locale.ROOT)) : null;
                    }
                }
            }
        }
        return null;
    }

    public static final byte[] decryptMedia(byte[] ciphertext, byte[] key, byte[] nonce, String sha, byte[] aad) {
        boolean isVideo = Arrays.equals(aad, AAD_VIDEO);
        // The ceiling is 25 MiB (26214400 bytes) for the video AAD and 3 MiB (3145728) for image,
        // audio or any other AAD.
        int ceiling = isVideo ? 26214400 : 3145728;
        // A ciphertext must exceed the 16-byte GCM tag, so it carries at least one byte of
        // content.
        if (ciphertext.length <= 16 || ciphertext.length > ceiling || key.length != 32 || nonce.length != 12) return null;
        byte[] actual = sha256(ciphertext);
        StringBuilder sb = new StringBuilder();
        for (byte b : actual) sb.append(String.format("%02x", b));
        String hex = sb.toString();
        String expected = sha.toLowerCase(Locale.ROOT);
        // The hash is checked before any decryption, and sha may be upper case since both sides
        // are compared lowercased.
        if (!Objects.equals(hex, expected)) return null;
        byte[] bytes;
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            c.updateAAD(aad);
            // doFinal verifies the tag against key, nonce and aad. A wrong key, altered bytes or a
            // different media AAD makes it throw, and the catch turns that into null.
            bytes = c.doFinal(ciphertext);
        } catch (Throwable ex) {
            bytes = null;
        }
        return bytes;
    }

    /**
     * The ciphertext is the input plus the 16-byte tag, e.g. 100 plain bytes give 116; null is
     * returned if the cipher fails.
     */
    public static final Credentials encryptMedia(byte[] plain, byte[] aad, int flags) {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        byte[] nonce = new byte[12];
        RANDOM.nextBytes(nonce);
        // Bit 8 of flags means aad was left at its default, the image AAD.
        if ((flags & 8) != 0) {
            aad = AAD_IMAGE;
        }
        Credentials result;
        try {
            if (!(key.length == 32 && nonce.length == 12)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            c.updateAAD(aad);
            byte[] ct = c.doFinal(plain);
            result = new Credentials(ct, key, nonce);
        } catch (Throwable ex) {
            result = null;
        }
        return result;
    }

    /**
     * blossomUrl goes in unencoded while parseMediaUrl splits on '&', so only URLs without '&'
     * read back intact. h is the 64-character lowercase digest that decryptMedia compares.
     */
    public static final String buildMediaUrl(String blossomUrl, Credentials s) {
        String k = base64UrlEncode(s.key);
        String n = base64UrlEncode(s.nonce);
        StringBuilder sb = new StringBuilder();
        for (byte b : sha256(s.ciphertext)) sb.append(String.format("%02x", b));
        String digest = sb.toString();
        return "pyblock:eimg?url=" + blossomUrl + "&k=" + k + "&n=" + n + "&h=" + digest;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
