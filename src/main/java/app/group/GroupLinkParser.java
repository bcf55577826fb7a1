package app.group;

import app.link.GroupLinkResult;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Validates `pyblock:group?t=` links and decodes them through {@link GroupProtocol}.
 */
public abstract class GroupLinkParser {
    /**
     * Both lists are fixed and in ascending order.
     */
    public static final List ttlOptions = Z3.a_2.E(new Long[]{3600L, 86400L, 604800L, 2592000L});
    public static final List sizeOptions = Z3.a_2.E(new Integer[]{1, 5, 10, 25, 100, 256});

    /** Base64url (alphabet `A-Z a-z 0-9 - _`, no padding), the token alphabet. */
    public static String encodeUrl(byte[] bytes) {
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        X3.j_2.e("encodeToString(...)", encoded);
        return encoded;
    }

    /**
     * Validate a link and decode it into a {@link GroupLinkResult}. The scheme is
     * `pyblock:group` (a `pyblockb://group` alternate is accepted), followed by
     * `?t=<base64url>`; the token is 1..400 alphabet chars, never of length 1 mod 4, and
     * round-trips byte-for-byte. The token then goes through
     * {@link GroupProtocol#parseGroupLink}; a token with flag bit 2 set must name
     * [myFingerprint] as its recipient, else [GroupException].
     */
    public static GroupLinkResult parseGroupLink(String link, long nowSec, LinkedHashMap lists, byte[] myFingerprint) throws NoSuchAlgorithmException, GroupException {
        X3.j_2.f("lists", lists);
        String token;
        if (f4.r_2.l0(false, link, "pyblock:group?t=")) {
            // 16 is the length of "pyblock:group?t=", so token is everything after that prefix.
            token = link.substring(16);
            X3.j_2.e("substring(...)", token);
        } else if (f4.r_2.l0(false, link, "pyblockb://group?t=")) {
            token = link.substring(19);
            X3.j_2.e("substring(...)", token);
        } else {
            throw new GroupException("scheme");
        }
        // Tokens are 1..400 characters long and never of length 1 mod 4.
        if (!(1 <= token.length() && token.length() < 401)) {
            throw new GroupException("encoding");
        }
        // Only the base64url alphabet passes, so '=' padding, '+', '/' and whitespace are refused
        // here before the decoder sees them.
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            if (!(('A' <= c && c < '[') || ('a' <= c && c < '{') || ('0' <= c && c < ':') || c == '-' || c == '_')) {
                throw new GroupException("encoding");
            }
        }
        // A single trailing character carries 6 bits, which is too few for a byte, so such lengths
        // are never valid base64. For example, a 5-character token fails here.
        if (token.length() % 4 == 1) {
            throw new GroupException("encoding");
        }
        byte[] bytes;
        Object decoded;
        try {
            decoded = Base64.getUrlDecoder().decode(token);
        } catch (Throwable decodeException) {
            decoded = a.a_2.q(decodeException);
        }
        // A result of type I3.m_2 counts as a failed decode and leaves bytes null.
        boolean failed = decoded instanceof I3.m_2;
        if (failed) {
            decoded = null;
        }
        bytes = (byte[]) decoded;
        // Re-encoding must give back the same text. A token whose last character has stray low
        // bits is refused, so each byte string has exactly one accepted token.
        if (bytes == null || !encodeUrl(bytes).equals(token)) {
            throw new GroupException("encoding");
        }
        int[] bucketSizes = GroupProtocol.BUCKET_SIZES;
        // The token is re-prefixed with the primary scheme, so links that used the alternate
        // prefix reach GroupProtocol in the same form.
        GroupToken message = GroupProtocol.parseGroupLink("pyblock:group?t=".concat(token), nowSec, lists);
        // A token with flag bit 2 is bound to one recipient.
        if ((message.flags & 2) != 0) {
            byte[] recipient = message.directKey;
            if (recipient == null || !Arrays.equals(recipient, myFingerprint)) {
                throw new GroupException("direct token for someone else");
            }
        }
        return new GroupLinkResult(message, 3, token);
    }
}
