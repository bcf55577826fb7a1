/*
 * Draws a four-row sats summary as a composable lambda: the coin amount, the described terms in
 * the positive color, the optional sats or a fallback text, and the total in the warning color.
 * Rows are emitted in that fixed order on every composition that is not skipped.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.gebo.Terms;
import compose.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util4.SharedHelpers;

public final class TermsSummary implements Function2 {
    public final Coin coin;
    public final Terms terms;
    public final long optionalSats;
    public final long totalSats;

    public TermsSummary(Coin coin, Terms jab_terms, long optionalSats, long totalSats) {
        this.coin = coin;
        terms = jab_terms;
        this.optionalSats = optionalSats;
        this.totalSats = totalSats;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the whole body only when the low two bits of changed equal 2 and the composer
        // allows skipping, leaving the rows as last drawn.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BlakeTextStyles.Text(SharedHelpers.stringResource(2131756600, composer), BlakeTextStyles.formatSats(coin.amount), 0L, composer, 0, 4);
            Terms terms = this.terms;
            String summary = BlakeTextStyles.describeTerms(terms, composer);
            // Remembered by slot position: the first composition finds Empty and stores the
            // formatter, and later ones reuse it, so inserting another remember call before this
            // one would shift the slot.
            Object formatter = composer.rememberedValue();
            if (formatter == Composer.Companion.getEmpty()) {
                formatter = GeboSatsShownReference.INSTANCE;
                composer.updateRememberedValue(formatter);
            }
            BlakeTextStyles.Text(summary, BlakeTextStyles.describeTermsWith(terms, (Function1) formatter), BlakeTheme.positive, composer, 0, 0);
            String no_score = SharedHelpers.stringResource(2131756602, composer);
            long sats = optionalSats;
            String str;
            // Zero or negative values show the fallback string instead of an amount; the positive
            // branch opens an empty keyed group.
            if (sats > 0L) {
                composer.startReplaceableGroup(2004598865);
                composer.endReplaceableGroup();
                str = BlakeTextStyles.formatSats(sats);
            } else {
                str = ComposeHelpers.stringResourceOr(composer, 2004599740, 2131756534, composer, false);
            }
            BlakeTextStyles.Text(no_score, str, 0L, composer, 0, 4);
            String text = SharedHelpers.stringResource(2131756603, composer);
            BlakeTextStyles.Text(text, BlakeTextStyles.formatSats(totalSats), BlakeTheme.warning, composer, 0, 0);
        }

        return Unit.INSTANCE;
    }
}
