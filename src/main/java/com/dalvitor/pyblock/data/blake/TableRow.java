/*
 * Display row made of a title line, a list of lines and a tone; equality compares all three, with
 * tone checked by ==.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import support.HashMix;

public final class TableRow {
    public final BlakeLine title;
    public final List lines;
    public final Tone tone;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableRow)) {
            return false;
        }
        TableRow tableRow = (TableRow) obj;
        return Intrinsics.areEqual(this.title, tableRow.title) && Intrinsics.areEqual(this.lines, tableRow.lines) && this.tone == tableRow.tone;
    }

    public final int hashCode() {
        // The title hash times 31 is mixed with the lines list, and then the tone hash is added.
        return this.tone.hashCode() + HashMix.mixList(this.lines, this.title.hashCode() * 31, 31);
    }

    public final String toString() {
        return "Row(title=" + this.title + ", lines=" + this.lines + ", tone=" + this.tone + ")";
    }

    public TableRow(BlakeLine title, List list, Tone tone) {
        this.title = title;
        this.lines = list;
        this.tone = tone;
    }
}
