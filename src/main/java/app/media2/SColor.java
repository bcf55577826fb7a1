/*
 * Holds an RGBA colour as four unclamped doubles and converts it to and from packed integer form.
 * parse resolves palette names before hex strings. When toArgb packs the colour, toChannel clamps
 * and rounds each channel. lerp blends channel by channel without clamping, so out-of-range
 * results are cut back only when packed. Equality compares all four channels with Double.compare.
 */
package app.media2;

import collections.MapsKt;
import core.Pair;
import hashing.HashMix;
import ranges.ContextDataProvider;

public final class SColor {
    /**
     * Maps palette names to packed colour values and is typed Object; parse reads the palette it
     * is given as a parameter, not this field.
     */
    public static final Object NAMED_COLORS = MapsKt.mapOf(new Pair[]{new Pair("pp", 12151807L), new Pair("ppDim", 9400272L), new Pair("hero", 15722235L), new Pair("ok", 3135848L), new Pair("warn", 14725173L), new Pair("danger", 14701930L), new Pair("wave", 3524576L), new Pair("datum", 16747069L), new Pair("sun", 16756768L), new Pair("fire", 16738842L), new Pair("white", 16777215L), new Pair("ink", 722448L), new Pair("bg", 0L), new Pair("faint", 9074841L), new Pair("faintLine", 6048362L)});
    public final double blue;
    public final double green;
    public final double red;
    public final double alpha;

    static {
        PyBlockMediaUtils.colorFromArgb(12151807L);
        PyBlockMediaUtils.colorFromArgb(15722235L);
    }

    public SColor(double d, double d2, double d3, double d4) {
        this.red = d;
        this.green = d2;
        this.blue = d3;
        this.alpha = d4;
    }

    /**
     * Clamps to 0..1, scales to 0..255 and rounds half up by adding 0.5 before truncating: 0.5
     * gives 128, 1.2 clamps to 255 and -0.3 gives 0.
     */
    public static final int toChannel(double d) {
        return (int) ((ContextDataProvider.clamp(d, 0.0d, 1.0d) * (double) 255) + 0.5d);
    }

    /**
     * A sticker file's colour: a name from the palette, "#rrggbb" (opaque) or "#rrggbbaa"; null
     * for anything else.
     */
    public static SColor parse(String s, java.util.Map<String, Long> palette) {
        // A palette name takes precedence, so a name is resolved even if it looks like a hex
        // string.
        Long named = palette.get(s);
        if (named != null) {
            return PyBlockMediaUtils.colorFromArgb(named);
        }
        // Only seven or nine characters pass, which is a hash sign plus six or eight digits;
        // anything else returns null without parsing.
        if (!s.startsWith("#") || (s.length() != 7 && s.length() != 9)) {
            return null;
        }
        long v;
        try {
            v = Long.parseLong(s.substring(1), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        // Six digits carry no alpha and go through colorFromArgb; eight digits are unpacked below
        // as RRGGBBAA, so "#ff000080" gives red 1.0, green 0, blue 0 and alpha 128/255, about
        // 0.502.
        if (s.length() == 7) {
            return PyBlockMediaUtils.colorFromArgb(v);
        }
        return new SColor(((v >> 24) & 255) / 255.0d, ((v >> 16) & 255) / 255.0d, ((v >> 8) & 255) / 255.0d, (v & 255) / 255.0d);
    }

    /**
     * Scales alpha by d before packing, with alpha in the top byte and then red, green and blue;
     * for an opaque colour bit 31 is set, so the int is negative.
     */
    public final int toArgb(double d) {
        return (toChannel(this.alpha * d) << 24) | (toChannel(this.red) << 16) | (toChannel(this.green) << 8) | toChannel(this.blue);
    }

    /**
     * At d 0 the result has this colour's channels and at d 1 the argument's; d outside 0..1
     * extrapolates, for example red 0.2 towards 0.6 at d 1.5 gives 0.8.
     */
    public final SColor lerp(SColor sColor, double d) {
        double d3 = this.red;
        double d4 = this.green;
        double d5 = this.blue;
        double d6 = this.alpha;
        return new SColor((sColor.red - d3) * d + d3, (sColor.green - d4) * d + d4, (sColor.blue - d5) * d + d5, (sColor.alpha - d6) * d + d6);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because Double.compare is used, NaN channels match each other while 0.0 and -0.0 do not.
        if (!(obj instanceof SColor) || Double.compare(this.red, ((SColor) obj).red) != 0 || Double.compare(this.green, ((SColor) obj).green) != 0 || Double.compare(this.blue, ((SColor) obj).blue) != 0 || Double.compare(this.alpha, ((SColor) obj).alpha) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Double.hashCode(this.red);
        return Double.hashCode(this.alpha) + HashMix.mixDouble(this.blue, HashMix.mixDouble(this.green, hashCode * 31, 31), 31);
    }

    public final String toString() {
        return "SColor(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ", a=" + this.alpha + ")";
    }
}
