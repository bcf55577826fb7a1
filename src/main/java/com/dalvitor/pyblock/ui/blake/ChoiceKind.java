package com.dalvitor.pyblock.ui.blake;

/** The two answers of a two-choice prompt (InputChangeHandler variant 1: the first sets its error flag, the second its busy flag). */
public enum ChoiceKind {
    FIRST,
    SECOND
}
