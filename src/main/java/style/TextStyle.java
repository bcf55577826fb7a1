package style;

/** Stands for androidx.compose.ui.text.TextStyle under the name some files use: p1.H_2 is one; copy is TextStyle.copy$default. */
public interface TextStyle {
    /** TextStyle.copy with the given mask of defaults. */
    static p1.H_2 copy(p1.H_2 style, long color, long fontSize, u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing,
            Object unused1, int textAlign, long lineHeight, Object unused2, Object unused3, int mask) {
        return p1.H_2.a(style, color, fontSize, fontWeight, fontFamily, letterSpacing, unused1, textAlign, lineHeight,
                unused2, unused3, mask);
    }
}
