/*
 * Packs many small one-argument functions into one class, with the step fixed at construction
 * choosing what g runs. Each step casts its argument to its own type, so a mapper given another
 * type throws ClassCastException. Most steps read one field or flag, some change an x4.h_2
 * argument and return I3.B_2.a, and steps 18 and 21 build a step-19 mapper for single bytes. Any
 * step not matched by 0 to 27 reaches the branch just before step 27's code.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;
import java.util.Map;

public final class MeshStepMapper implements W3.c_2 {
    public final int step;

    public MeshStepMapper(int step) {
        this.step = step;
    }

    @Override
    public final Object g(Object obj) {
        // Returned by the steps that only change their x4.h_2 argument: 1, 2, 7, 9 and 27.
        I3.B_2 unit = I3.B_2.a;
        int i = this.step;
        if (i == 0) {
            String peerId = (String) obj;
            X3.j_2.f("", peerId);
            // True when peerId is a key in the map PeerBlocklist.peerBlockedUntilMs holds,
            // whatever value is stored for it.
            return Boolean.valueOf(((Map) PeerBlocklist.peerBlockedUntilMs.getValue()).containsKey(peerId));
        }
        if (i == 1) {
            x4.h_2 Json = (x4.h_2) obj;
            X3.j_2.f("", Json);
            // Steps 1 and 7 set only c; steps 2 and 9 also clear a, and step 27 sets a.
            Json.c = true;
            return unit;
        }
        if (i == 2) {
            x4.h_2 Json2 = (x4.h_2) obj;
            X3.j_2.f("", Json2);
            Json2.c = true;
            Json2.a = false;
            return unit;
        }
        if (i == 3) {
            Map.Entry it = (Map.Entry) obj;
            X3.j_2.f("", it);
            // Steps 3 and 6 both report whether the entry's value is empty.
            return Boolean.valueOf(((J3.k_2) it.getValue()).isEmpty());
        }
        // z is read only by step 5.
        boolean z = false;
        if (i == 4) {
            TxSlot it2 = (TxSlot) obj;
            X3.j_2.f("", it2);
            return Boolean.valueOf(it2.isSettled);
        }
        if (i == 5) {
            TxSlot it3 = (TxSlot) obj;
            X3.j_2.f("", it3);
            // Step 5 is true only for a slot that is neither settled nor protected.
            if (!it3.isSettled && !it3.isProtected) {
                z = true;
            }
            return Boolean.valueOf(z);
        }
        if (i == 6) {
            Map.Entry it4 = (Map.Entry) obj;
            X3.j_2.f("", it4);
            return Boolean.valueOf(((J3.k_2) it4.getValue()).isEmpty());
        }
        if (i == 7) {
            x4.h_2 Json3 = (x4.h_2) obj;
            X3.j_2.f("", Json3);
            Json3.c = true;
            return unit;
        }
        if (i == 8) {
            X3.j_2.f("", (String) obj);
            // Step 8 checks the string but answers false for every input.
            return Boolean.FALSE;
        }
        if (i == 9) {
            x4.h_2 Json4 = (x4.h_2) obj;
            X3.j_2.f("", Json4);
            Json4.c = true;
            Json4.a = false;
            return unit;
        }
        if (i == 10) {
            PeerInfo it5 = (PeerInfo) obj;
            X3.j_2.f("", it5);
            // Step 10 is true for peers that are not direct.
            return Boolean.valueOf(!it5.direct);
        }
        if (i == 11) {
            PeerInfo it6 = (PeerInfo) obj;
            X3.j_2.f("", it6);
            Double d = it6.rssi;
            // Negates rssi, treating a missing reading as -200, so -60 becomes 60 and null becomes
            // 200; larger results come from weaker or absent signals.
            return Double.valueOf(-(d != null ? d.doubleValue() : -200.0d));
        }
        if (i == 12) {
            PeerInfo it7 = (PeerInfo) obj;
            X3.j_2.f("", it7);
            Integer num = it7.hops;
            // A missing hop count becomes 99.
            return num == null ? Integer.valueOf(99) : num;
        }
        if (i == 13) {
            PeerInfo it8 = (PeerInfo) obj;
            X3.j_2.f("", it8);
            return it8.peerId;
        }
        if (i == 14) {
            PeerInfo it9 = (PeerInfo) obj;
            X3.j_2.f("", it9);
            return it9.peerId;
        }
        if (i == 15) {
            PeerCandidate it10 = (PeerCandidate) obj;
            X3.j_2.f("", it10);
            return Long.valueOf(it10.expiry);
        }
        if (i == 16) {
            PeerCandidate it11 = (PeerCandidate) obj;
            X3.j_2.f("", it11);
            return it11.id;
        }
        if (i == 17) {
            StoredEntry it12 = (StoredEntry) obj;
            X3.j_2.f("", it12);
            return Long.valueOf(it12.timestamp);
        }
        if (i == 18) {
            StoredEntry it13 = (StoredEntry) obj;
            X3.j_2.f("", it13);
            byte[] prekeyLabel = CourierCrypto.PREKEY_LABEL;
            // Hands the entry id and a step-19 mapper to J3.l_2.s0; step 21 does the same.
            return J3.l_2.s0(it13.id, new MeshStepMapper(19));
        }
        if (i == 19) {
            Object[] objArr3 = new Object[1];
            objArr3[0] = Byte.valueOf(((Byte) obj).byteValue());
            // Formats one byte as two lowercase hex digits: 10 gives "0a", and -1 gives "ff"
            // because %x on a Byte uses its unsigned value.
            return String.format("%02x", Arrays.copyOf(objArr3, 1));
        }
        if (i == 20) {
            StoredEntry it14 = (StoredEntry) obj;
            X3.j_2.f("", it14);
            // Negating the timestamp flips its order, so a later entry yields a smaller value.
            return Long.valueOf(-it14.timestamp);
        }
        if (i == 21) {
            StoredEntry it15 = (StoredEntry) obj;
            X3.j_2.f("", it15);
            byte[] prekeyLabel2 = CourierCrypto.PREKEY_LABEL;
            return J3.l_2.s0(it15.id, new MeshStepMapper(19));
        }
        if (i == 22) {
            HoldRow it16 = (HoldRow) obj;
            X3.j_2.f("", it16);
            return Long.valueOf(it16.createdAt);
        }
        if (i == 23) {
            HoldRow it17 = (HoldRow) obj;
            X3.j_2.f("", it17);
            return it17.itemId;
        }
        if (i == 24) {
            HeldItem item = (HeldItem) obj;
            X3.j_2.f("", item);
            return Long.valueOf(item.createdAt);
        }
        if (i == 25) {
            HeldItem deliverAll = (HeldItem) obj;
            X3.j_2.f("", deliverAll);
            return deliverAll.itemId;
        }
        if (i == 26) {
            Object[] objArr4 = new Object[1];
            objArr4[0] = Byte.valueOf(((Byte) obj).byteValue());
            return String.format("", Arrays.copyOf(objArr4, 1));
        }
        if (i != 27) {
            Object[] objArr5 = new Object[1];
            objArr5[0] = Byte.valueOf(((Byte) obj).byteValue());
            return String.format("", Arrays.copyOf(objArr5, 1));
        }
        x4.h_2 Json5 = (x4.h_2) obj;
        X3.j_2.f("", Json5);
        Json5.c = true;
        Json5.a = true;
        return unit;
    }
}
