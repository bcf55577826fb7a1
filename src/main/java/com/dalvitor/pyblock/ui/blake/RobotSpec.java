/*
 * Describes one robot figure as eight integer choices and treats them as a value: equality, hash
 * and text all come from the same eight fields. Two static float tables are exposed to other code:
 * DEFAULT_WEIGHTS with eight entries and VARIANT_TABLE with four rows of five. HUES converts each
 * whole degree into a fraction of a turn once, when the class loads, so callers can look the value
 * up instead of dividing.
 */
package com.dalvitor.pyblock.ui.blake;

import helpers.HashMix;

public final class RobotSpec {
    public static final float[] DEFAULT_WEIGHTS = {0.75f, 0.85f, 0.52f, 0.45f, 0.11f, 0.97f, 0.25f, 0.66f};
    public static final float[][] VARIANT_TABLE = {new float[]{4.0f, 5.0f, 16.0f, 12.5f, 2.0f}, new float[]{4.0f, 5.0f, 16.0f, 12.5f, 5.0f}, new float[]{3.0f, 6.0f, 18.0f, 11.0f, 3.0f}, new float[]{5.0f, 4.0f, 14.0f, 13.5f, 6.5f}};
    public final int hue;
    public final int head;
    public final int eyes;
    public final int mouth;
    public final int top;
    public final int accent;
    public final int chest;
    public final int deco;

    /**
     * Arguments come in field order hue, head, eyes, mouth, top, accent, chest, deco and are
     * stored as given, with no range checks.
     */
    public RobotSpec(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        this.hue = i;
        this.head = i2;
        this.eyes = i3;
        this.mouth = i4;
        this.top = i5;
        this.accent = i6;
        this.chest = i7;
        this.deco = i8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RobotSpec)) {
            return false;
        }
        RobotSpec robotSpec = (RobotSpec) obj;
        if (this.hue != robotSpec.hue) {
            return false;
        }
        if (this.head != robotSpec.head) {
            return false;
        }
        if (this.eyes != robotSpec.eyes) {
            return false;
        }
        if (this.mouth != robotSpec.mouth) {
            return false;
        }
        if (this.top != robotSpec.top) {
            return false;
        }
        if (this.accent != robotSpec.accent) {
            return false;
        }
        if (this.chest != robotSpec.chest) {
            return false;
        }
        return this.deco == robotSpec.deco;
    }

    @Override
    public final int hashCode() {
        // Folds hue (its hash times 31), then head, eyes, mouth and top through HashMix.mix with
        // 31; accent and chest are folded next, and deco's hash is added last without mixing. It
        // reads the same eight fields that equals compares.
        int e = HashMix.mix(this.top, HashMix.mix(this.mouth, HashMix.mix(this.eyes, HashMix.mix(this.head, Integer.hashCode(this.hue) * 31, 31), 31), 31), 31);
        return Integer.hashCode(this.deco) + HashMix.mix(this.chest, HashMix.mix(this.accent, e, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RobotSpec(hue=");
        sb.append(this.hue);
        sb.append(", head=");
        sb.append(this.head);
        sb.append(", eyes=");
        sb.append(this.eyes);
        sb.append(", mouth=");
        sb.append(this.mouth);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", accent=");
        sb.append(this.accent);
        sb.append(", chest=");
        sb.append(this.chest);
        sb.append(", deco=");
        return org.pelrador.a_2.b(sb, this.deco, ")");
    }

    // BM: a hue in degrees (hue, accent: 0..359, as robotFor makes them) as a fraction of a turn,
    // the form BrandIcon.hslColor takes (BrandIcon.drawWandFigure's rods and tip).
    public static final float[] HUES = new float[360];

    static {
        for (int i = 0; i < HUES.length; i++) {
            // Float division gives HUES[90] = 90/360 = 0.25 and HUES[359] ≈ 0.9972, so no entry
            // reaches 1.0; an index outside 0..359 throws ArrayIndexOutOfBoundsException.
            HUES[i] = i / 360.0F;
        }
    }
}
