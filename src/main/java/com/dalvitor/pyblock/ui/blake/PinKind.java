package com.dalvitor.pyblock.ui.blake;

/** The kind of extra PIN being set (CallbackDispatcher kinds 11 to 13): duress, panic or trap. */
public enum PinKind {
    DURESS,
    PANIC,
    TRAP
}
