/*
 * Holds the state of one session as it moves through its stages: the stored session, its current
 * stage, its timing and fee limits, and the transaction ids, counters and flags set as the session
 * goes on. The short constructor sets only the fields known at creation and can clear two of them
 * by mask bits. The long constructor sets every field, and both read the session's amount into
 * value. Stage and role queries read the stage field and the session's role string, and coinKeys
 * uses both to choose which coin keys the record reports. Equality, hashing and printing cover
 * every field except value.
 */
package app.ixderex;

import com.dalvitor.pyblock.data.ixderex.StoredInput;
import com.dalvitor.pyblock.data.ixderex.StoredOriginal;
import com.dalvitor.pyblock.data.ixderex.StoredSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Most fields are public and non-final, so code outside this class changes the stage and fills in
 * the transaction fields in place instead of building a new record.
 */
public final class Record {
    public StoredSession session;
    public IxdeRexStage stage;
    public final long createdAt;
    /**
     * Nullable; the short constructor passes it through unchanged, so a record may have no
     * deadline.
     */
    public Long deadline;
    public String note;
    public final Long maxOriginalFee;
    /**
     * The reference is final but the list is not wrapped here, so its contents can still change.
     */
    public final List onlyCoins;
    public StoredOriginal original;
    public String ixderexTxid;
    public boolean fallbackOwed;
    public String fallbackTxid;
    public Long stuckSince;
    public Integer repushes;
    public String coinKey;
    public String receiveAddress;
    public boolean revealed;
    /**
     * Three separate nullable transaction fields declared on one line, all null after the short
     * constructor.
     */
    public String originalTxid, originalHex, peerTxid;
    public boolean originalAccepted;
    public Integer refusals;
    public String selfSpendTxid;
    /** The session's amount when the record was made (FeeOrderComparator orders records by it). */
    public final long value;

    // Bit 0x20 of mask drops onlyCoins, bit 0x40 drops maxOriginalFee.
    public Record(StoredSession session, IxdeRexStage stage, long createdAt, Long deadline, String note, List onlyCoins, Long maxOriginalFee, int mask) {
        // For example, mask 96 (0x20 | 0x40) nulls both onlyCoins and maxOriginalFee, while mask 0
        // keeps both. Every field after maxOriginalFee starts as null or false.
        this(session, stage, createdAt, deadline, note, (mask & 32) != 0 ? null : onlyCoins, (mask & 64) != 0 ? null : maxOriginalFee, null, null, false, null, null, null, null, null, false, null, null, null, false, null, null);
    }
    public Record(StoredSession session, IxdeRexStage stage, long createdAt, Long deadline, String note,
                  List onlyCoins, Long maxOriginalFee,
                  StoredOriginal original, String ixderexTxid, boolean fallbackOwed, String fallbackTxid,
                  Long stuckSince, Integer repushes, String coinKey, String receiveAddress, boolean revealed,
                  String originalTxid, String originalHex, String peerTxid, boolean originalAccepted,
                  Integer refusals, String selfSpendTxid) {
        this.session = session;
        this.stage = stage;
        this.createdAt = createdAt;
        this.deadline = deadline;
        this.note = note;
        this.onlyCoins = onlyCoins;
        this.maxOriginalFee = maxOriginalFee;
        this.original = original;
        this.ixderexTxid = ixderexTxid;
        this.fallbackOwed = fallbackOwed;
        this.fallbackTxid = fallbackTxid;
        this.stuckSince = stuckSince;
        this.repushes = repushes;
        this.coinKey = coinKey;
        this.receiveAddress = receiveAddress;
        this.revealed = revealed;
        this.originalTxid = originalTxid;
        this.originalHex = originalHex;
        this.peerTxid = peerTxid;
        this.originalAccepted = originalAccepted;
        this.refusals = refusals;
        this.selfSpendTxid = selfSpendTxid;
        // value is read once here, so the session must be non-null, and assigning a new session
        // later does not update value.
        this.value = session.getAmountSats();
    }

    /**
     * Delegates to the current session, so it follows any later reassignment of session.
     */
    public final String sessionId() { return session.getId(); }

    /**
     * Only the exact string "sender" maps to SENDER; any other string, including null, maps to
     * RECEIVER.
     */
    public final IxdeRexRole role() {
        String role = session.getRole();
        return Objects.equals(role, "sender") ? IxdeRexRole.SENDER : IxdeRexRole.RECEIVER;
    }

    /**
     * Every stage except CLOSED counts as open, including AWAITING_CONSENT.
     */
    public final boolean isOpen() { return stage != IxdeRexStage.CLOSED; }

    /** Past the consent and still open: the session runs (PaymentScreenLambda's scan and draft). */
    public final boolean isReady() { return isOpen() && stage != IxdeRexStage.AWAITING_CONSENT; }

