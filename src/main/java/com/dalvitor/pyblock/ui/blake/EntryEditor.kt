package com.dalvitor.pyblock.ui.blake

/** An editor of named text entries (SwitchTask kind 17 puts an entry's new text in [store]). */
interface EntryEditor {
    val store: MutableMap<String, String>
}
