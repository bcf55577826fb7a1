package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

/**
 * The semantics block that names an element by its text: kind 3 a copyable setting row (the
 * hint is its click label), 8 a close button (button role); the other kinds (badges, the empty
 * value's dash) only the description.
 */
class LabelSemantics(private val label: String, private val hint: String?, private val kind: Int) : W3.c_2 {

    constructor(label: String, kind: Int) : this(label, null, kind)

    override fun g(p1: Any?): Any? {
        val receiver = p1 as SemanticsPropertyReceiver
        receiver.contentDescription = label
        when (kind) {
            3 -> receiver.onClick(label = hint, action = null)
            8 -> receiver.role = Role.Button
        }
        return kotlin.Unit
    }
}
