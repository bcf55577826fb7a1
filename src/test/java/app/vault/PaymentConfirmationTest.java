package app.vault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A payment's confirmation token (as RequestGate.acquireLease gives it, pending under its id):
 * spent once, only for the payment kind it confirms, and only within 120 s of being given.
 */
public class PaymentConfirmationTest {
    private static AddressRecord give(ChainMode mode, long at) {
        synchronized (ConfirmationGuard.lock) {
            long id = ConfirmationGuard.nextId++;
            AddressRecord rec = new AddressRecord(id, mode, at);
            ConfirmationGuard.pending.put(id, rec);
            return rec;
        }
    }

    @Test
    public void tokenIsSpentOnceForItsKindWithinItsTime() {
        AddressRecord rec = give(ChainMode.ONCHAIN, 1_000L);
        assertTrue(ConfirmationGuard.consume(rec, ChainMode.ONCHAIN, 121_000L));
        assertFalse(ConfirmationGuard.consume(rec, ChainMode.ONCHAIN, 121_000L));

        AddressRecord gebo = give(ChainMode.GEBO, 1_000L);
        assertFalse(ConfirmationGuard.consume(gebo, ChainMode.ONCHAIN, 2_000L));
        assertFalse(ConfirmationGuard.consume(gebo, ChainMode.GEBO, 2_000L));

        assertFalse(ConfirmationGuard.consume(give(ChainMode.LIGHTNING, 1_000L), ChainMode.LIGHTNING, 121_001L));
        assertFalse(ConfirmationGuard.consume(new AddressRecord(-1L, ChainMode.NODE, 1_000L), ChainMode.NODE, 2_000L));
    }
}
