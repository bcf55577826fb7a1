package com.dalvitor.pyblock.ui.blake;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

/**
 * Shared colour constants, the text-style factory and coin formatting. Colours are built once when
 * the class loads.
 */
public class BlakeTheme {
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

    // The palette under the names the screens read it by.
    /** The screen background, and text on an accent fill. */
    public static final long background = colorBlack, colorBackground = colorBlack, onAccent = colorBlack,
            onAccentColor = colorBlack, onPrimary = colorBlack;
    /** Cards, panels and banners. */
    public static final long surface = colorTeal, surfaceColor = colorTeal, colorSurface = colorTeal,
            cardBackground = colorTeal, panel = colorTeal, surfaceAlt = colorTeal, bannerBackground = colorTeal,
            panelBackground = colorTeal;
    /** Body text. */
    public static final long textPrimary = colorSlate, TEXT_PRIMARY = colorSlate, primaryText = colorSlate,
            primaryTextColor = colorSlate, text = colorSlate, textColor = colorSlate, colorText = colorSlate,
            bodyText = colorSlate, bodyColor = colorSlate, onSurface = colorSlate, foreground = colorSlate, colorTextPrimary = colorSlate,
            valueColor = colorSlate, slate = colorSlate;
    /** Titles and the figures a screen is about. */
    public static final long title = colorWhite, titleColor = colorWhite, emphasis = colorWhite, hero = colorWhite,
            dialogTint = colorWhite;
    /** The accent: actions, selection, highlights, headers. */
    public static final long accent = colorAmber, accentColor = colorAmber, colorAccent = colorAmber,
            primary = colorAmber, primaryColor = colorAmber, highlight = colorAmber, highlightColor = colorAmber,
            amber = colorAmber, active = colorAmber, activeColor = colorAmber, control = colorAmber,
            headerColor = colorAmber, sectionColor = colorAmber, textHighlight = colorAmber, barColor = colorAmber,
            buttonTextColor = colorAmber, centerColor = colorAmber, selfLabelColor = colorAmber, ACCENT = colorAmber,
            accentText = colorAmber, buttonColor = colorAmber;
    /** The second accent. */
    public static final long secondary = colorOrange, secondaryColor = colorOrange, orange = colorOrange,
            colorAmberDim = colorOrange, colorIndigo = colorOrange;
    /** Secondary and muted text, idle marks. */
    public static final long textSecondary = colorGray, TEXT_SECONDARY = colorGray, secondaryText = colorGray,
            secondaryTextColor = colorGray, labelColor = colorGray, textMuted = colorGray, TEXT_MUTED = colorGray,
            mutedColor = colorGray, muted = colorGray, mutedText = colorGray, colorMuted = colorGray,
            gray = colorGray, grayColor = colorGray, greyColor = colorGray, inactive = colorGray,
            inactiveColor = colorGray, inactiveText = colorGray, idle = colorGray, iconIdle = colorGray,
            subtle = colorGray, noticeText = colorGray, statusText = colorGray, statusColor = colorGray,
            closeTint = colorGray, cancelColor = colorGray, colorEmpty = colorGray, closeColor = colorGray,
            colorTextMuted = colorGray;
    /** Dim text, offline and unreachable marks, tracks. */
    public static final long dim = colorRed, dimColor = colorRed, colorDim = colorRed, colorFaint = colorRed,
            textDim = colorRed, textFaint = colorRed, offline = colorRed, unreachableColor = colorRed,
            track = colorRed, dashColor = colorRed, trackColor = colorRed, faintColor = colorRed;
    /** Borders, outlines, dividers and chips. */
    public static final long border = colorAmberFaint, borderColor = colorAmberFaint, BORDER = colorAmberFaint,
            colorBorder = colorAmberFaint, cardBorder = colorAmberFaint, fieldBorder = colorAmberFaint,
            outline = colorAmberFaint, divider = colorAmberFaint, dividerColor = colorAmberFaint,
            chipColor = colorAmberFaint, buttonBackground = colorAmberFaint, ringColor = colorAmberFaint,
            colorAmberFaret = colorAmberFaint, colorDivider = colorAmberFaint, outlineColor = colorAmberFaint,
            panelBorder = colorAmberFaint, badgeColor = colorAmberFaint;
    /** Confirmed, received, reachable. */
    public static final long positive = colorBlue, success = colorBlue, successColor = colorBlue, blue = colorBlue,
            reachableColor = colorBlue, okColor = colorBlue, positiveColor = colorBlue, liveColor = colorBlue;
    /** Pending and warnings; gold marks. */
    public static final long pending = colorCyan, pendingColor = colorCyan, warning = colorCyan,
            warningColor = colorCyan, gold = colorCyan, cyan = colorCyan, whaleColor = colorCyan, WARNING = colorCyan,
            rcColor = colorCyan;
    /** Errors and alerts. */
    public static final long error = colorYellow, errorColor = colorYellow, colorAlert = colorYellow,
            alert = colorYellow, alertColor = colorYellow, colorStatus = colorYellow, yellow = colorYellow,
            ERROR = colorYellow;
    /** Destructive actions and outgoing amounts. */
    public static final long danger = colorLightGray, lightGray = colorLightGray, outgoingColor = colorLightGray;
    /** Information and links. */
    public static final long info = colorPurple, infoColor = colorPurple;

