package app.norravio;

import fr.acinq.secp256k1.Secp256k1;

import app.codec.Hex;
import app.helpers.ComposeHelpers;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Locale;

public abstract class NorravioValidators {
    public static final I3.p_2 secp256k1 = Z3.a_2.C(new Secp256k1Provider(0));

    /** Checks a "txid:outputIndex" channel point. */
    public static boolean isChannelPoint(String s) {
        X3.j_2.f("", s);
        List parts = f4.k_2.P0(s, new char[]{':'}, 0, 6);
        if (parts.size() == 2) {
            String txid = (String) parts.get(0);
            X3.j_2.f("", txid);
            String lowerTxid = txid.toLowerCase(Locale.ROOT);
            if (lowerTxid.length() == 64) {
                for (int i = 0; i < lowerTxid.length(); i++) {
                    char c = lowerTxid.charAt(i);
                    if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                        return false;
                    }
                }
                Long outputIndex = f4.r_2.p0((String) parts.get(1));
                if (outputIndex != null) {
                    long value = outputIndex;
                    return 0L <= value && value < 4294967296L
                            && X3.j_2.a(String.valueOf(value), parts.get(1));
                }
            }
        }
        return false;
    }

    /** Checks a hex-encoded compressed secp256k1 public key. */
    public static boolean isValidPubkey(String s) {
        X3.j_2.f("", s);
        String lowerCase = s.toLowerCase(Locale.ROOT);
        boolean valid = false;
        if (lowerCase.length() == 66) {
            for (int i = 0; i < lowerCase.length(); i++) {
                char c = lowerCase.charAt(i);
                if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                    return valid;
                }
            }
            if (!f4.r_2.l0(false, lowerCase, "02") && !f4.r_2.l0(false, lowerCase, "03")) {
                return valid;
            }
            byte[] bytes = Hex.decodeOrNull(lowerCase);
            if (bytes == null) {
                return false;
            }
            try {
                ((Secp256k1) secp256k1.getValue()).pubkeyParse(bytes);
                valid = true;
            } catch (Throwable e) {
            }
        }
        return valid;
    }

    /** Parses "pubkey@host[:port]", optionally prefixed with "lightning:". */
    public static ParsedStatus parseNodeUri(String input) {
        String text = ComposeHelpers.requireInput(input, "input", input);
        if (ComposeHelpers.lowerStartsWith(text, Locale.ROOT, "toLowerCase(...)", "lightning:", false)) {
            text = text.substring(10);
        }
        if (text.length() == 0) {
            return new ErrorResult(UriParseError.EMPTY);
        }
        if (text.length() > 300) {
            return new ErrorResult(UriParseError.TOO_LONG);
        }
        for (int i = 0; i < text.length(); i++) {
            if (CommonUtils.isSpaceLike(text.charAt(i))) {
                return new ErrorResult(UriParseError.BAD_HOST);
            }
        }
        int atIndex = f4.k_2.A0(text, '@', 0, false, 6);
        String pubkeyPart;
        if (atIndex >= 0) {
            pubkeyPart = text.substring(0, atIndex);
        } else {
            pubkeyPart = text;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = pubkeyPart.toLowerCase(locale);
        if (!isValidPubkey(lowerCase)) {
            return new ErrorResult(UriParseError.BAD_PUBKEY);
        }
        if (atIndex < 0 || atIndex == text.length() - 1) {
            return new ErrorResult(UriParseError.NO_HOST);
        }
        String hostPart = text.substring(atIndex + 1);
        Integer port = null;
        String host;
        String portText;
        hostParsed: {
            if (f4.r_2.l0(false, hostPart, "[")) {
                // Bracketed host such as an IPv6 literal; the brackets stay in the host.
                int closeIndex = f4.k_2.A0(hostPart, ']', 0, false, 6);
                if (closeIndex < 0) {
                    return new ErrorResult(UriParseError.BAD_HOST);
                }
                int end = closeIndex + 1;
                host = hostPart.substring(0, end);
                String remainder = hostPart.substring(end);
                if (remainder.length() > 0) {
                    if (!f4.r_2.l0(false, remainder, ":")) {
                        return new ErrorResult(UriParseError.BAD_HOST);
                    }
                    portText = remainder.substring(1);
                } else {
                    portText = null;
                }
                String inner = host.substring(1, host.length() - 1);
                badInner: {
                    if (host.length() > 2) {
                        for (int i = 0; i < inner.length(); i++) {
                            char c = inner.charAt(i);
                            if (!Character.isDigit(c)) {
                                char lower = Character.toLowerCase(c);
                                if ((lower < 'a' || lower > 'f') && c != ':' && c != '.') {
                                    break badInner;
                                }
                            }
                        }
                        break hostParsed;
                    }
                }
                return new ErrorResult(UriParseError.BAD_HOST);
            }
            List parts = f4.k_2.P0(hostPart, new char[]{':'}, 0, 6);
            if (parts.size() > 2) {
                return new ErrorResult(UriParseError.BAD_HOST);
            }
            host = ((String) parts.get(0)).toLowerCase(locale);
            portText = parts.size() == 2 ? (String) parts.get(1) : null;
            boolean allowedChars = true;
            for (int i = 0; i < host.length(); i++) {
                char c = host.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '.' && c != '-') {
                    allowedChars = false;
                    break;
                }
            }
            if (host.length() == 0 || host.length() > 253 || !allowedChars || f4.r_2.l0(false, host, ".")
                    || f4.r_2.l0(false, host, "-")) {
                return new ErrorResult(UriParseError.BAD_HOST);
            }
        }
        if (portText != null) {
            port = f4.r_2.n0(portText);
            if (port == null) {
                return new ErrorResult(UriParseError.BAD_PORT);
            }
            int value = port;
            if (value < 1 || value >= 65536 || !X3.j_2.a(String.valueOf(port.intValue()), portText)) {
                return new ErrorResult(UriParseError.BAD_PORT);
            }
        }
        return new SuccessValue(new PeerUri(lowerCase, port, host));
    }
}
