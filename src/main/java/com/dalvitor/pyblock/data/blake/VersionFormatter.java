/*
 * Static helpers that turn raw values into display text, each on its own, with a fixed fallback
 * label when the input is null or blank.
 */
package com.dalvitor.pyblock.data.blake;

import java.text.NumberFormat;
import java.util.Locale;

public final class VersionFormatter {
    public static String formatKnotsVersion(String version) {
        if (version == null) {
            return "Knots";
        }
        return s.t_2.d("Knots ", J3.m_2.F0(J3.m_2.X0(f4.k_2.P0(f4.k_2.d1(version, 'v'), new char[]{'.'}, 0, 6), 3), ".", null, null, null, 62));
    }

    public static String formatCount(int count, Locale locale) {
        // Uses the locale's integer format, so 1234567 in Locale.US gives "1,234,567".
        NumberFormat integerInstance = NumberFormat.getIntegerInstance(locale);
        String format = integerInstance.format(Integer.valueOf(count));
        return format;
    }

    /** The maturity rule's release tag as shown: as given, or "\u2014" when there is none. */
    public static String formatTag(String tag) {
        // A whitespace-only tag counts as none, and a real tag loses its surrounding spaces, so "
        // v2 " becomes "v2".
        if (tag == null || tag.trim().isEmpty()) {
            return "\u2014";
        }
        return tag.trim();
    }
}
