/*
 * Parses and builds the text forms of payments: "bitcoin:" and "blake2b:" request URIs,
 * "pyblock:paid?" receipts carrying a transaction id, "pyblock:pj-" and "pyblock:pjb-" prefixed
 * strings, and JSON profile content. Each query string goes through parseQuery into key/value
 * pairs, and chainKindOf reduces the "c" parameter to "btc", "b2b", "invalid" or null. Each parser
 * combines that value with the scheme to fix the chain it reports. decideSendAction and
 * decideAcceptance compare a chain with the local one to pick an outcome, and the builders always
 * emit the blake2b form tagged c=b2b. The class keeps no mutable state, only two static constants.
 */
package app.payment;

import J3.H_2;
import J3.u_2;
import X3.j_2;
import f4.r_2;
import s.t_2;
import x4.D_2;
import x4.y_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class PaymentUris {

    /**
     * Fallback returned by parseProfile whenever the content is not a JSON object or yields no
     * usable fields.
     */
    public static final PayProfile DEFAULT_PROFILE;
    public static final Set RESERVED_KEYS;

    static {
        DEFAULT_PROFILE = new PayProfile(BlindKey.NONE, null, 14);
        RESERVED_KEYS = H_2.i0(new String[]{"txrelay", "txack", "addr", "payreq"});
    }

    /**
     * Only the exact value "b2b" selects the "pjb-" prefix; every other chain gets "pj-", and a
     * null chain throws from equals.
     */
    public static String uriPrefix(String chain) {
        return chain.equals("b2b") ? "pyblock:pjb-" : "pyblock:pj-";
    }

    // Returns the value under the key when it is a non-empty JSON string, else null.
    public static final String stringField(String key, y_2 jsonObject) {
        Object jsonElement = jsonObject.get(key);
        D_2 jsonPrimitive = jsonElement instanceof D_2 ? (D_2) jsonElement : null;
        if (jsonPrimitive != null) {
            if (!jsonPrimitive.c()) {
                jsonPrimitive = null;
            }
            if (jsonPrimitive != null) {
                String content = jsonPrimitive.a();
                if (content != null && content.length() > 0) {
                    return content;
                }
            }
        }
        return null;
    }

    /**
     * A matching chain pays. "unknown" asks only when the source is CHAT and pays otherwise, and
     * any other mismatch refuses: chain "btc" with own "b2b" gives REFUSE.
     */
    public static ComposeUtils decideSendAction(String chain, String own, DecodeException source) {
        j_2.f("chain", chain);
        j_2.f("own", own);
        return chain.equals(own) ? ComposeUtils.PAY : chain.equals("unknown") ? source == DecodeException.CHAT ? ComposeUtils.ASK : ComposeUtils.PAY : ComposeUtils.REFUSE;
    }

    /**
     * Returns null unless the text is a paid message whose "txid" value is exactly 64 hex
     * characters.
     */
    public static TxidReceipt parsePaidMessage(String str) {
        String text = Y4.a_2.o(str, "text", str);
        if (!r_2.l0(false, text, "pyblock:paid?")) {
            return null;
        }
        ArrayList params = parseQuery(f4.k_2.J0(text, "pyblock:paid?"));
        ArrayList arrayList = new ArrayList();
        for (Object obj : params) {
            if (j_2.a(((I3.k_2) obj).b, "txid")) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((String) ((I3.k_2) it.next()).n);
        }
        String txid = (String) J3.m_2.T0(arrayList2);
        if (txid == null) {
            return null;
        }
        // The range checks use ':' as the character after '9' and 'g'/'G' as the character after
        // 'f'/'F', so only 0-9, a-f and A-F pass.
        if (txid.length() == 64) {
            for (int i = 0; i < txid.length(); i++) {
                char charAt = txid.charAt(i);
                if (('0' > charAt || charAt >= ':') && (('a' > charAt || charAt >= 'g') && ('A' > charAt || charAt >= 'G'))) {
                    return null;
                }
            }
            String chainParam = chainKindOf(params);
            // A missing "c" parameter becomes "unknown", while "invalid" from chainKindOf is kept
            // as the receipt's chain.
            String chain = chainParam == null ? "unknown" : chainParam;
            // Locale.ROOT keeps the lowercasing free of locale-specific case rules, so the stored
            // txid is always plain lowercase hex.
            String truncated = txid.toLowerCase(Locale.ROOT);
            j_2.e("toLowerCase(...)", truncated);
            return new TxidReceipt(chain, truncated);
        }
        return null;
    }

    public static PaymentRequest parseBitcoinUri(String str) {
        String address;
        I3.k_2 schemeAndRest;
        String text = Y4.a_2.o(str, "text", str);
        // The lowercased copy is used only for the scheme test; the address is cut from the
        // original text, so its case is preserved.
        String lower = text.toLowerCase(Locale.ROOT);
        j_2.e("toLowerCase(...)", lower);
        if (r_2.l0(false, lower, "bitcoin:")) {
            // Both "bitcoin:" and "blake2b:" are eight characters long, so substring(8) strips
            // either scheme.
            String rest = text.substring(8);
            j_2.e("substring(...)", rest);
            schemeAndRest = new I3.k_2("btc", rest);
        } else {
            if (!r_2.l0(false, lower, "blake2b:")) {
                return null;
            }
            String rest = text.substring(8);
            j_2.e("substring(...)", rest);
            schemeAndRest = new I3.k_2("b2b", rest);
        }
        String scheme = (String) schemeAndRest.b;
        String body = (String) schemeAndRest.n;
        int queryStart = f4.k_2.A0(body, '?', 0, false, 6);
        if (queryStart >= 0) {
            String head = body.substring(0, queryStart);
            j_2.e("substring(...)", head);
            address = head;
        } else {
            address = body;
        }
        // A URI with nothing between the scheme and '?' is rejected outright, while a bad amount
        // only leaves sats at zero.
        if (address.length() == 0) {
            return null;
        }
        List params;
        if (queryStart >= 0) {
            String query = body.substring(queryStart + 1);
            j_2.e("substring(...)", query);
            params = parseQuery(query);
        } else {
            params = u_2.b;
        }
        String chainParam = chainKindOf(params);
        // A blake2b: URI accepts only an absent or "b2b" chain parameter. A bitcoin: URI reports
        // "unknown" when it is absent, takes "btc" or "b2b" as given, and maps anything else to
        // "invalid".
        String chain = j_2.a(scheme, "b2b") ? (chainParam == null || chainParam.equals("b2b") ? "b2b" : "invalid") : chainParam == null ? "unknown" : chainParam.equals("btc") ? "btc" : chainParam.equals("b2b") ? "b2b" : "invalid";
        ArrayList arrayList = new ArrayList();
        for (Object obj : params) {
            if (j_2.a(((I3.k_2) obj).b, "amount")) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((String) ((I3.k_2) it.next()).n);
        }
        String amount = (String) J3.m_2.T0(arrayList2);
        long sats = 0;
        if (amount != null) {
            // Allows at most 8 whole digits and 1 to 8 fraction digits, so the largest whole part
            // times 100000000 stays far inside a long.
            Pattern pattern = Pattern.compile("^[0-9]{1,8}(\\.[0-9]{1,8})?$");
            j_2.e("compile(...)", pattern);
            Long parsed = null;
            if (pattern.matcher(amount).matches()) {
                String whole = f4.k_2.V0(amount, '.', amount);
                String fraction = f4.k_2.s0(amount, '.') ? f4.k_2.S0(amount, '.', amount) : "";
                long wholeSats = Long.parseLong(whole) * 100000000L;
                // The fraction is right-padded with zeros and cut to 8 digits.
                long total = Long.parseLong(f4.k_2.X0(8, fraction.concat("00000000"))) + wholeSats;
                Long boxed = Long.valueOf(total);
                // The cap is 21000000 whole units times 100000000; a larger total leaves parsed
                // null and sats at zero.
                if (total <= 2100000000000000L) {
                    parsed = boxed;
                }
            }
            if (parsed != null) {
                sats = parsed.longValue();
            }
        }
        return new PaymentRequest(chain, address, sats);
    }

    /**
     * Classifies a pj-prefixed string by its scheme and chain parameter. Unlike parseBitcoinUri,
     * the "pj-" form maps c=b2b to "invalid" rather than "b2b".
     */
    public static String detectAddressType(String str) {
        j_2.f("text", str);
        String scheme = detectUriScheme(str);
        if (scheme == null) {
            return null;
        }
        // The query starts after the first '?' anywhere in the text; without one the parameter
        // list is empty and the chain parameter counts as absent.
        int queryStart = f4.k_2.A0(str, '?', 0, false, 6);
        List params;
        if (queryStart < 0) {
            params = u_2.b;
        } else {
            String query = str.substring(queryStart + 1);
            j_2.e("substring(...)", query);
            params = parseQuery(query);
        }
        String chainParam = chainKindOf(params);
        if (scheme.equals("b2b")) {
            if (chainParam == null || chainParam.equals("b2b")) {
                return "b2b";
            }
        } else {
            if (chainParam == null) {
                return "unknown";
            }
            if (chainParam.equals("btc")) {
                return "btc";
            }
        }
        return "invalid";
    }

    /**
     * Same chain accepts, "unknown" asks, anything else refuses; a null chain throws from equals.
     */
    public static ChildSerializerFactory decideAcceptance(String chain, String own) {
        j_2.f("own", own);
        return chain.equals(own) ? ChildSerializerFactory.ACCEPT : chain.equals("unknown") ? ChildSerializerFactory.ASK : ChildSerializerFactory.REFUSE;
    }

    public static PayProfile parseProfile(String str) {
        j_2.f("content", str);
        Object parsed;
        // Any throwable from parsing is captured as a value rather than propagated, and the checks
        // below reduce every non-object result to DEFAULT_PROFILE.
        try {
            parsed = x4.c_2.d.e(str);
        } catch (Throwable th) {
            parsed = a.a_2.q(th);
        }
        if (parsed instanceof I3.m_2) {
            parsed = null;
        }
        y_2 jsonObject = parsed instanceof y_2 ? (y_2) parsed : null;
        PayProfile profile = DEFAULT_PROFILE;
        if (jsonObject != null) {
            if (jsonObject.containsKey("chain")) {
                Object jsonElement = jsonObject.get("chain");
                D_2 jsonPrimitive = jsonElement instanceof D_2 ? (D_2) jsonElement : null;
                String chain;
                if (jsonPrimitive != null && jsonPrimitive.c()) {
                    String chainName = jsonPrimitive.a();
                    // Only the exact names "bitcoin" and "blake2b" are recognised; any other
                    // value, or a non-primitive "chain", counts as no chain.
                    if (j_2.a(chainName, "bitcoin")) {
                        chain = "btc";
                    } else if (j_2.a(chainName, "blake2b")) {
                        chain = "b2b";
                    } else {
                        chain = null;
                    }
                } else {
                    chain = null;
                }
                if (!j_2.a(chain, "b2b")) {
                    profile = new PayProfile(BlindKey.OTHER, null, 14);
                } else {
                    // With the literal "b2b" the comparison is false, so the b2b field names "b2b"
                    // and "b2b_paynym" are always used.
                    I3.k_2 keys = "b2b".equals("btc") ? new I3.k_2("btc", "paynym") : new I3.k_2("b2b", "b2b_paynym");
                    String addressKey = (String) keys.b;
                    String paycodeKey = (String) keys.n;
                    String address = stringField(addressKey, jsonObject);
                    String paycode = stringField(paycodeKey, jsonObject);
                    // A paycode that fails the "PM" prefix test is dropped, so it cannot alone
                    // keep the profile from staying DEFAULT_PROFILE.
                    if (paycode == null || !r_2.l0(false, paycode, "PM")) {
                        paycode = null;
                    }
                    // A b2b profile with neither field present keeps DEFAULT_PROFILE.
                    if (address != null || paycode != null) {
                        profile = new PayProfile(BlindKey.OURS, address, paycode, paycode);
                    }
                }
            } else {
                // Content with no "chain" key is read through the "btc" and "paynym" fields.
                String address = stringField("btc", jsonObject);
                String paycode = stringField("paynym", jsonObject);
                if (paycode == null || !r_2.l0(false, paycode, "PM")) {
                    paycode = null;
                }
                if (address != null || paycode != null) {
                    profile = new PayProfile(BlindKey.UNKNOWN, paycode, 6);
                }
            }
        }
        return profile;
    }

    // Splits a query string into key/value pairs, percent-decoding values as UTF-8.
    public static ArrayList parseQuery(String str) {
        try {
            // Parts without '=' are dropped, the key ends at the first '=' so the value may itself
            // contain '=', and duplicate keys are all kept in order.
            Iterable parts = f4.k_2.P0(str, new char[]{'&'}, 0, 6);
            ArrayList arrayList = new ArrayList();
            for (String part : (Iterable<String>) parts) {
                int separator = f4.k_2.A0(part, '=', 0, false, 6);
                I3.k_2 pair;
                if (separator < 0) {
                    pair = null;
                } else {
                    String key = part.substring(0, separator);
                    j_2.e("substring(...)", key);
                    String value = part.substring(separator + 1);
                    j_2.e("substring(...)", value);
                    // Values without '%' are used as they are, and '+' is never turned into a
                    // space.
                    if (f4.k_2.s0(value, '%')) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        int pos = 0;
                        while (pos < value.length()) {
                            char charAt = value.charAt(pos);
                            escape: {
                                // An escape needs two characters after the '%'; a '%' near the end
                                // is copied literally. Example "a%20b" writes 'a', byte 0x20 and
                                // 'b', which decode to "a b".
                                if (charAt == '%' && pos + 2 < value.length()) {
                                    int start = pos + 1;
                                    int end = pos + 3;
                                    String hex = value.substring(start, end);
                                    j_2.e("substring(...)", hex);
                                    for (int i = 0; i < hex.length(); i++) {
                                        char hexChar = hex.charAt(i);
                                        if (!Character.isDigit(hexChar)) {
                                            char lower = Character.toLowerCase(hexChar);
                                            if ('a' > lower || lower >= 'g') {
                                                // Not a valid escape: the '%' is kept as a literal.
                                                break escape;
                                            }
                                        }
                                    }
                                    String digits = value.substring(start, end);
                                    j_2.e("substring(...)", digits);
                                    z.c_2.p(16);
                                    stream.write(Integer.parseInt(digits, 16));
                                    pos = end;
                                    continue;
                                }
                            }
                            // Non-escape characters are encoded one at a time, so they and the
                            // decoded bytes are joined into one byte stream before the single
                            // decode at the end.
                            byte[] bytes = String.valueOf(charAt).getBytes(f4.a_2.a);
                            j_2.e("getBytes(...)", bytes);
                            stream.write(bytes);
                            pos++;
                        }
                        value = stream.toString(f4.a_2.a.name());
                        j_2.e("toString(...)", value);
                    }
                    pair = new I3.k_2(key, value);
                }
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
            return arrayList;
        } catch (Throwable th) {
            // Failures propagate unchanged as unchecked throwables instead of producing a partial
            // list.
            throw sneakyThrow(th);
        }
    }

    /**
     * True for a well-formed paid message on chain "b2b" or "unknown"; "btc", "invalid" or an
     * unparseable message gives false.
     */
    public static boolean isPaymentMessage(String str) {
        j_2.f("text", str);
        TxidReceipt receipt = parsePaidMessage(str);
        if (receipt != null) {
            String chain = receipt.chain;
            if (chain.equals("b2b") || chain.equals("unknown")) {
                return true;
            }
        }
        return false;
    }

    public static String buildPaymentUri(long sats, String str) {
        j_2.f("address", str);
        // The comparison of two different literals is false, so the scheme is always "blake2b:".
        String scheme = "b2b".equals("btc") ? "bitcoin:" : "blake2b:";
        String base = scheme.concat(str);
        // Zero or negative amounts produce a URI with only the chain tag and no amount parameter.
        if (sats <= 0) {
            return A.n_2.m(base, "?c=", "b2b");
        }
        long whole = sats / 100000000;
        // Eight fraction digits with trailing zeros removed.
        String fraction = f4.k_2.c1(f4.k_2.H0(8, String.valueOf(sats % 100000000)), '0');
        String amount;
        if (fraction.length() == 0) {
            amount = String.valueOf(whole);
        } else {
            amount = whole + "." + fraction;
        }
        // The amount text is in the form that parseBitcoinUri's pattern accepts, so a built URI
        // parses back to the same sats.
        return base + "?amount=" + amount + "&c=" + "b2b";
    }

    /** isRefusedRequest under the name the contact form (BlakeScreenContent2) checks a pasted value by. */
    public static boolean looksLikeRefusedRequest(String str) {
        return isRefusedRequest(str);
    }

    public static boolean isRefusedRequest(String str) {
        j_2.f("raw", str);
        PaymentRequest request = parseBitcoinUri(str);
        // Uses own chain "b2b" and source SCAN, so "unknown" counts as PAY. Only "btc" and
        // "invalid" chains are refused, and text that is not a payment URI is never refused.
        return request != null && decideSendAction(request.chain, "b2b", DecodeException.SCAN) == ComposeUtils.REFUSE;
    }

    /**
     * The pieces put version 2 and chain b2b ahead of the given value under "pm".
     */
    public static String buildHelloUri(String str) {
        return t_2.e("pyblock:hello?v=2&c=", "b2b", "&pm=", str);
    }

    // The single "c" parameter if it names a known chain, "invalid" otherwise, null when absent.
    public static String chainKindOf(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (j_2.a(((I3.k_2) obj).b, "c")) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((String) ((I3.k_2) it.next()).n);
        }
        // No "c" parameter means no chain was stated, which callers treat as distinct from
        // "invalid".
        if (arrayList2.isEmpty()) {
            return null;
        }
        // A repeated "c" is always "invalid", even with equal values: "c=btc&c=btc" gives
        // "invalid". get(0) is safe here because the empty case has already returned.
        if (arrayList2.size() <= 1 && (j_2.a(arrayList2.get(0), "btc") || j_2.a(arrayList2.get(0), "b2b"))) {
            return (String) arrayList2.get(0);
        }
        return "invalid";
    }

    public static String detectUriScheme(String text) {
        j_2.f("text", text);
        return r_2.l0(false, text, "pyblock:pjb-") ? "b2b" : r_2.l0(false, text, "pyblock:pj-") ? "btc" : null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged, and the declared
        // return type lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
