package app.fontscale;

import interpolation.LookupTables;
import lang.Checks;

import java.util.Arrays;

/**
 * fromSpValues[i] and toDpValues[i] form one pair, and lookups interpolate between neighbouring
 * pairs.
 */
public final class FontScaleConverter implements FontScaleMapper {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    /**
     * Stores the arrays by reference, so later writes by the caller change both lookups and
     * equality. Mismatched lengths or empty tables are rejected.
     */
    public FontScaleConverter(float[] fArr, float[] fArr2) {
        if (fArr.length == fArr2.length && fArr.length != 0) {
            this.fromSpValues = fArr;
            this.toDpValues = fArr2;
            return;
        }
        throw new IllegalArgumentException("Array lengths must match and be nonzero".toString());
    }

    @Override // app.fontscale.FontScaleMapper
    public final float toDp(float f) {
        return LookupTables.interpolate(f, this.toDpValues, this.fromSpValues);
    }

    @Override // app.fontscale.FontScaleMapper
    public final float toSp(float f) {
        return LookupTables.interpolate(f, this.fromSpValues, this.toDpValues);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        // Compares the contents of both tables, matching hashCode.
        if (Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.fromSpValues);
        Checks.checkExpressionNotNull("toString(this)", arrays);
        String arrays2 = Arrays.toString(this.toDpValues);
        Checks.checkExpressionNotNull("toString(this)", arrays2);
        return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + "}";
    }
}