    /**
     * fontScale under the names the screens read it by, each read where a createTextStyle call was
     * inlined. Nothing assigns fontScale, so they hold its value.
     */
    public static volatile float spacing = 1.0f, unit = 1.0f, baseUnit = 1.0f, baseSize = 1.0f, padding = 1.0f,
            PADDING = 1.0f, defaultPadding = 1.0f, rowPadding = 1.0f, baseSpacing = 1.0f, textPadding = 1.0f,
            hairline = 1.0f, captionSize = 1.0f, density = 1.0f, scale = 1.0f, textScale = 1.0f, textUnit = 1.0f,
            BlakeFontScale = 1.0f, GOLD = 1.0f, basePadding = 1.0f;

    /** The app's box shape under the names the screens read it by. */
    public static final BlakeBoxShape cornerShape = BlakeBoxShape.instance, panelShape = BlakeBoxShape.instance,
            barShape = BlakeBoxShape.instance;
    public static final BlakeShape cardShape = BlakeShape.INSTANCE;
    public static final C_2 shape = C_2.instance;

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

    /** The theme's text size (as createTextStyle scales it) in the given font family. */
    public static p1.H_2 fontStyle(float f, u1.o_2 fontFamily) {
        long fontSize = z.c_2.B(Z3.a_2.T((f < 12.0f ? f + 1.6f : f) * 1.18f * fontScale));
        return new p1.H_2(0L, fontSize, u1.z_2.C, fontFamily, 0L, 0, 0L, null, null, 16777177);
    }

    public static BlakeBoxShape getTheme() {
        return defaultStyle;
    }

    public static BlakeBoxShape shape() {
        return defaultStyle;
    }

    public static long background() {
        return colorBlack;
    }

    public static long surface() {
        return colorTeal;
    }

    public static long getTextPrimary() {
        return colorSlate;
    }

    public static long onSurface() {
        return colorSlate;
    }

    public static long accent() {
        return colorAmber;
    }

    public static long highlight() {
        return colorAmber;
    }

    public static long getAction() {
        return colorAmber;
    }

    public static long sendButtonColor() {
        return colorAmber;
    }

    public static long checkColor() {
        return colorAmber;
    }

    public static long unreadIndicator() {
        return colorAmber;
    }

    public static long quoteBar() {
        return colorOrange;
    }

    public static long channelAccent() {
        return colorOrange;
    }

    public static long getTextSecondary() {
        return colorGray;
    }

    public static long secondaryText() {
        return colorGray;
    }

    public static long muted() {
        return colorGray;
    }

    public static long mutedText() {
        return colorGray;
    }

    public static long subtle() {
        return colorGray;
    }

    public static long idleIndicator() {
        return colorGray;
    }

    public static long disabledButtonColor() {
        return colorGray;
    }

    public static long border() {
        return colorAmberFaint;
    }

    public static long outline() {
        return colorAmberFaint;
    }

    public static long error() {
        return colorYellow;
    }

    public static long errorColor() {
        return colorYellow;
    }

    public static long alert() {
        return colorYellow;
    }

    public static long alertColor() {
        return colorYellow;
    }

    public static long accentColor() {
        return colorAmber;
    }

    public static long accentText() {
        return colorAmber;
    }

    public static long primaryColor() {
        return colorAmber;
    }

    public static long datumColor() {
        return colorOrange;
    }

    public static long valueColor() {
        return colorSlate;
    }

    public static long secondaryTextColor() {
        return colorGray;
    }

    public static long inactiveColor() {
        return colorGray;
    }

    public static long faintColor() {
        return colorRed;
    }

    public static long trackColor() {
        return colorRed;
    }

    public static long borderColor() {
        return colorAmberFaint;
    }

    public static long badgeColor() {
        return colorAmberFaint;
    }

    public static long liveColor() {
        return colorBlue;
    }

    public static long rcColor() {
        return colorCyan;
    }

    public static long warning() {
        return colorCyan;
    }

    public static long warningColor() {
        return colorCyan;
    }

    public static long danger() {
        return colorLightGray;
    }

    public static p1.H_2 textStyle(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 style(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 font(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 mono(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 getTextStyle(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    /**
     * The Kotlin screens' form: the style for a real FontWeight, as the real TextStyle (the same
     * size and family rules as createTextStyle).
     */
    public static androidx.compose.ui.text.TextStyle createTextStyle(float f, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return createTextStyle(f, new u1.z_2(fontWeight.getWeight())).a;
    }

    public static androidx.compose.ui.text.TextStyle mono(float f, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static androidx.compose.ui.text.TextStyle getTextStyle(float f, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static androidx.compose.ui.text.TextStyle style(float f, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 weightedStyle(float f, u1.z_2 fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 monoStyle(float f) {
        return createDefaultTextStyle(f);
    }

    public static p1.H_2 plainStyle(float f) {
        return createDefaultTextStyle(f);
    }

    public static androidx.compose.ui.text.TextStyle createTextStyleLocal(float f, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return createTextStyle(f, fontWeight);
    }

    public static p1.H_2 bodyStyle(float f) {
        return createDefaultTextStyle(f);
    }

    public static p1.H_2 smallText(float f) {
        return createDefaultTextStyle(f);
    }

    public static p1.H_2 plainTextStyle(float f) {
        return createDefaultTextStyle(f);
    }

    public static String formatSats(long j) {
        return formatAmount(j);
    }

    public static String formatBalance(long j) {
        return formatAmount(j);
    }
}
