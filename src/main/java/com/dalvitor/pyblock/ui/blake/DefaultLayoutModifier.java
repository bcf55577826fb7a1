/*
 * Shared single instance of a ChainTag subclass that adds no members.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DefaultLayoutModifier extends ChainTag {
    public static final DefaultLayoutModifier INSTANCE = new DefaultLayoutModifier();
}
