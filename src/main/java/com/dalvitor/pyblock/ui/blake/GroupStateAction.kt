/*
 * Runs one of four updates on its argument, chosen by route, and casts the argument to the type
 * that route expects. Route 0 acts only when flag is false. Route 1 and routes above 2 replace one
 * thread in GroupEngine, save it with saveThread and then call notifyChanged. Route 2 sets or
 * clears a group flag bit through commitMembership. The two-argument constructor fixes route at 0.
 */
package com.dalvitor.pyblock.ui.blake

import app.group.GroupEngine
import app.group.GroupException

// Semantics or group-state update, selected by route.
internal class GroupStateAction(
    val flag: Boolean,
    val route: Int,
    val id: String,
) : (Any?) -> Unit {
    constructor(flag: Boolean, id: String) : this(flag, 0, id)

    override fun invoke(arg: Any?) {
        when (route) {
            0 -> {
                val receiver = arg as n1.j_2
                if (!flag) n1.t_2.e(receiver, id)
            }
            1 -> {
                val g = arg as GroupEngine
                val gid = id
                // A missing thread does nothing. The copy is stored before saving, so the saved
                // thread and the notified listeners see the new previews value.
                g.threads[gid]?.let {
                    g.threads[gid] = it.copy(previews = flag)
                    g.saveThread(gid)
                    g.notifyChanged()
                }
            }
            2 -> {
                val g = arg as GroupEngine
                // A missing group or a caller whose role is not 2 throws before any change.
                val cur = g.groups[id]?.epoch ?: throw GroupException("group")
                if (g.roleOf(id) != 2) throw GroupException("not the creator")
                // Only bit 1 changes. For example, flags 5 with flag false gives 4. With flag true
                // it stays 5, so nothing is committed.
                val newFlags = if (flag) cur.meta.flags or 1
                               else cur.meta.flags and 1.inv()
                if (newFlags != cur.meta.flags)
                    g.commitMembership(id, cur.meta.members, flags = newFlags)
            }
            else -> {
                val g = arg as GroupEngine
                val evId = id
                // Only the first thread holding the event is updated.
                for ((key, thread) in g.threads) {
                    val ev = thread.evs[evId] ?: continue
                    val st = thread.states[ev] ?: 0
                    // If flag is true, any state maps to 2. If flag is false, a state other than 2
                    // becomes 3, for example 0 becomes 3, while 2 stays 2 and nothing is saved.
                    val ns = if (!flag && st != 2) 3 else 2
                    if (st != ns) {
                        g.threads[key] = thread.copy(states = thread.states + (ev to ns))
                        g.saveThread(key)
                        g.notifyChanged()
                    }
                    break
                }
            }
        }
    }
}
