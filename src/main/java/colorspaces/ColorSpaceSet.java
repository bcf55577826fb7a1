package colorspaces;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/** Stands for androidx.compose.ui.graphics.colorspace.ColorSpaces, under the name some files use. */
public final class ColorSpaceSet {
    public static final ColorSpace SRGB = ColorSpaces.INSTANCE.getSrgb();

    private ColorSpaceSet() {
    }
}
