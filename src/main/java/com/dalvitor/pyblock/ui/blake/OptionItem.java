package com.dalvitor.pyblock.ui.blake;

/** One row of ScreenContent kind 14's option list: its title, subtitle and accent colour. */
public final class OptionItem {
    public final String title;
    public final String subtitle;
    public final long color;

    public OptionItem(String title, String subtitle, long color) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
    }
}
