/*
 * Renders one of two pieces of mesh UI, chosen by classId, from four state holders shared with its
 * creator. Branch 0 finds the peer map keys that are neither in the peer list nor excluded by
 * MeshService. It counts how many known ids are in the marked set and passes that count, a title
 * and a click action to SectionRows.row. The default branch opens a layout node, emits a titled
 * element wired to a PairingHandler over all four states and a DeleteAction over the map state,
 * then closes the node. Callback objects are built on the first call and read back from the
 * composer on later ones.
 */
package com.dalvitor.pyblock.ui.blake;


import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AddressListContent implements W3.e {
    /**
     * 0 selects the section row; any other value selects the default branch.
     */
    public final int classId;
    public final v0.U_2 peerMapState;
    public final v0.U_2 peerListState;
    public final v0.U_2 markedIdsState;
    public final v0.U_2 actionState;

    public AddressListContent(v0.U_2 peerMapState, v0.U_2 peerListState, v0.U_2 markedIdsState, v0.U_2 actionState,
            int classId) {
        this.classId = classId;
        this.peerMapState = peerMapState;
        this.peerListState = peerListState;
        this.markedIdsState = markedIdsState;
        this.actionState = actionState;
    }

    @Override
    public final Object f(Object composerObject, Object changedObject) {
        I3.B_2 unit = I3.B_2.a;
        v0.O_2 empty = v0.l_2.a;
        switch (this.classId) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerObject;
                    // When the low two bits of changedObject equal 2 and composer.C() is true,
                    // nothing is emitted and only composer.Q() runs; any other combination
                    // rebuilds the row.
                    if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.C()) {
                        Iterable ids = (Iterable) ((Map) this.peerMapState.getValue()).keySet();
                        ArrayList missing = new ArrayList<>();
                        Iterator iterator = ids.iterator();
                        v0.O0_2 peers;
                        // Collect the ids that have no entry in the peer list yet
                        outer: while (true) {
                            boolean hasNext = iterator.hasNext();
                            // peers is reassigned on every pass, so it is already set when the
                            // loop breaks and is read again below.
                            peers = peerListState;
                            if (!hasNext) {
                                break;
                            }
                            Object item = iterator.next();
                            String id = (String) item;
                            List current = (List) peers.getValue();
                            // An empty peer list skips the scan, so every map key that is not
                            // excluded goes into missing.
                            if (current == null || !current.isEmpty()) {
                                Iterator peerIterator = current.iterator();
                                while (peerIterator.hasNext()) {
                                    // A matching peer id jumps straight to the next map key, so
                                    // ids already in the list are never added to missing.
                                    if (((MeshPeer) peerIterator.next()).id.equals(id)) {
                                        continue outer;
                                    }
                                }
                            }
                            MeshService meshService = MeshService.INSTANCE;
                            // Excluded ids are dropped even when no peer has them. Example: list
                            // ids [a, b] and map keys {a, c, d} with d excluded give missing =
                            // [c].
                            if (!MeshService.isExcluded(id)) {
                                missing.add(item);
                            }
                        }
                        Iterable peerList = (List) peers.getValue();
                        int capacity = J3.n_2.f0(peerList, 10);
                        ArrayList peerIds = new ArrayList<>(capacity);
                        // peerIds keeps the list order with one entry per peer, duplicates
                        // included.
                        for (MeshPeer peer : (Iterable<MeshPeer>) peerList) {
                            peerIds.add(peer.id);
                        }
                        ArrayList allIds = J3.m_2.P0(peerIds, missing);
                        int markedCount;
                        if (allIds.isEmpty()) {
                            markedCount = 0;
                        } else {
                            markedCount = 0;
                            for (String markedId : (ArrayList<String>) allIds) {
                                // Each entry of allIds found in the marked set adds one, and an id
                                // repeated in allIds counts each time. The body only runs if the
                                // count wraps past Integer.MAX_VALUE. Example: allIds [a, b, c]
                                // with marked {b, c, x} gives 2.
                                if (((Set) markedIdsState.getValue()).contains(markedId) && ++markedCount < 0) {
                                    Z3.a_2.c0();
                                    throw null;
                                }
                            }
                        }
                        U0.e icon = h4.b_2.r();
                        String label = app.util4.L_2.u(2131757738, composer);
                        // The title uses the size of the peer list, not the size of missing or
                        // allIds.
                        String title = Y4.a_2.m(((List) peers.getValue()).size(), label, " \u00b7 ");
                        Object onClick = composer.L();
                        // The StateAction is created only while the composer returns the empty
                        // marker, then stored with g0 so that later calls reuse the same object.
                        if (onClick == empty) {
                            v0.U_2 state = actionState;
                            onClick = new StateAction(0, state);
                            composer.g0(onClick);
                        }
                        SectionRows.row(icon, title, markedCount, true, 0L, false, null, null, (W3.a_2) onClick,
                                composer, 100666368, 240);
                        return unit;
                    }
                    composer.Q();
                    return unit;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) composerObject;
                    // Same skip test as branch 0 with the branches swapped.
                    if ((((Integer) changedObject).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.o_2 fill = androidx.compose.foundation.layout.c_2.c;
                        e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
                        int hash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 modifier = H0.a_2.d(fill, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        // The node started by a0 is created through factory when composer.O is
                        // true and otherwise reused through j0; composer.p(true) at the end of
                        // this branch closes it.
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        // The hash is written only for a new node or when the stored value differs
                        // from it.
                        if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                            A.n_2.u(hash, composer, hash, setHash);
                        }
                        v0.d_2.X(g1.j_2.d, modifier, composer);
                        String title = app.util4.L_2.u(R.string.mesh_scan_qr, composer);
                        Object onResult = composer.L();
                        v0.U_2 mapState = this.peerMapState;
                        // PairingHandler and DeleteAction follow the same empty-marker rule, so
                        // each is built once and reused afterwards.
                        if (onResult == empty) {
                            v0.U_2 marked = markedIdsState;
                            v0.U_2 action = actionState;
                            v0.U_2 peers = peerListState;
                            onResult = new PairingHandler(mapState, peers, marked, action, 1);
                            composer.g0(onResult);
                        }
                        W3.c_2 handler = (W3.c_2) onResult;
                        Object onDismiss = composer.L();
                        if (onDismiss == empty) {
                            onDismiss = new DeleteAction(8, mapState);
                            composer.g0(onDismiss);
                        }
                        Y0.c_2.e(title, false, handler, (W3.a_2) onDismiss, composer, 3456);
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }
}
