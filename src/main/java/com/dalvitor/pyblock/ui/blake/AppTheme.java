package com.dalvitor.pyblock.ui.blake;

/**
 * BlakeTheme under the name the start (ComposeLambda writes {@code scale}) and some screens read it
 * by: one palette, one font scale, one set of text styles.
 */
public class AppTheme extends BlakeTheme {
    /** textStyle of Compose's own FontWeight (BlakeScreenContent2). */
    public static p1.H_2 textStyle(float size, androidx.compose.ui.text.font.FontWeight fontWeight) {
        return textStyle(size, new u1.z_2(fontWeight.getWeight()));
    }
}
