/*
 * Converts a live ixderex session into a StoredSession record, turning its role into "sender" or
 * "receiver" and its state into a string tag, and copying the other fields unchanged.
 */
package com.dalvitor.pyblock.data.ixderex;

import I3.f_2;

import app.ixderex.Aborted;
import app.ixderex.Broadcast;
import app.ixderex.Idle;
import app.ixderex.IxdeRexMessage;
import app.ixderex.IxdeRexRole2;
import app.ixderex.IxdeRexSession;

/**
 * Companion of the stored ixderex session: maps a live session to its on-disk record
 * and hands out the record's generated serializer.
 */
public final class SessionStoreMapper {
    public static StoredSession toStoredSession(IxdeRexSession session) {
        String role = session.role == IxdeRexRole2.SENDER ? "sender" : "receiver";
        IxdeRexMessage state = session.state;
        String storedState;
        // The five Idle stages are matched by equality, each stored as the previous step's name;
        // for example awaitingAddress becomes "requested".
        if (state.equals(Idle.awaitingRequest)) {
            storedState = "idle";
        } else if (state.equals(Idle.awaitingAddress)) {
            storedState = "requested";
        } else if (state.equals(Idle.awaitingOriginal)) {
            storedState = "addressed";
        } else if (state.equals(Idle.awaitingProposal)) {
            storedState = "original";
        } else if (state.equals(Idle.awaitingDone)) {
            storedState = "proposal";
        } else if (state instanceof Broadcast) {
            // States carrying data keep it after a colon, as "broadcast:" plus the txid.
            storedState = "broadcast:" + ((Broadcast) state).txid;
        } else {
            // Any other state kind throws, so a new state type needs its own branch before it can
            // be stored.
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
        // Arguments are positional, so this order must match StoredSession's constructor.
        return new StoredSession(role, peerPubkey, id, amountSats, feeRateSatVb, address, maxFeeSats, storedState);
    }

    public final s4.a_2 serializer() {
        return s4.a_2.of(StoredSession.Companion.serializer());
    }
}
