package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Amounts in sats as the receive screen (PaymentScreenLambda mode 2) shows them: grouped digits, then the unit. */
public final class AmountFormatter {
    /** The number format: thousands grouped. */
    public static final List formats = Collections.singletonList(new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT)));

    private AmountFormatter() {
    }

    public static String formatSats(long sats) {
        return ((DecimalFormat) formats.get(0)).format(sats);
    }

    public static String formatAmount(Context context, long sats) {
        return formatSats(sats) + " sats";
    }
}
