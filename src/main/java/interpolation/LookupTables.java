package interpolation;

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable;

/**
 * Stands for the table lookup of androidx.compose.ui.unit.fontscaling.FontScaleConverterTable (its
 * lookupAndInterpolate, private there): interpolate(value, targets, sources) maps value from the
 * sources table into the targets, as that table over (sources, targets) does.
 */
public final class LookupTables {
    private LookupTables() {
    }

    public static float interpolate(float value, float[] targets, float[] sources) {
        return new FontScaleConverterTable(sources, targets).convertSpToDp(value);
    }
}
