package com.dalvitor.pyblock.ui.blake;

/** How a rune mark is drawn: cast (the default), engraved or tempered. */
public enum IconType {
    CAST,
    ENGRAVED,
    TEMPERED
}
