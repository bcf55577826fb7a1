/*
 * Creates a signed group invite link for an admin and records the invite in the stored book. The
 * caller passes outLink in and reads the link from it after invoke returns normally; on any
 * refusal a GroupException is thrown and outLink is left unset.
 */
package app.group

import app.book.BookEditor
import kotlin.jvm.internal.Ref

internal class IssueTokenTask(
    private val outLink: Ref.ObjectRef<String?>,
    private val gid: String,
    private val expiryInvite: Long,
    private val maxMembers: Int,
    private val useOnce: Boolean
) : (GroupEngine) -> Unit {

    override fun invoke(engine: GroupEngine) {
        val g = engine
        val session = g.groups[gid]
        val meta = session?.epoch?.meta
        // Only an open session with epoch meta and a role of at least 1 may issue; a missing role
        // counts as 0.
        if (session == null || session.closed || meta == null || (g.roleOf(gid) ?: 0) < 1) {
            throw GroupException("not an admin")
        }
        val ttlDays = GroupLinkParser.ttlOptions
        val sizes = GroupLinkParser.sizeOptions
        // Expiry and size must each be one of the offered options, otherwise the call fails with
        // bounds.
        if (expiryInvite in ttlDays && maxMembers in sizes) {
            val host = g.host
            val now = host.currentTimeSeconds()
            val gidBytes = GroupProtocol.fromHex(gid)

            val nonceInvite = host.randomBytes(16)
            val expiryGroup = now + expiryInvite

            // useOnce is stored inverted, as the elder flag 1 or 0 in the token and as a boolean
            // in the book.
            val creatorElder = !useOnce
            val keystore = host.sessionStore
            val creatorIdentity = keystore.key
            val creatorDevice = g.selfDevice()
            val groupExpiry = meta.name

            val bin = GroupToken(gidBytes, nonceInvite, expiryGroup, maxMembers, if (creatorElder) 1 else 0, creatorIdentity, creatorDevice, null, groupExpiry)
            val wire = GroupProtocol.encodeToken(bin)
            // The encoded token is signed with the identity private key plus 32 fresh random
            // bytes, and the URL encoding of that signature is both stored in the book and placed
            // in the link.
            val sig = GroupProtocol.signInvite(wire, keystore.identity.privateKey, host.randomBytes(32))

            val editor = BookEditor(g.meta.book)
            // The book row is keyed by the nonce in hex; any result other than issued aborts
            // before meta is saved.
            when (val r = editor.issue(gid, GroupProtocol.toHex(nonceInvite), expiryGroup, maxMembers, creatorElder, null, now, GroupLinkParser.encodeUrl(sig))) {
                "issued" -> {}
                else -> throw GroupException(r)
            }
            g.meta = g.meta.copy(book = editor.book)
            g.saveMeta()
            g.notifyChanged()
            outLink.element = "pyblockb://group?t=" + GroupLinkParser.encodeUrl(sig)
        } else {
            throw GroupException("bounds")
        }
    }
}
