/*
 * Flattens a live ixderex session into the stored session record, encoding its role and state as
 * strings, and exposes the record's generated serializer. A broadcast keeps its txid after a colon
 * in the state string, and an abort keeps its reason the same way.
 */
package com.dalvitor.pyblock.data.ixderex;

import I3.f_2;

import app.ixderex.Aborted;
import app.ixderex.Broadcast;
import ixderex.IxdeRexRole;
import app.ixderex.IxdeRexSession;
import ixderex.IxdeRexState;
import ixderex.IxdeRexStates;

/**
 * Companion of the stored ixderex session: maps a live session to its on-disk record
 * and hands out the record's generated serializer.
 */
public final class SessionStoreMapper {
    public static IxdeRexCoordinator$StoredSession toStored(IxdeRexSession session) {
        // Every role other than SENDER is stored as receiver.
        String role = session.role == IxdeRexRole.SENDER ? "sender" : "receiver";
        IxdeRexState state = session.state;
        String storedState;
        if (state.equals(IxdeRexStates.IDLE)) {
            storedState = "idle";
        } else if (state.equals(IxdeRexStates.REQUESTED)) {
            storedState = "requested";
        } else if (state.equals(IxdeRexStates.ADDRESSED)) {
            storedState = "addressed";
        } else if (state.equals(IxdeRexStates.PROPOSAL_CREATED)) {
            // The stored tag is "original" here and "proposal" for PROPOSAL_ACCEPTED, rather than
            // the constant names.
            storedState = "original";
        } else if (state.equals(IxdeRexStates.PROPOSAL_ACCEPTED)) {
            storedState = "proposal";
        } else if (state instanceof Broadcast) {
            // For example, a txid of ab12 gives "broadcast:ab12".
            storedState = "broadcast:" + ((Broadcast) state).txid;
        } else {
            // Any state not matched above throws instead of being stored.
            if (!(state instanceof Aborted)) {
                throw new f_2(0);
            }
            storedState = "aborted:" + ((Aborted) state).reason;
        }
        String address = session.address;
        long maxFeeSats = session.maxFeeSats;
        String id = session.id;
        String peerPubkey = session.peerPubkey;
        long amountSats = session.amountSats;
        long feeRateSatVb = session.feeRateSatVb;
        // Arguments go in the record's order: role and id first, the encoded state last.
        return new IxdeRexCoordinator$StoredSession(role, id, peerPubkey, amountSats, feeRateSatVb, address, maxFeeSats, storedState);
    }

    public final s4.a_2 serializer() {
        return s4.a_2.of(IxdeRexCoordinator$StoredSession.Companion.serializer());
    }
}
