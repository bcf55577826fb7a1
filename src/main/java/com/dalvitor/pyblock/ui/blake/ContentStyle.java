package com.dalvitor.pyblock.ui.blake;

/** The style ContentUpdater (never constructed) hands BlakeTextStyles.renderRow; no file names a member of it. */
public final class ContentStyle {
}
