package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.crypto.AddressCodec;
import fr.acinq.secp256k1.Hex;
import org.junit.Test;

/**
 * Receive (job 3): the wallet's first receive address (BIP84's published vector key) in a
 * blake2b: payment link, read back as a scanned link, and the links of other chains refused.
 */
public class ReceiveUriTest {
    private static final String ADDRESS = AddressCodec.addressFromPubKey(
            Hex.decode("0330d54fd0dd420a6e5f8d3624f5f3482cae350f79d5f0753bf5beef9c2d91af3c"));

    @Test
    public void receiveLinkCarriesAddressAndAmount() {
        assertEquals("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu", ADDRESS);
        String uri = PaymentUris.buildPaymentUri(150_000_000L, ADDRESS);
        assertEquals("blake2b:" + ADDRESS + "?amount=1.5&c=b2b", uri);
        assertEquals(new PaymentRequest("b2b", ADDRESS, 150_000_000L), PaymentUris.parseBitcoinUri(uri));
        assertEquals("blake2b:" + ADDRESS + "?c=b2b", PaymentUris.buildPaymentUri(0L, ADDRESS));
        assertEquals(new PaymentRequest("b2b", ADDRESS, 1L), PaymentUris.parseBitcoinUri("BLAKE2B:" + ADDRESS + "?amount=0.00000001"));
    }

    @Test
    public void otherChainsAreRefusedOrAsked() {
        assertTrue(PaymentUris.isRefusedRequest("bitcoin:" + ADDRESS + "?c=btc"));
        assertTrue(PaymentUris.isRefusedRequest("blake2b:" + ADDRESS + "?c=btc"));
        // A plain bitcoin: link names no chain: a scanned one is paid, one from a chat is asked.
        assertFalse(PaymentUris.isRefusedRequest("bitcoin:" + ADDRESS));
        assertEquals(ComposeUtils.ASK, PaymentUris.decideSendAction("unknown", "b2b", DecodeException.CHAT));
        assertEquals(ChildSerializerFactory.REFUSE, PaymentUris.decideAcceptance("btc", "b2b"));
        assertNull(PaymentUris.parseBitcoinUri("blake2b:?amount=1"));
        // An amount over 21 million coins is dropped, not the link.
        assertEquals(0L, PaymentUris.parseBitcoinUri("blake2b:" + ADDRESS + "?amount=99999999").sats);
    }
}
