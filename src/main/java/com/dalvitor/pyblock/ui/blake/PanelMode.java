/*
 * Declares exactly two shared instances, ACTIVE and IDLE, of a UiEventBase subclass.
 */
package com.dalvitor.pyblock.ui.blake;

public final class PanelMode extends UiEventBase {
    public static final PanelMode ACTIVE = new PanelMode();
    public static final PanelMode IDLE = new PanelMode();
}