    /**
     * Chooses the keys by role ordinal and stage. Ordinal 0 reads the input keys of original,
     * ordinal 1 reads coinKey, and any other ordinal throws.
     */
    public final Set coinKeys() {
        // A closed record returns J3.w_2.b whatever its role or stored keys.
        if (!isOpen()) return J3.w_2.b;
        int ordinal = role().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) throw new I3.f_2(0);
            // The ordinal-1 branch reports coinKey only in AWAITING_ORIGINAL, COSIGNING or
            // SETTLING. In any other stage, or when coinKey is null, it returns J3.w_2.b.
            if (J3.H_2.i0(new IxdeRexStage[]{IxdeRexStage.AWAITING_ORIGINAL, IxdeRexStage.COSIGNING, IxdeRexStage.SETTLING}).contains(stage)) {
                String key = coinKey;
                return key != null ? C.e.b0(key) : J3.w_2.b;
            }
            return J3.w_2.b;
        } else {
            // The ordinal-0 branch reports keys only in AWAITING_PROPOSAL, BROADCASTING or
            // SETTLING, so SETTLING is the one stage shared by both branches.
            if (!J3.H_2.i0(new IxdeRexStage[]{IxdeRexStage.AWAITING_PROPOSAL, IxdeRexStage.BROADCASTING, IxdeRexStage.SETTLING}).contains(stage)) {
                return J3.w_2.b;
            }
            StoredOriginal stored = original;
            // A missing original or a null input list both fall back to J3.w_2.b rather than
            // failing.
            if (stored == null) return J3.w_2.b;
            List inputs = stored.getInputs();
            if (inputs == null) return J3.w_2.b;
            ArrayList keys = new ArrayList(J3.n_2.f0(inputs, 10));
            java.util.Iterator it = inputs.iterator();
            while (it.hasNext()) {
                // Collects one key per input, in input order. For example, two inputs with keys
                // "a" and "b" give ["a", "b"] before the call on the next line.
                keys.add(((StoredInput) it.next()).getKey());
            }
            return J3.m_2.i1(keys);
        }
    }

    /**
     * Compares all stored fields except value. Since value comes from the session at construction,
     * two records with equal sessions would usually agree on it anyway.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Record)) return false;
        Record other = (Record) o;
        // Boxed and reference fields use Objects.equals so nulls compare equal to each other. The
        // enum stage and the primitives use ==.
        return Objects.equals(session, other.session)
                && stage == other.stage
                && createdAt == other.createdAt
                && Objects.equals(deadline, other.deadline)
                && Objects.equals(note, other.note)
                && Objects.equals(onlyCoins, other.onlyCoins)
                && Objects.equals(maxOriginalFee, other.maxOriginalFee)
                && Objects.equals(original, other.original)
                && Objects.equals(ixderexTxid, other.ixderexTxid)
                && fallbackOwed == other.fallbackOwed
                && Objects.equals(fallbackTxid, other.fallbackTxid)
                && Objects.equals(stuckSince, other.stuckSince)
                && Objects.equals(repushes, other.repushes)
                && Objects.equals(coinKey, other.coinKey)
                && Objects.equals(receiveAddress, other.receiveAddress)
                && revealed == other.revealed
                && Objects.equals(originalTxid, other.originalTxid)
                && Objects.equals(originalHex, other.originalHex)
                && Objects.equals(peerTxid, other.peerTxid)
                && originalAccepted == other.originalAccepted
                && Objects.equals(refusals, other.refusals)
                && Objects.equals(selfSpendTxid, other.selfSpendTxid);
    }

    /**
     * Combines the same fields as equals in the same order, using the usual multiply-by-31 step,
     * so records that are equal hash equally.
     */
    @Override
    public final int hashCode() {
        // session, stage and note are hashed by direct calls rather than Objects.hashCode, so all
        // three must be non-null when hashing.
        int result = session.hashCode();
        result = result * 31 + stage.hashCode();
        result = result * 31 + Long.hashCode(createdAt);
        result = result * 31 + Objects.hashCode(deadline);
        result = result * 31 + note.hashCode();
        result = result * 31 + Objects.hashCode(onlyCoins);
        result = result * 31 + Objects.hashCode(maxOriginalFee);
        result = result * 31 + Objects.hashCode(original);
        result = result * 31 + Objects.hashCode(ixderexTxid);
        result = result * 31 + Boolean.hashCode(fallbackOwed);
        result = result * 31 + Objects.hashCode(fallbackTxid);
        result = result * 31 + Objects.hashCode(stuckSince);
        result = result * 31 + Objects.hashCode(repushes);
        result = result * 31 + Objects.hashCode(coinKey);
        result = result * 31 + Objects.hashCode(receiveAddress);
        result = result * 31 + Boolean.hashCode(revealed);
        result = result * 31 + Objects.hashCode(originalTxid);
        result = result * 31 + Objects.hashCode(originalHex);
        result = result * 31 + Objects.hashCode(peerTxid);
        result = result * 31 + Boolean.hashCode(originalAccepted);
        result = result * 31 + Objects.hashCode(refusals);
        return result * 31 + Objects.hashCode(selfSpendTxid);
    }

    /**
     * Lists every field except value in declaration order; originalHex is printed in full, so the
     * output can be long.
     */
    @Override
    public final String toString() {
        return new StringBuilder("Record(session=").append(session)
                .append(", stage=").append(stage)
                .append(", createdAt=").append(createdAt)
                .append(", deadline=").append(deadline)
                .append(", note=").append(note)
                .append(", onlyCoins=").append(onlyCoins)
                .append(", maxOriginalFee=").append(maxOriginalFee)
                .append(", original=").append(original)
                .append(", ixderexTxid=").append(ixderexTxid)
                .append(", fallbackOwed=").append(fallbackOwed)
                .append(", fallbackTxid=").append(fallbackTxid)
                .append(", stuckSince=").append(stuckSince)
                .append(", repushes=").append(repushes)
                .append(", coinKey=").append(coinKey)
                .append(", receiveAddress=").append(receiveAddress)
                .append(", revealed=").append(revealed)
                .append(", originalTxid=").append(originalTxid)
                .append(", originalHex=").append(originalHex)
                .append(", peerTxid=").append(peerTxid)
                .append(", originalAccepted=").append(originalAccepted)
                .append(", refusals=").append(refusals)
                .append(", selfSpendTxid=").append(selfSpendTxid)
                .append(")").toString();
    }
}
