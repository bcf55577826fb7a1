/*
 * Turns up to three optional numbers about when an output matures into localized messages for
 * Compose UI code. describeMaturity prefers untilHeight over spendableFrom and returns null when
 * both are missing. describeRelay depends only on relayFrom. equals, hashCode and toString cover
 * all three fields, so notes with the same values compare and hash alike.
 */
package com.dalvitor.pyblock.ui.blake;

import java.text.DateFormat;
import java.util.Date;

public final class BlockMaturityNote {
    public final Integer untilHeight;
    public final Integer relayFrom;
    /**
     * Seconds, not milliseconds: describeMaturity multiplies by 1000 before building a Date.
     */
    public final Long spendableFrom;

    /**
     * Parameter order differs from field order: the Long timestamp comes second and relayFrom
     * comes last.
     */
    public BlockMaturityNote(Integer untilHeight, Long spendableFrom, Integer relayFrom) {
        this.untilHeight = untilHeight;
        this.spendableFrom = spendableFrom;
        this.relayFrom = relayFrom;
    }

    public final String describeMaturity(v0.o_2 composer) {
        composer.W(1475626174);
        Integer untilHeight = this.untilHeight;
        // Early return: when untilHeight is set, spendableFrom is never read, so a note with both
        // values shows only the height message.
        if (untilHeight != null) {
            composer.W(1389123932);
            String formatted_string = app.util4.L_2.v(2131757788, new Object[] { String.valueOf(untilHeight.intValue()) }, composer);
            composer.p(false);
            composer.p(false);
            return formatted_string;
        }
        composer.W(1389123931);
        composer.p(false);
        Long spendableFrom = this.spendableFrom;
        // When both values are null the result is null, so callers must handle a missing message.
        if (spendableFrom == null) {
            composer.W(1389225611);
            composer.p(false);
            composer.p(false);
            return null;
        }
        composer.W(1389225612);
        // Uses the medium date style and the short time style in the locale read from
        // LocaleManager.localeFlow. For example, spendableFrom 1,700,000,000 becomes a Date of
        // 1,700,000,000,000 ms.
        String spendableDate = DateFormat.getDateTimeInstance(2, 3, app.account.LocaleManager.toLocale((String) v0.d_2.y(app.account.LocaleManager.localeFlow, composer).getValue())).format(new Date(spendableFrom.longValue() * 1000));
        X3.j_2.e("format(...)", spendableDate);
        String formattedString2 = app.util4.L_2.v(2131757816, new Object[] { spendableDate }, composer);
        composer.p(false);
        composer.p(false);
        return formattedString2;
    }

    /**
     * Returns null when relayFrom is null; otherwise it returns the string resource formatted with
     * relayFrom in decimal.
     */
    public final String describeRelay(v0.o_2 composer) {
        Integer relayFrom = this.relayFrom;
        String formatted_string = null;
        if (relayFrom == null) {
            composer.W(1923165152);
            composer.p(false);
        } else {
            composer.W(1923165153);
            formatted_string = app.util4.L_2.v(2131757812, new Object[] { String.valueOf(relayFrom.intValue()) }, composer);
            composer.p(false);
        }
        return formatted_string;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockMaturityNote)) {
            return false;
        }
        BlockMaturityNote blockMaturityNote = (BlockMaturityNote) obj;
        return X3.j_2.a(this.untilHeight, blockMaturityNote.untilHeight)
                && X3.j_2.a(this.spendableFrom, blockMaturityNote.spendableFrom)
                && X3.j_2.a(this.relayFrom, blockMaturityNote.relayFrom);
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (until*31 + spendable)*31 + relay, counting null as 0. For example,
        // until 5, spendable null and relay 2 give (155 + 0)*31 + 2 = 4807.
        int iHashCode = (this.untilHeight == null ? 0 : this.untilHeight.hashCode()) * 31;
        Long spendableFrom = this.spendableFrom;
        return (this.relayFrom != null ? this.relayFrom.hashCode() : 0) + ((iHashCode + (spendableFrom == null ? 0 : spendableFrom.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "BlockMaturityNote(untilHeight=" + this.untilHeight + ", spendableFrom=" + this.spendableFrom + ", relayFrom=" + this.relayFrom + ")";
    }
}
