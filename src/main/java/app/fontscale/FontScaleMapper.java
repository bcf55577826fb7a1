/*
 * Implementers supply only toDp and toSp; FontScaleConverter's convertSpToDp and convertDpToSp
 * forward to them by default.
 */
package app.fontscale;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/** Stands for androidx.compose.ui.unit.fontscaling.FontScaleConverter: toDp is convertSpToDp, toSp convertDpToSp. */
public interface FontScaleMapper extends FontScaleConverter {
    float toDp(float sp);

    float toSp(float dp);

    /**
     * Only a default, so an implementer can still override it and skip toDp.
     */
    @Override
    default float convertSpToDp(float sp) {
        return toDp(sp);
    }

    @Override
    default float convertDpToSp(float dp) {
        return toSp(dp);
    }
}
