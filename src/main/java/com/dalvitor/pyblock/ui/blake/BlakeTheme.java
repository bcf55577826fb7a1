package com.dalvitor.pyblock.ui.blake;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

/**
 * Shared colour constants, the text-style factory and coin formatting. Colours are built once when
 * the class loads.
 */
public final class BlakeTheme {
    public static final long colorBlack = O0.q_2.e(4278190080L);
    public static final long colorTeal = O0.q_2.e(4278912528L);
    public static final long colorSlate = O0.q_2.e(4292661484L);
    public static final long colorAmber = O0.q_2.e(4290341887L);
    public static final long colorOrange = O0.q_2.e(4287590352L);
    public static final long colorGray = O0.q_2.e(4287264921L);
    public static final long colorRed = O0.q_2.e(4284238442L);
    public static final long colorWhite = O0.q_2.e(4293912315L);
    public static final long colorBlue = O0.q_2.e(4281325928L);
    public static final long colorCyan = O0.q_2.e(4292915253L);

    public static final long colorLightGray = O0.q_2.e(4292892010L);
    public static final long colorPurple = O0.q_2.e(4281714656L);
    public static final long colorYellow = O0.q_2.e(4294937149L);
    public static final long colorAmberFaint = O0.v_2.b(O0.q_2.e(4290341887L), 0.16f);
    public static final long colorAmberFaintest = O0.v_2.b(O0.q_2.e(4290341887L), 0.08f);

    /**
     * Every createTextStyle call reads this value. Volatile makes writes from other threads
     * visible, but styles already built keep their old size.
     */
    public static volatile float fontScale = 1.0f;
    public static final BlakeBoxShape defaultStyle = BlakeBoxShape.instance;

    public static long getColorBlack() {
        return colorBlack;
    }

    public static long getColorLightGray() {
        return colorLightGray;
    }

    public static long getColorYellow() {
        return colorYellow;
    }

    public static long getColorGray() {
        return colorGray;
    }

    public static long getColorRed() {
        return colorRed;
    }

    public static long getColorSlate() {
        return colorSlate;
    }

    public static long getColorWhite() {
        return colorWhite;
    }

    public static long getColorTeal() {
        return colorTeal;
    }

    public static long getColorAmberFaint() {
        return colorAmberFaint;
    }

    public static long getColorBlue() {
        return colorBlue;
    }

    public static long getColorAmber() {
        return colorAmber;
    }

    public static long getColorOrange() {
        return colorOrange;
    }

    public static long getColorCyan() {
        return colorCyan;
    }

    public static long getColorPurple() {
        return colorPurple;
    }

    /**
     * Converts base units to coins at 1e8 per coin, then trims trailing zeros and a bare point.
     * 150000000 gives "1.50000000", which becomes "1.5". 100000000 becomes "1", and a negative
     * value keeps its sign.
     */
    public static String formatCoins(long j) {
        if (j == 0) {
            return "0";
        }
        // Locale.ROOT keeps '.' as the decimal point, so the trimming below works under every
        // device locale.
        String formatted = String.format(Locale.ROOT, "%.8f", Arrays.copyOf(new Object[] { Double.valueOf(j / 1.0E8d) }, 1));
        while (formatted.endsWith("0") && formatted.charAt(formatted.length() - 1) == '0') {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        if (formatted.endsWith(".") && formatted.charAt(formatted.length() - 1) == '.') {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    public static String formatAmount(long j) {
        SharedPreferences sharedPreferences = app.account.PrivacyMode.prefs;
        return app.account.PrivacyMode.maskText(formatCoins(j));
    }

    public static p1.H_2 createDefaultTextStyle(float f) {
        return createTextStyle(f, u1.z_2.C);
    }

    public static p1.H_2 createTextStyle(float f, u1.z_2 fontWeight) {
        float f2;
        int roundedSize;
        // Small sizes get a bump; every size follows the global font scale.
        if (f < 12.0f) {
            f2 = f + 1.6f;
        } else {
            f2 = f;
        }
        u1.o_2 typefaceForWeight = FontLoader.getTypefaceForWeight(fontWeight);
        // Worked sizes at scale 1: 9 becomes 10.6 × 1.18 ≈ 12.5 and 14 becomes ≈ 16.5 before
        // conversion to int. Because of the bump, 11.9 ends up larger than 12.
        roundedSize = Z3.a_2.T(f2 * 1.18f * fontScale);
        long fontSize = z.c_2.B(roundedSize);

        return new p1.H_2(0L, fontSize, fontWeight, typefaceForWeight, 0L, 0, 0L, null, null, 16777177);
    }

    public static BlakeBoxShape getTheme() {
        return defaultStyle;
    }
}
