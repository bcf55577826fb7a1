package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.List;

/**
 * The runes the app draws and reacts with, in futhark order (the Norravio rune takes the ansuz
 * place). symbol is the rune's character, the reaction text a message carries; shapes are its
 * strokes as {x0, y0, x1, y1} in a 0..100 box, y downwards.
 */
public enum ReactionIcon {
    FEHU("\u16a0", 35, 5, 35, 95, 35, 30, 70, 10, 35, 55, 70, 35),
    URUZ("\u16a2", 30, 95, 30, 5, 30, 5, 70, 30, 70, 30, 70, 95),
    THURISAZ("\u16a6", 35, 5, 35, 95, 35, 30, 65, 50, 65, 50, 35, 70),
    NORRAVIO("\u16a8", 30, 5, 60, 45, 60, 45, 40, 55, 40, 55, 70, 95),
    RAIDO("\u16b1", 35, 5, 35, 95, 35, 5, 65, 27, 65, 27, 35, 50, 35, 50, 65, 95),
    KENAZ("\u16b2", 65, 10, 35, 50, 35, 50, 65, 90),
    GEBO("\u16b7", 25, 5, 75, 95, 75, 5, 25, 95),
    WUNJO("\u16b9", 35, 5, 35, 95, 35, 5, 65, 25, 65, 25, 35, 45),
    HAGALAZ("\u16ba", 30, 5, 30, 95, 70, 5, 70, 95, 30, 35, 70, 65),
    NAUTHIZ("\u16be", 50, 5, 50, 95, 30, 35, 70, 60),
    ISA("\u16c1", 50, 5, 50, 95),
    JERA("\u16c3", 45, 15, 25, 35, 25, 35, 45, 55, 55, 45, 75, 65, 75, 65, 55, 85),
    EIHWAZ("\u16c7", 50, 5, 50, 95, 50, 5, 70, 25, 50, 95, 30, 75),
    PERTHRO("\u16c8", 30, 5, 30, 95, 30, 10, 65, 30, 30, 90, 65, 70),
    ALGIZ("\u16c9", 50, 5, 50, 95, 50, 45, 25, 10, 50, 45, 75, 10),
    SOWILO("\u16ca", 60, 5, 35, 40, 35, 40, 65, 60, 65, 60, 40, 95),
    TIWAZ("\u16cf", 50, 5, 50, 95, 50, 5, 25, 30, 50, 5, 75, 30),
    BERKANAN("\u16d2", 35, 5, 35, 95, 35, 5, 65, 27, 65, 27, 35, 50, 35, 50, 65, 72, 65, 72, 35, 95),
    EHWAZ("\u16d6", 30, 5, 30, 95, 70, 5, 70, 95, 30, 5, 50, 30, 50, 30, 70, 5),
    MANNAZ("\u16d7", 30, 5, 30, 95, 70, 5, 70, 95, 30, 5, 70, 45, 70, 5, 30, 45),
    LAGUZ("\u16da", 40, 5, 40, 95, 40, 5, 70, 30),
    INGWAZ("\u16dc", 50, 15, 75, 50, 75, 50, 50, 85, 50, 85, 25, 50, 25, 50, 50, 15),
    DAGAZ("\u16de", 25, 5, 25, 95, 75, 5, 75, 95, 25, 5, 75, 95, 75, 5, 25, 95),
    OTHALA("\u16df", 50, 5, 75, 35, 50, 5, 25, 35, 75, 35, 25, 95, 25, 35, 75, 95);

    public final String symbol;
    public final ArrayList shapes;

    ReactionIcon(String symbol, float... strokes) {
        this.symbol = symbol;
        this.shapes = new ArrayList();
        for (int i = 0; i + 3 < strokes.length; i += 4) {
            this.shapes.add(new float[]{strokes[i], strokes[i + 1], strokes[i + 2], strokes[i + 3]});
        }
    }

    /** The runes in order, under each name the callers use. */
    public static final P3.b_2 ENTRIES = C.e.D(values());
    public static final P3.b_2 $ENTRIES = ENTRIES;
    public static final kotlin.enums.EnumEntries<ReactionIcon> entries = ENTRIES;
    public static final P3.b_2 ALL = ENTRIES;
    public static final List VALUES = ENTRIES;

    // BM: the rune's code, the lowercase name CollabAddressResolver.parseRune reads back (BlakeActions' list key).
    public final String code() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    // R8 merged CollabAddressResolver as ReactionIcon's companion
    // (BRIEF ruling); BlakeMessageContent reads it as Companion, BlakeScreen as instance.
    public static final CollabAddressResolver Companion = new CollabAddressResolver();
    public static final CollabAddressResolver instance = Companion;
}
