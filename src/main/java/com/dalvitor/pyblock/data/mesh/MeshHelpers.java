/*
 * Static helpers that read shared MeshRuntime state: the group session, the blocked map, the mesh
 * node, the handler and the mesh thread. Each helper falls back quietly when its piece is missing.
 * It returns an empty list, returns false or drops the work instead of throwing.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.Handler;

import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.MeshPublisher;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MeshHelpers {
    public static void stopMesh() {
        MeshRuntime.updateSyncStatus();
    }

    /**
     * Does nothing when no group session exists. Otherwise it launches the publisher's retry of
     * pending events on the runtime scope.
     */
    public static void startMesh() {
        MeshPublisher meshGroupSession = MeshRuntime.groupSession;
        if (meshGroupSession != null) {
            i4.A_2.v(MeshRuntime.scope, null, null, (scope, cont) -> { meshGroupSession.retryPending(); return I3.B_2.a; }, 3);
        }
    }

    /**
     * Yields the empty list both when no group session exists and when unwrapping the app throws,
     * so callers cannot tell the two cases apart.
     */
    public static List listPeers() {
        MeshPublisher meshGroupSession = MeshRuntime.groupSession;
        List listEmptyList = J3.u_2.b;
        if (meshGroupSession != null) {
            ChatViewModel chatViewModel = meshGroupSession.service;
            Object peers;
            try {
                peers = ChatOps.INSTANCE.unwrapApp(chatViewModel.requireApp());
            } catch (Throwable e) {
                peers = a.a_2.q(e);
            }
            if (peers instanceof I3.m_2) {
                peers = listEmptyList;
            }
            return (List) peers;
        }
        return listEmptyList;
    }

    /**
     * Scans the keys of MeshRuntime.mutableBlocked, passing each one with str to f4.r_2.d0 with
     * flag true. It returns true at the first match and false for an empty map.
     */
    public static boolean hasPeerNamed(String str) {
        Iterable keySet = (Iterable) ((Map) MeshRuntime.mutableBlocked.getValue()).keySet();
        if (!(keySet instanceof Collection) || !((Collection) keySet).isEmpty()) {
            Iterator it = keySet.iterator();
            while (it.hasNext()) {
                if (f4.r_2.d0(true, (String) it.next(), str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False when no mesh node exists; otherwise the node's isLinked answers for this peer id.
     */
    public static boolean isPeerConnected(String str) {
        X3.j_2.f("peerID", str);
        MeshRouter2 meshRouter2 = MeshRuntime.meshNode;
        return meshRouter2 != null && meshRouter2.isLinked(str);
    }

    /**
     * With no handler in MeshRuntime the action is dropped without running, not run immediately.
     */
    public static void runDelayed(long delayMs, kotlin.jvm.functions.Function0 action) {
        Handler handler = MeshRuntime.handler;
        if (handler != null) {
            handler.postDelayed(new F1.F_2(action::invoke, 3), delayMs);
        }
    }

    /**
     * The send is queued as a DispatchTask on the mesh thread rather than performed on the
     * caller's thread.
     */
    public static void sendTo(byte[] pkt, String toPeer) {
        X3.j_2.f("peerID", toPeer);
        MeshRuntime.runOnMeshThread(new DispatchTask(toPeer, pkt, 2));
    }
}
