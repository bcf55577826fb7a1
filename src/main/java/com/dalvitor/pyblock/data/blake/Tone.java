package com.dalvitor.pyblock.data.blake;

/** A table row's tone (TableRow.tone); only the never-constructed TableRow names it and no file names its constants. */
public enum Tone {
}
