package com.dalvitor.pyblock.ui.blake;

/** The style BlakeTextKt.textRow takes; no file names a member of it (only never-constructed TextRowContent names it). */
public final class TextRowStyle {
}
