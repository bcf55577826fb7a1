/*
 * Turns raw values into display strings: epoch timestamps into locale-formatted text, long strings
 * into a head…tail form, and booleans into yes/no resources. The locale is read from
 * LocaleManager's current value on each call. The four timestamp methods put their formatted text
 * into the R.string.ts_with_ago template. Two of them take seconds and convert with an overflow
 * check, and two take milliseconds as given. In each pair, one first passes the text through
 * PrivacyMode.maskText. A missing value gives "—".
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.LocaleManager;
import app.account.PrivacyMode;
import checks.Intrinsics;
import collections.CommonUtils;
import com.dalvitor.pyblock.R;
import androidx.compose.material3.CoreUtils;
import flow.StateFlow;
import helpers.HashMix;
import text.StringsKt;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DisplayFormat {
    /** Read by MeshCourier only as R8's class-initialising read; nothing reads its contents. */
    public static final List UNITS = java.util.Collections.emptyList();
    /**
     * Holds 21 method-name strings in a fixed order; nothing in this class reads them.
     */
    public static final List methodNames = CommonUtils.listOf(new String[]{"pay_invoice", "make_invoice", "get_balance", "list_transactions", "lookup_invoice", "get_budget", "get_info", "pay_keysend", "multi_pay_invoice", "multi_pay_keysend", "sign_message", "make_hold_invoice", "settle_hold_invoice", "cancel_hold_invoice", "norravio_list_channels", "norravio_node_status", "norravio_list_peers", "norravio_open_channel", "norravio_close_channel", "norravio_connect_peer", "norravio_new_onchain_address"});

    /**
     * Treats its input as epoch seconds, and zero or negative gives "—". Both date and time use
     * the short style (3 is DateFormat.SHORT).
     */
    public static String formatDateTime(Long seconds) {
        if (seconds.longValue() <= 0) {
            return "—";
        }
        // Seconds become milliseconds for Date; for example, 90 becomes 90000.
        String format = DateFormat.getDateTimeInstance(3, 3, currentLocale()).format(new Date(seconds.longValue() * 1000));
        Intrinsics.checkNotNullExpressionValue("format(...)", format);
        return format;
    }

    /**
     * Reads the flow's value once per call, so a later locale change only shows up in the next
     * call.
     */
    public static Locale currentLocale() {
        return LocaleManager.toLocale((String) ((StateFlow) LocaleManager.localeFlow.flow).getValue());
    }

    /**
     * Keeps i leading and i2 trailing characters, joined by "…". With i = 4 and i2 = 4,
     * "abcdefghij" (10 > 9) becomes "abcd…ghij". A 9-character string is returned unchanged, since
     * the result would be no shorter.
     */
    public static String ellipsize(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter("s", str);
        return str.length() > i + i2 + 1 ? HashMix.concat(StringsKt.take(i, str), "…", StringsKt.takeLast(i2, str)) : str;
    }

    /**
     * Takes epoch seconds, and null gives "—". The formatted text, or the fallback, is masked
     * before it goes into the template.
     */
    public static String formatTimestampWithAgo(Context context, Long l) {
        Intrinsics.checkNotNullParameter("ctx", context);
        Locale currentLocale = currentLocale();
        String r;
        if (l != null) {
            long seconds = l.longValue();
            Long millis;
            try {
                // multiplyExact throws instead of wrapping, so only seconds whose magnitude
                // exceeds about Long.MAX_VALUE / 1000 take the fallback; 5 simply becomes 5000.
                millis = Math.multiplyExact(seconds, 1000L);
            } catch (ArithmeticException e) {
                millis = null;
            }
            // On overflow the raw seconds value is shown instead
            r = millis != null ? CoreUtils.formatMillis(millis.longValue(), currentLocale) : String.valueOf(seconds);
        } else {
            r = null;
        }
        if (r == null) {
            return "—";
        }
        String string = context.getString(R.string.ts_with_ago, PrivacyMode.maskText(r));
        Intrinsics.checkNotNullExpressionValue("getString(...)", string);
        return string;
    }

    /**
     * Same conversion as formatTimestampWithAgo, but the text goes into the template without
     * masking.
     */
    public static String formatTimestamp(Context context, Long l) {
        Intrinsics.checkNotNullParameter("ctx", context);
        Locale currentLocale = currentLocale();
        String r;
        if (l != null) {
            long seconds = l.longValue();
            Long millis;
            try {
                millis = Math.multiplyExact(seconds, 1000L);
            } catch (ArithmeticException e) {
                millis = null;
            }
            // On overflow the raw seconds value is shown instead
            r = millis != null ? CoreUtils.formatMillis(millis.longValue(), currentLocale) : String.valueOf(seconds);
        } else {
            r = null;
        }
        if (r == null) {
            return "—";
        }
        String string = context.getString(R.string.ts_with_ago, r);
        Intrinsics.checkNotNullExpressionValue("getString(...)", string);
        return string;
    }

    /**
     * Takes milliseconds directly, with no multiplication and so no overflow check, and masks the
     * text.
     */
    public static String formatTimestampParts(Context context, Long l) {
        Intrinsics.checkNotNullParameter("ctx", context);
        if (l != null) {
            long longValue = l.longValue();
            SharedPreferences prefs = PrivacyMode.prefs;
            String string = context.getString(R.string.ts_with_ago, PrivacyMode.maskText(CoreUtils.formatMillis(longValue, currentLocale())));
            Intrinsics.checkNotNullExpressionValue("getString(...)", string);
            return string;
        }
        return "—";
    }

    /**
     * Takes milliseconds as given and does not mask the text.
     */
    public static String formatDate(Context context, Long l) {
        Intrinsics.checkNotNullParameter("ctx", context);
        if (l != null) {
            String string = context.getString(R.string.ts_with_ago, CoreUtils.formatMillis(l.longValue(), currentLocale()));
            Intrinsics.checkNotNullExpressionValue("getString(...)", string);
            return string;
        }
        return "—";
    }

    public static String formatBoolean(Context context, Boolean bool) {
        Intrinsics.checkNotNullParameter("ctx", context);
        if (bool != null) {
            String string = context.getString(bool.booleanValue() ? R.string.bool_yes : R.string.bool_no);
            // A null string falls through to the same dash as a null input.
            if (string != null) {
                return string;
            }
        }
        return "—";
    }
}
