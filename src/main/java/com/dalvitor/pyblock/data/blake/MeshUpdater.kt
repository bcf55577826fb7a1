/*
 * Updates the value it gets by kind: 0 returns a TxOutbox.Entry copy whose meshSent gains key to
 * value; any other kind checks a GroupEngine, then commits membership with value as disappearing.
 */
package com.dalvitor.pyblock.data.blake

import app.group.GroupEngine
import app.group.GroupException

class MeshUpdater(private val value: Long, private val kind: Int, private val key: String) : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? =
        when (kind) {
            0 -> (it as TxOutbox.Entry).copy(meshSent = it.meshSent + (key to value))
            else -> {
                val s = it as GroupEngine
                // Checks throw in order: timer range, group lookup, then admin role, where a
                // missing role counts as 0.
                if (value !in GroupEngine.BACKOFF_SECONDS) throw GroupException("timer")
                val epoch = s.groups[key]?.epoch ?: throw GroupException("group")
                if ((s.roleOf(key) ?: 0) < 1) throw GroupException("not an admin")
                if (epoch.meta.updatedAt != value) {
                    s.commitMembership(key, epoch.meta.members, disappearing = value)
                }
                Unit
            }
        }
}
