/*
 * Folds text into a canonical lowercase form so that look-alike strings compare equal. The steps
 * are compatibility decomposition, removal of combining marks and format characters, lowercasing,
 * mapping through the CONFUSABLES table onto ASCII letters, rn and vv pair handling, and
 * whitespace collapsing. The static block fills CONFUSABLES through addConfusables before
 * normalizeText can read it. INVISIBLE_CHARS is a separate code point set kept alongside the
 * table.
 */
package com.dalvitor.pyblock.data.mesh;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ConfusableNormalizer {
    public static final K3.f_2 CONFUSABLES;
    // Bidi control and zero-width code points.
    public static final Set INVISIBLE_CHARS;

    static {
        K3.f_2 hashMap = new K3.f_2(8);
        {
            addConfusables(hashMap, 'a', "\u0430\u03b1");
            addConfusables(hashMap, 'b', "\u0432\u03b2");
            addConfusables(hashMap, 'c', "\u0441");
            addConfusables(hashMap, 'd', "\u0501");
            addConfusables(hashMap, 'e', "\u0435\u03b5");
            addConfusables(hashMap, 'g', "\u0261");
            addConfusables(hashMap, 'h', "\u043d\u04bb\u03b7");
            // Some listed characters are ASCII themselves, such as l, 1 and | here and 0 under o,
            // so digits and punctuation are rewritten to letters too.
            addConfusables(hashMap, 'i', "\u0456\u04cf\u03b9\u0131l1|");
            addConfusables(hashMap, 'j', "\u0458");
            addConfusables(hashMap, 'k', "\u043a\u03ba");
            addConfusables(hashMap, 'm', "\u043c\u03bc");
            addConfusables(hashMap, 'n', "\u03bd");
            addConfusables(hashMap, 'o', "\u043e\u03bf0");
            addConfusables(hashMap, 'p', "\u0440\u03c1");
            addConfusables(hashMap, 'q', "\u051b");
            addConfusables(hashMap, 's', "\u0455");
            addConfusables(hashMap, 't', "\u0442\u03c4");
            addConfusables(hashMap, 'w', "\u051d");
            addConfusables(hashMap, 'x', "\u0445\u03c7");
            addConfusables(hashMap, 'y', "\u0443\u03c5");
            addConfusables(hashMap, 'z', "\u03b6");
        }
        CONFUSABLES = J3.D_2.Y(hashMap);
        INVISIBLE_CHARS = J3.H_2.i0(new Integer[]{1564, 8206, 8207, 8234, 8235, 8236, 8237, 8238, 8294, 8295, 8296,
                8297, 8203, 8204, 8205, 8288, 65279});
    }

    // Maps every look-alike character in str to the ASCII letter c.
    public static final void addConfusables(K3.f_2 hashMap, char c, String str) {
        for (int i = 0; i < str.length(); i++) {
            hashMap.put(Character.valueOf(str.charAt(i)), Character.valueOf(c));
        }
    }

    public static String normalizeText(String str) {
        X3.j_2.f("s", str);
        // NFKD splits accented letters into a base letter plus a combining mark and rewrites
        // compatibility forms, so the filter below can drop the marks; for example é ends up as e.
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFKD);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < normalize.length()) {
            int codePointAt = normalize.codePointAt(i);
            byte type = (byte) Character.getType(codePointAt);
            // Types 6, 7 and 16 are Character.NON_SPACING_MARK, ENCLOSING_MARK and FORMAT;
            // stepping by code point keeps surrogate pairs intact.
            if (type != 6 && type != 7 && type != 16) {
                sb.appendCodePoint(codePointAt);
            }
            i += Character.charCount(codePointAt);
        }
        String sb2 = sb.toString();
        X3.j_2.e("toString(...)", sb2);
        // ROOT keeps lowercasing independent of the device locale.
        Locale locale = Locale.ROOT;
        X3.j_2.e("ROOT", locale);
        String lowerCase = sb2.toLowerCase(locale);
        X3.j_2.e("toLowerCase(...)", lowerCase);
        StringBuilder sb3 = new StringBuilder(lowerCase.length());
        int length = lowerCase.length();
        // Lookup is per char after lowercasing, so an uppercase input such as P0LL becomes p0ll
        // and then poii.
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = lowerCase.charAt(i2);
            Character valueOf = Character.valueOf(charAt);
            Character ch = (Character) CONFUSABLES.get(valueOf);
            if (ch != null) {
                charAt = ch.charValue();
            }
            sb3.append(charAt);
        }
        String sb4 = sb3.toString();
        X3.j_2.e("toString(...)", sb4);
        // Runs after the confusable pass, so these patterns only see already folded lowercase
        // text.
        String replace = f4.r_2.i0(sb4, "rn", "m");
        String replace2 = f4.r_2.i0(replace, "vv", "w");
        Pattern compile = Pattern.compile("\\s+");
        X3.j_2.e("compile(...)", compile);
        f4.k_2.N0(0);
        Matcher matcher = compile.matcher(replace2);
        Iterable arrayList;
        if (!matcher.find()) {
            arrayList = Z3.a_2.D(replace2.toString());
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(replace2.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(replace2.subSequence(start, replace2.length()).toString());
            arrayList = parts;
        }
        // Only non-empty pieces of the whitespace split are kept, so leading, trailing and
        // repeated whitespace leave no empty tokens; the kept pieces then go to J3.m_2.F0 with "
        // ".
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((String) obj).length() > 0) {
                arrayList2.add(obj);
            }
        }
        return J3.m_2.F0(arrayList2, " ", null, null, null, 62);
    }
}
