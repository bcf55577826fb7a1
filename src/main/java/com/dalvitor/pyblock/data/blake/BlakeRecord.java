package com.dalvitor.pyblock.data.blake;

/** A record that ActionRunner's copy and save actions (kinds 9, 10) and ClearAfterDelayJob act on: its id and the text shown and copied. */
public final class BlakeRecord {
    public final String id;
    public final String text;

    public BlakeRecord(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public final String displayText() {
        return this.text;
    }
}
