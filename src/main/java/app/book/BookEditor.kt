package app.book

import com.dalvitor.pyblock.data.groups.BookToken
import com.dalvitor.pyblock.data.groups.GroupBook

/**
 * Edits a copy of the group engine's invite book ([book]); the caller stores [book] back into the
 * engine's meta when done.
 */
class BookEditor(var book: GroupBook) {
    /** Puts [token] under its nonce [ref]. */
    fun put(ref: String, token: BookToken) {
        book = book.copy(tokens = book.tokens + (ref to token))
    }

    /** Joiners of [gid] approved and not yet welcomed (they hold a seat in the group). */
    fun countFor(gid: String): Int = book.tokens.values.filter { it.gid == gid && !it.revoked }.sumOf { it.going.size }

    /**
     * Adds a new token; "issued", or "exists" when the nonce is already in the book, or "expired"
     * when [expires] is not after [now].
     */
    fun issue(gid: String, ref: String, expires: Long, maxUses: Int, auto: Boolean, recipient: String?, now: Long, signed: String?): String {
        if (book.tokens.containsKey(ref)) return "exists"
        if (expires <= now) return "expired"
        put(ref, BookToken(gid, expires, maxUses, auto, recipient, signed = signed, issuedAt = now))
        return "issued"
    }
}
