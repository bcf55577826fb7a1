/*
 * Helpers for composing a message: a fixed list of interval choices, turning typed amount text
 * into a whole-unit long, and adding an @mention to a draft. parseAmount returns 0 when the text
 * is empty, cannot be parsed or is not positive.
 */
package com.dalvitor.pyblock.data.mesh;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public abstract class ComposeText {
    /**
     * Fixed choices 5, 15, 30 and 60, in that order.
     */
    public static final List intervalOptions = Z3.a_2.E(new Integer[]{5, 15, 30, 60});

    /**
     * With inSats the normalized text goes through f4.r_2.p0 and only a positive result is kept;
     * otherwise, when f4.q_2.Z accepts it, it is read as a BigDecimal and shifted eight places, so
     * "1.5" gives 150000000.
     */
    public static long parseAmount(String text, boolean inSats) {
        X3.j_2.f("text", text);
        String normalized = f4.r_2.h0(f4.k_2.Z0(text).toString(), ',', '.');
        // Empty normalized text yields 0 before any parsing is tried.
        if (normalized.length() == 0) {
            return 0L;
        }
        Long positive = null;
        if (inSats) {
            Long parsed = f4.r_2.p0(normalized);
            if (parsed == null) {
                return 0L;
            }
            long longValue = parsed.longValue();
            Long boxed = parsed;
            if (longValue > 0) {
                positive = boxed;
            }
            return positive != null ? positive.longValue() : 0L;
        }
        try {
            // Decimal amounts are shifted eight places to whole units.
            BigDecimal movedRight = f4.q_2.Z(normalized) ? new BigDecimal(normalized).movePointRight(8) : null;
            // DOWN drops any fraction left after the shift, so "0.000000019" becomes 1, while
            // "-1.5" becomes -150000000 and is then rejected by the positive check.
            BigDecimal scaled = movedRight != null ? movedRight.setScale(0, RoundingMode.DOWN) : null;
            if (scaled != null) {
                long scaledValue = scaled.longValue();
                Long boxedScaled = Long.valueOf(scaledValue);
                if (scaledValue > 0) {
                    positive = boxedScaled;
                }
                return positive != null ? positive.longValue() : 0L;
            }
            return 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Returns draft unchanged when f4.k_2.D0 holds for nick or f4.r_2.c0 holds for the processed
     * draft and the mention; otherwise appends the mention and a trailing space, adding a
     * separator space first only for a non-empty draft where f4.r_2.c0(draft, " ") is false.
     */
    public static String appendMention(String draft, String nick) {
        X3.j_2.f("draft", draft);
        X3.j_2.f("nick", nick);
        String mention = s.t_2.d("@", f4.k_2.Z0(nick).toString());
        return f4.k_2.D0(nick) ? draft : f4.r_2.c0(f4.k_2.b1(draft).toString(), mention) ? draft : draft + (!(draft.length() == 0) && !f4.r_2.c0(draft, " ") ? " " : "") + mention + " ";
    }
}
