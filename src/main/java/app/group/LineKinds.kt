package app.group

import com.dalvitor.pyblock.data.groups.GroupLine

/** Kinds of group lines that are not plain text. */
object LineKinds {
    /** System lines and the app's own links (payment asks, group links: "pyblock:…"). */
    @JvmStatic
    fun isSpecial(line: GroupLine): Boolean = line.isSystem || line.text.startsWith("pyblock:")
}
