/*
 * Checks how node addresses typed on the channel screen are parsed and turned into commands, and
 * how the open-channel command is built. parseNodeUri gives either a SuccessValue holding a
 * PeerUri or an ErrorResult holding a UriParseError. A parsed PeerUri is passed to
 * connectPeerRequest, whose name, JSON body and 60 value are compared with literal text.
 * openChannelRequest returns null instead of a command when the key, amount or fee rate is
 * refused. The tests share no state except the fixed node key.
 */
package app.norravio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Node commands of the wallet's channel screen: a node address typed in becomes the peer and its
 * connect command; an open-channel command keeps to its amount and fee rules.
 */
class NodeCommandTest {
    // The secp256k1 generator, a valid compressed key.
    private val node = "0279be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"

    @Test
    fun typedNodeAddressBecomesTheConnectCommand() {
        // The "lightning:" prefix is accepted, and both the uppercase key and the mixed-case host
        // come back lowercased, so the result equals the lowercase PeerUri.
        val peer = (NorravioValidators.parseNodeUri("lightning:${node.uppercase()}@Node.Example:9735") as SuccessValue).value
        assertEquals(PeerUri(node, 9735, "node.example"), peer)
        val command = NorravioRequests.connectPeerRequest(peer as PeerUri)
        assertEquals("norravio_connect_peer", command.all)
        // The body's uri is rebuilt from the normalised parts as key@host:port, not copied from
        // the text the user typed.
        assertEquals("""{"uri":"$node@node.example:9735"}""", command.endpointRaw.real.toString())
        assertEquals(60L, command.expiresAt)

        // A bracketed IPv6 host with no port also parses; the body keeps the brackets and adds no
        // port.
        val v6 = (NorravioValidators.parseNodeUri("$node@[2001:db8::1]") as SuccessValue).value as PeerUri
        assertEquals("""{"uri":"$node@[2001:db8::1]"}""", NorravioRequests.connectPeerRequest(v6).endpointRaw.real.toString())
        // The point is 64 hex characters, a colon and an output index.
        assertEquals(true, NorravioValidators.isChannelPoint("${"ab".repeat(32)}:1"))
    }

    @Test
    fun badNodeAddressesAreRefusedWithTheirReason() {
        // The cast means text that unexpectedly parses ends the test with a ClassCastException,
        // not an assertion message.
        fun reason(text: String) = (NorravioValidators.parseNodeUri(text) as ErrorResult).error
        assertEquals(UriParseError.EMPTY, reason("lightning:"))
        assertEquals(UriParseError.BAD_PUBKEY, reason("02abcd@node.example"))
        // A 66-character key with a 04 prefix is still refused, so the right length alone does not
        // make a key valid.
        assertEquals(UriParseError.BAD_PUBKEY, reason("04" + node.drop(2) + "@node.example"))
        assertEquals(UriParseError.NO_HOST, reason("$node@"))
        assertEquals(UriParseError.BAD_PORT, reason("$node@node.example:70000"))
        // 0975 is refused for its leading zero even though its value is in range, unlike 70000,
        // which is above 65535.
        assertEquals(UriParseError.BAD_PORT, reason("$node@node.example:0975"))
        assertEquals(UriParseError.BAD_HOST, reason("$node@-node.example"))
        assertEquals(UriParseError.BAD_HOST, reason("$node@[zz]"))
        assertEquals(UriParseError.TOO_LONG, reason("$node@" + "a".repeat(300)))
        // 4294967296 is 2^32, one past the largest unsigned 32-bit output index.
        assertFalse(NorravioValidators.isChannelPoint("${"ab".repeat(32)}:4294967296"))
    }

    @Test
    fun openChannelKeepsToItsAmountAndFeeRules() {
        // The uppercase key comes out lowercased in peer_pubkey; the !! requires a command here.
        val command = NorravioRequests.openChannelRequest(node.uppercase(), 250_000L, false, 12L)!!
        assertEquals("norravio_open_channel", command.all)
        assertEquals(
            """{"peer_pubkey":"$node","amount_sat":250000,"public":false,"fee_rate_sat_vb":12}""",
            command.endpointRaw.real.toString(),
        )
        // With a null fee rate, fee_rate_sat_vb is left out of the body, not written as null.
        assertEquals("""{"peer_pubkey":"$node","amount_sat":1,"public":true}""",
            NorravioRequests.openChannelRequest(node, 1L, true, null)!!.endpointRaw.real.toString())
        assertNull(NorravioRequests.openChannelRequest(node, 0L, true, null))
        // 2_100_000_000_000_001 sats is one more than 21 million coins of 100,000,000 sats each.
        assertNull(NorravioRequests.openChannelRequest(node, 2_100_000_000_000_001L, true, null))
        // A fee rate outside 1..1000 drops the whole command.
        assertNull(NorravioRequests.openChannelRequest(node, 250_000L, true, 1001L))
        assertNull(NorravioRequests.openChannelRequest("02abcd", 250_000L, true, null))
    }
}
