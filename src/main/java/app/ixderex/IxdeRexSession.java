/*
 * Holds one payment session with a peer as an immutable value and advances it by returning new
 * copies. applyMessage checks an incoming message against the session's role and current state,
 * and on a match copies the session with the message's data and the next state; withState replaces
 * the state directly. Both go through copy$default, which always keeps role, peer, id and maximum
 * fee. A session whose state is Broadcast or Aborted no longer moves forward, except that an abort
 * for it is still applied.
 */
package app.ixderex;

import app.hash.HashMix;
import app.kotlin.CryptoException;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class IxdeRexSession {
    public final String address;
    public final long amountSats;
    public final long feeRateSatVb;
    public final String id;
    public final long maxFeeSats;
    public final String peerPubkey;
    public final IxdeRexRole2 role;
    public final IxdeRexMessage state;

    /**
     * The address may be null; equals and hashCode allow for that.
     */
    public IxdeRexSession(IxdeRexRole2 role, String peerPubkey, String id, long amountSats, long feeRateSatVb, String address, long maxFeeSats, IxdeRexMessage state) {
        X3.j_2.f("peerPubkey", peerPubkey);
        X3.j_2.f("id", id);
        X3.j_2.f("state", state);
        this.role = role;
        this.peerPubkey = peerPubkey;
        this.id = id;
        this.amountSats = amountSats;
        this.feeRateSatVb = feeRateSatVb;
        this.address = address;
        this.maxFeeSats = maxFeeSats;
        this.state = state;
    }

    /** Copies the session; bits 8, 16, 32 and 128 of {@code mask} keep the current amount, fee rate, address and state. */
    public static IxdeRexSession copy$default(IxdeRexSession ixdeRexSession, long amountSats, long feeRateSatVb, String address, IxdeRexMessage newState, int mask) {
        IxdeRexRole2 role = ixdeRexSession.role;
        String peerPubkey = ixdeRexSession.peerPubkey;
        String id = ixdeRexSession.id;
        // Example: mask 127 keeps amount, fee rate and address but takes the new state. Mask 103
        // takes the new amount, fee rate and state but keeps the address. Mask 95 keeps amount and
        // fee rate and takes the new address and state.
        long amount = (mask & 8) != 0 ? ixdeRexSession.amountSats : amountSats;
        long feeRate = (mask & 16) != 0 ? ixdeRexSession.feeRateSatVb : feeRateSatVb;
        String newAddress = (mask & 32) != 0 ? ixdeRexSession.address : address;
        long maxFee = ixdeRexSession.maxFeeSats;
        IxdeRexMessage state = (mask & 128) != 0 ? ixdeRexSession.state : newState;
        ixdeRexSession.getClass();
        X3.j_2.f("role", role);
        X3.j_2.f("peerPubkey", peerPubkey);
        X3.j_2.f("id", id);
        X3.j_2.f("state", state);
        return new IxdeRexSession(role, peerPubkey, id, amount, feeRate, newAddress, maxFee, state);
    }

    /**
     * Returns null once the session has been broadcast or aborted; otherwise returns a copy that
     * differs only in state.
     */
    public final IxdeRexSession withState(IxdeRexMessage next) {
        if (this.state instanceof Broadcast || this.state instanceof Aborted) {
            return null;
        }
        return copy$default(this, 0L, 0L, null, next, 127);
    }

    /**
     * Returns the advanced session, or null when the message does not fit. A receiver accepts a
     * request, original or done message only while in the matching waiting state, and a sender
     * accepts an address or proposal message the same way. Either role accepts an abort while not
     * finished. A sender never accepts a done message, and a receiver never accepts an address or
     * proposal. A message for this session in a non-terminal state that fits none of these returns
     * null at once.
     */
    public final IxdeRexSession applyMessage(IxdeRexMessage message) {
        boolean accepted = false;
        boolean isAbort = message instanceof AbortedStatus;
        if (X3.j_2.a(message.getId(), this.id)) {
            IxdeRexMessage current = this.state;
            if (!(current instanceof Broadcast) && !(current instanceof Aborted)) {
                IxdeRexRole2 receiver = IxdeRexRole2.RECEIVER;
                IxdeRexRole2 role = this.role;
                if ((role == receiver && (message instanceof RequestStatus) && current.equals(Idle.awaitingRequest))
                        || (role == receiver && (message instanceof OriginalStatus) && current.equals(Idle.awaitingOriginal))
                        || (role == receiver && (message instanceof DoneStatus) && current.equals(Idle.awaitingDone))) {
                    accepted = true;
                } else {
                    IxdeRexRole2 sender = IxdeRexRole2.SENDER;
                    if ((role == sender && (message instanceof AddressStatus) && current.equals(Idle.awaitingAddress))
                            || (role == sender && (message instanceof ProposalStatus) && current.equals(Idle.awaitingProposal))
                            || (!(role == sender && (message instanceof DoneStatus)) && isAbort)) {
                        accepted = true;
                    } else {
                        return null;
                    }
                }
            }
        }
        // An abort for this session is honoured even once the session is finished.
        if (!accepted && !(isAbort && X3.j_2.a(((AbortedStatus) message).id, this.id))) {
            return null;
        }
        IxdeRexSession updated;
        if (message instanceof AbortedStatus) {
            updated = copy$default(this, 0L, 0L, null, new Aborted(((AbortedStatus) message).reason), 127);
        } else if (message instanceof RequestStatus) {
            RequestStatus requestStatus = (RequestStatus) message;
            // Only a request sets amount and fee rate; no other message changes them.
            updated = copy$default(this, requestStatus.amountSats, requestStatus.feeRateSatVb, null, Idle.awaitingAddress, 103);
        } else if (message instanceof AddressStatus) {
            AddressStatus addressStatus = (AddressStatus) message;
            // A declined address (ok false) aborts with reason "declined"; an accepted one is
            // stored in the copy.
            updated = addressStatus.ok ? copy$default(this, 0L, 0L, addressStatus.address, Idle.awaitingOriginal, 95) : copy$default(this, 0L, 0L, null, new Aborted("declined"), 127);
        } else if (message instanceof OriginalStatus) {
            // The original and proposal PSBTs are not kept in the session; only the state moves.
            updated = copy$default(this, 0L, 0L, null, Idle.awaitingProposal, 127);
        } else if (message instanceof ProposalStatus) {
            updated = copy$default(this, 0L, 0L, null, Idle.awaitingDone, 127);
        } else {
            if (!(message instanceof DoneStatus)) {
                throw new CryptoException(0);
            }
            // The broadcast state keeps the txid from the done message.
            updated = copy$default(this, 0L, 0L, null, new Broadcast(((DoneStatus) message).txid), 127);
        }
        return updated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IxdeRexSession)) {
            return false;
        }
        IxdeRexSession ixdeRexSession = (IxdeRexSession) obj;
        if (this.role != ixdeRexSession.role || !X3.j_2.a(this.peerPubkey, ixdeRexSession.peerPubkey) || !X3.j_2.a(this.id, ixdeRexSession.id) || this.amountSats != ixdeRexSession.amountSats || this.feeRateSatVb != ixdeRexSession.feeRateSatVb || !X3.j_2.a(this.address, ixdeRexSession.address) || this.maxFeeSats != ixdeRexSession.maxFeeSats || !X3.j_2.a(this.state, ixdeRexSession.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.role.hashCode() * 31;
        String peer = this.peerPubkey;
        String sessionId = this.id;
        int hashMix = HashMix.mixLong(HashMix.mixLong(BlakeHelpers.hashMix(BlakeHelpers.hashMix(hashCode, 31, peer), 31, sessionId), 31, this.amountSats), 31, this.feeRateSatVb);
        String addr = this.address;
        return this.state.hashCode() + HashMix.mixLong((hashMix + (addr == null ? 0 : addr.hashCode())) * 31, 31, this.maxFeeSats);
    }

    @Override
    public final String toString() {
        return "Session(role=" + this.role + ", peerPubkey=" + this.peerPubkey + ", id=" + this.id + ", amountSats=" + this.amountSats + ", feeRateSatVb=" + this.feeRateSatVb + ", address=" + this.address + ", maxFeeSats=" + this.maxFeeSats + ", state=" + this.state + ")";
    }
}
