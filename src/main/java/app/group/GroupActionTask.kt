/*
 * Runs one of three group actions against a GroupEngine, chosen by the numeric type: 0 sends an
 * edit of the caller's own recent text line, 1 removes a pending join row from a stored token, and
 * any other value decides whether to approve a pending join row. The two token branches write a
 * changed book back into engine.meta and save it before notifying or publishing. Failures surface
 * as GroupException with a short reason string.
 */
package app.group

import app.book.BookEditor
import com.dalvitor.pyblock.data.groups.BookEntry
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class GroupActionTask(
    private val gid: String, private val type: Int, private val ref: String, private val text: String
) : (GroupEngine) -> Unit {
    override fun invoke(engine: GroupEngine) {
        when (type) {
            0 -> { // edit one's own recent text line
                val g = engine
                val gid = gid
                val ref = ref
                val body = text.trim()
                // The body is trimmed first, so whitespace-only text is rejected; the 2000 limit
                // is measured by GroupProtocol.byteLength, not by character count.
                if (body.isEmpty() || GroupProtocol.byteLength(body) > 2000) throw GroupException("text")
                val line = g.findLine(gid, ref) ?: throw GroupException("message")
                val now = g.host.currentTimeSeconds()
                // Only the caller's own undeleted, text-only line can be edited, and only within
                // an hour of its timestamp: with line.at 1000, now 4600 passes but 4601 fails, and
                // a timestamp in the future is refused too.
                if (line.from != g.selfIdentity() || line.deleted != null || line.media != null ||
                    line.text.isEmpty() || now - line.at > 3600L || now < line.at
                ) throw GroupException("not editable")
                if (LineKinds.isSpecial(line)) throw GroupException("not editable")
                // The edit goes out as a JSON message naming the target line by ref, with its own
                // timestamp from engine.stamp.
                val payload = buildJsonObject {
                    put("at", g.stamp(gid, ref, "edit"))
                    put("ref", ref)
                    put("t", "edit")
                    put("text", body)
                    put("v", 1)
                }
                g.sendMessage(gid, payload.toString())
            }
            1 -> { // drop a pending join row from a token
                val m = engine
                val gid = gid
                val ref = ref
                val identity = text
                var book = m.meta.book
                // Nothing changes unless the token exists and belongs to this group; once it does,
                // meta is saved and listeners notified even when no row matches the identity.
                if (m.meta.book.tokens[ref]?.gid == gid) {
                    val token = book.tokens[ref]
                    val row = token?.rows?.firstOrNull { it.identity == identity }
                    if (token != null && row != null) {
                        // A fresh map is built so the book is replaced rather than altered in
                        // place.
                        val tokens = LinkedHashMap(book.tokens)
                        tokens[ref] = token.copy(rows = token.rows - row)
                        book = book.copy(tokens = tokens)
                    }
                    m.meta = m.meta.copy(book = book)
                    m.saveMeta()
                    m.notifyChanged()
                }
            }
            else -> { // approve a pending join row
                val m = engine
                val gid = gid
                val ref = ref
                val identity = text
                val meta = m.groups[gid]?.epoch?.meta
                val session = m.groups[gid]
                // Admin means an open session with epoch meta and a role of at least 1; a missing
                // role counts as 0.
                val isAdmin = session != null && !session.closed && meta != null && (m.roleOf(gid) ?: 0) >= 1
                val editor = BookEditor(m.meta.book)
                val now = m.host.currentTimeSeconds()
                val isMember = meta != null && (meta.members as List<KeyBundle>).any { GroupProtocol.toHex(it.key) == identity }
                val memberCount = meta?.members?.size ?: 0
                val token = editor.book.tokens[ref]
                val row = token?.rows?.firstOrNull { it.identity == identity }
                // Checks run in this order, so the first one that fails names the result. Slots
                // are counted as rows already going plus past uses (going 2 and uses 3 against
                // maxUses 5 gives used-up), and the group is full once this book's count for the
                // group plus current members reaches 256, such as 10 plus 246.
                val result = if (token == null || row == null) {
                    "no-row"
                } else if (token.revoked) {
                    "revoked"
                } else if (!isAdmin) {
                    "not-admin"
                } else if (isMember) {
                    // An identity already among the members only has its pending row removed.
                    editor.put(ref, token.copy(rows = token.rows - row))
                    "member"
                } else if (token.going.size + token.uses >= token.maxUses) {
                    "used-up"
                } else if (editor.countFor(token.gid) + memberCount >= 256) {
                    "full"
                } else {
                    // Approval moves the row into the token's going list with its device and the
                    // current time, so it then counts against maxUses.
                    editor.put(
                        ref,
                        token.copy(rows = token.rows - row, going = token.going + BookEntry(identity, row.device, now))
                    )
                    "approve"
                }
                // The book is saved for every result, so a removed member row persists even though
                // the call then fails.
                m.meta = m.meta.copy(book = editor.book)
                m.saveMeta()
                // Refusals notify listeners and throw the result as the reason; approval instead
                // publishes the book.
                if (result != "approve") {
                    m.notifyChanged()
                    throw GroupException(result)
                }
                m.publishBook()
            }
        }
    }
}
