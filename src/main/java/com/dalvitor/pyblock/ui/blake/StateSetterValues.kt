package com.dalvitor.pyblock.ui.blake

// The values StateSetterLambda stores in its cases' states.

/** Case 0: the coins picked to spend from ([keys], their ids) and the 30 the case stores beside them. */
data class SendParams(val keys: Set<String>, val value: Int)

/** Case 11's value; no file constructs that case or names a member. */
class SelectedEntry

/** Case 23's value; no file constructs that case or names a member. */
class SelectedKind
