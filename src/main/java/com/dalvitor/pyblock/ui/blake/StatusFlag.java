/*
 * Two shared StatusFlag singletons, PRIMARY and SECONDARY, over SettingsDialogs.
 */
package com.dalvitor.pyblock.ui.blake;

public final class StatusFlag extends SettingsDialogs {
    public static final StatusFlag PRIMARY = new StatusFlag();
    public static final StatusFlag SECONDARY = new StatusFlag();
}
