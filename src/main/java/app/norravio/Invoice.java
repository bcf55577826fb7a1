package app.norravio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class Invoice {
    /**
     * Fixed set of codes. 512, the flag tested by isFlagged, is among them.
     */
    public static final Set skippedCodes = J3.H_2.i0(new Integer[]{8, 9, 14, 15, 16, 17, 24, 25, 48, 49, 512, 513});
    public final byte[] digest;
    public final long duration;
    public final HashSet flags;
    public final String id;
    public final byte[] key;
    public final String label;
    public final String prefix;
    public final byte[] salt;
    public final byte[] signature;
    public final long startTime;
    public final Long timestamp;
    public final long version;
    // The receive screen's names (PaymentScreenLambda mode 2): the invoice text (id holds it), its amount in sats, its
    // description; a received invoice costs no fee here.
    public final String paymentRequest;
    public final Long amountSats;
    public final String description;
    public final long feeSats = 0L;
    public final long serviceFeeSats = 0L;

    public Invoice(String id, String prefix, Long timestamp, long startTime, long duration, byte[] key, byte[] salt, String label, byte[] digest, byte[] signature, long version, HashSet flags) {
        X3.j_2.f("prefix", prefix);
        this.id = id;
        this.prefix = prefix;
        this.timestamp = timestamp;
        this.startTime = startTime;
        this.duration = duration;
        this.key = key;
        this.salt = salt;
        this.label = label;
        this.digest = digest;
        this.signature = signature;
        this.version = version;
        this.flags = flags;
        this.paymentRequest = id;
        this.amountSats = getAmount();
        this.description = label;
    }

    /**
     * Expiry starts at startTime + duration inclusive, and a negative now is treated as 0. For
     * example, with startTime 100 and duration 50, now 149 is live and now 150 is expired.
     */
    public final boolean isExpired(long now) {
        return Math.max(0L, now) >= this.startTime + this.duration;
    }

    /** The name validateInvoice reads the known feature bits under. */
    public static final Set KNOWN_FEATURES = skippedCodes;

    /** The amount (in millisatoshi) is held in timestamp, as InvoiceDecoder passes it. */
    public final boolean hasAmount() {
        return this.timestamp != null;
    }

    /** The payment hash as hex (key holds it, as InvoiceDecoder passes it). */
    public final String getPaymentHash() {
        return app.dm.HexCodec.bytesToHex(this.key);
    }

    /** The amount in sats (timestamp holds millisatoshi), null when the invoice names none. */
    public final Long getAmount() {
        return this.timestamp != null ? Long.valueOf(this.timestamp.longValue() / 1000) : null;
    }

    /** The amount in millisatoshi (timestamp holds it), null when the invoice names none. */
    public final Long getAmountMsat() {
        return this.timestamp;
    }

    /** A decoded invoice is valid while it has not expired at the current time (unix seconds). */
    public final boolean isValid() {
        return !isExpired(System.currentTimeMillis() / 1000);
    }

    /** The description (label holds it). */
    public final String getDescription() {
        return this.label;
    }

    public final Set<Integer> getFeatureBits() {
        return this.flags;
    }

    /** A mainnet Bitcoin invoice ("lnbc"), the only kind validateInvoice accepts. */
    public final boolean isBitcoin() {
        return "lnbc".equals(this.prefix);
    }

    public final boolean isFlagged() {
        // Looks up a boxed Integer 512. A Long 512 in flags would not match.
        return this.flags.contains(512);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Invoice) {
            Invoice invoice = (Invoice) obj;
            // Byte arrays are compared by content. id is dereferenced, so it must be non-null on
            // this side.
            if (this.id.equals(invoice.id) && X3.j_2.a(this.prefix, invoice.prefix) && X3.j_2.a(this.timestamp, invoice.timestamp) && this.startTime == invoice.startTime && this.duration == invoice.duration && Arrays.equals(this.key, invoice.key) && Arrays.equals(this.salt, invoice.salt) && X3.j_2.a(this.label, invoice.label)) {
                byte[] ownDigest = this.digest;
                // Digests are compared through their C.e.O form. Two null digests count as equal.
                String ownDigestText = ownDigest != null ? C.e.O(ownDigest) : null;
                byte[] otherDigest = invoice.digest;
                if (X3.j_2.a(ownDigestText, otherDigest != null ? C.e.O(otherDigest) : null) && Arrays.equals(this.signature, invoice.signature) && this.version == invoice.version && this.flags.equals(invoice.flags)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes id alone, which is consistent with equals because equal invoices share an id.
        return this.id.hashCode();
    }
}
