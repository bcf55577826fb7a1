package com.dalvitor.pyblock.ui.blake;

/**
 * BlakeTheme under the name the start (ComposeLambda writes {@code scale}) and some screens read it
 * by: one palette, one font scale, one set of text styles.
 */
public class AppTheme extends BlakeTheme {
}
