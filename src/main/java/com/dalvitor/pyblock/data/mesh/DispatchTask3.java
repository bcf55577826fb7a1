package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import app.canary.SpaceRegistry;
import app.canary.WalletStore;
import app.dm.DmCache;
import app.dm.MeshPublisher;
import app.group.GroupEngine;
import app.group.GroupSyncManager;

import com.dalvitor.pyblock.MainActivity;
import com.dalvitor.pyblock.PyBlockApp;
import com.dalvitor.pyblock.RestartProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Runs one of several deferred actions on its target, selected by kind. */
public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 21 have their own cases and any other value falls
     * to the default branch. target must have the type that branch casts to, or run() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchTask3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The group store is reset only when target is null. The re-probe below runs in
                // both cases whenever a mesh node exists.
                if (((MeshPublisher) target) == null) {
                    MeshRuntime.groupStore.resetSessions();
                }
                MeshRouter2 mesh = MeshRuntime.meshNode;
                if (mesh != null) {
                    mesh.reprobeAll();
                }
                return;
            case 1:
                // target is the current peer list. Everything kept per peer is reconciled against
                // these ids.
                List<MeshPeer> peers = (List<MeshPeer>) target;
                ArrayList<String> ids = new ArrayList<>(J3.n_2.f0(peers, 10));
                Iterator<MeshPeer> it = peers.iterator();
                while (it.hasNext()) {
                    MeshPeer peer = it.next();
                    ids.add(peer.peerId);
                }
                Set<String> currentIds = J3.m_2.i1(ids);
                ChainSync chainSync = MeshRuntime.headerSync;
                // Under the rate limiter's lock, peers absent from currentIds are dropped.
                // activeRequest survives only if its peer is still listed.
                synchronized (chainSync) {
                    Set keySet = ((HashMap) chainSync.peers).keySet();
                    Set liveIds = currentIds;
                    keySet.retainAll((Collection) liveIds);
                    Iterable knownIds = liveIds;
                    ActiveRequest pending = (ActiveRequest) chainSync.activeRequest;
                    String str = pending != null ? pending.peerId : null;
                    Iterator<String> it2 = knownIds.iterator();
                    while (true) {
                        // Reached when no id matched, which includes an empty list and a null
                        // pending request. In those cases activeRequest is cleared.
                        if (!it2.hasNext()) {
                            chainSync.activeRequest = null;
                            break;
                        }
                        if (it2.next().equals(str)) {
                            break;
                        }
                    }
                }
                MeshRouter3 nt = MeshRuntime.transfers;
                // Ids no longer present are removed from all four neighbor maps together, so the
                // maps keep the same key set.
                synchronized (nt) {
                    Set oldIds = nt.lastSeenTimes.keySet();
                    X3.j_2.e("<get-keys>(...)", oldIds);
                    Set goneId = J3.H_2.f0(oldIds, (Iterable) currentIds);
                    if (!goneId.isEmpty()) {
                        // Removing through keySet() also removes the mappings from the map behind
                        // it.
                        nt.lastSeenTimes.keySet().removeAll((Collection) goneId);
                        nt.peerNames.keySet().removeAll((Collection) goneId);
                        nt.peerLinks.keySet().removeAll((Collection) goneId);
                        nt.lastSendTimes.keySet().removeAll((Collection) goneId);
                        // startMesh runs only when at least one id was removed.
                        MeshDispatch.startMesh();
                    }
                }
                // Collects the ids the mesh node reports as linked. With no mesh node none count
                // as linked, so every active peer is handled as unlinked below.
                MeshRouter router = MeshRuntime.groupStore;
                Iterable candidates = (Iterable) currentIds;
                Collection linked = new ArrayList();
                Iterator<String> it3 = candidates.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    Object element = it3.next();
                    String id = (String) element;
                    MeshRouter2 mesh2 = MeshRuntime.meshNode;
                    boolean isLinked = mesh2 != null && mesh2.isLinked(id);
                    if (isLinked) {
                        linked.add(element);
                    }
                }
                List linkedIds = (List) linked;
                Set connectedIds = J3.m_2.i1((Iterable) linkedIds);
                // All router maps are read and changed under the router's lock.
                synchronized (router) {
                    boolean changed = false;
                    Set keySet2 = router.activePeers.keySet();
                    X3.j_2.e("<get-keys>(...)", keySet2);
                    Set<String> gone = J3.H_2.f0(keySet2, (Iterable) currentIds);
                    // A departed peer is cleared from all nine per-peer collections so none keeps
                    // a stale entry.
                    for (String stalePeer : gone) {
                        router.activePeers.remove(stalePeer);
                        router.peerNames.remove(stalePeer);
                        router.extra.remove(stalePeer);
                        router.cache.remove(stalePeer);
                        router.proofTimes.remove(stalePeer);
                        router.provenKeys.remove(stalePeer);
                        router.requestTimes.remove(stalePeer);
                        router.byteWindows.remove(stalePeer);
                        router.nonCorrespondents.remove(stalePeer);
                        changed = true;
                    }
                    Set keySet3 = router.activePeers.keySet();
                    X3.j_2.e("<get-keys>(...)", keySet3);
                    // The loop walks snapshot rather than the live key set, because removePeer
                    // runs inside it.
                    List snapshot = J3.m_2.d1((Iterable) keySet3);
                    Iterator it5 = snapshot.iterator();
                    while (it5.hasNext()) {
                        Object entry = it5.next();
                        String peerId = (String) entry;
                        // A linked peer that had been marked non-correspondent is unmarked. It is
                        // then removed if its activePeers value passes isCorrespondent.
                        if (connectedIds.contains(peerId)) {
                            // Set.remove returns true only if the id was present, so a peer
                            // already unmarked skips the check.
                            if (router.nonCorrespondents.remove(peerId)) {
                                I3.p_2 curve = ReceiptStatus.SECP256K1;
                                boolean isCorrespondent = ReceiptStatus.isFlagSet((Long) router.activePeers.get(peerId));
                                if (isCorrespondent) {
                                    router.removePeer(peerId);
                                    changed = true;
                                }
                            }
                        } else if (!router.nonCorrespondents.contains(peerId)) {
                            router.nonCorrespondents.add(peerId);
                            router.proofTimes.remove(peerId);
                            router.provenKeys.remove(peerId);
                            changed = true;
                        }
                    }
                    // stopMesh runs only when some peer was removed or newly marked.
                    if (changed) {
                        MeshHelpers.stopMesh();
                    }
                    return;
                }
            case 2:
                MeshCourierTask job = (MeshCourierTask) target;
                job.a();
                return;
            case 3:
                MeshEnvelope frame = (MeshEnvelope) target;
                MeshRouter2 node = MeshRuntime.meshNode;
                // Only frames of kind 37 are relayed, and only while the node is started.
                if (node != null && node.started && frame.kind == 37) {
                    Set categories = MeshRouter2.relayTypes;
                    String packetId = MeshCodec3.formatPacketId(frame);
                    long now = System.currentTimeMillis();
                    // The id is recorded before the broadcast, so a copy of this frame seen
                    // afterwards already finds it in the cache.
                    node.dedupCache.record(now, packetId);
                    node.broadcast(frame, null);
                }
                return;
            case 4:
                FrameQueue frameQueue = (FrameQueue) target;
                frameQueue.drainQueue();
                return;
            case 5:
                h1.t_2 mapper = (h1.t_2) target;
                mapper.c1 = false;
                MotionEvent touchEvent = mapper.W0;
                X3.j_2.c(touchEvent);
                // 10 is MotionEvent.ACTION_HOVER_EXIT. Any other stored action throws instead of
                // being dispatched.
                if (touchEvent.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                mapper.D(touchEvent);
                return;
            case 6:
                h1.E_2 composeView = (h1.E_2) target;
                // Each Trace section is ended in finally. A throw still closes it, keeping begin
                // and end paired on this thread.
                Trace.beginSection("measureAndLayout");
                try {
                    composeView.d.q(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    composeView.i();
                } finally {
                    Trace.endSection();
                }
                composeView.J = false;
                return;
            case 7:
                Toolbar toolbar = (Toolbar) target;
                // Does nothing when the toolbar has no expanded item.
                toolbar.collapseActionView();
                return;
            case 8:
                q0.t_2 dictionary = (q0.t_2) target;
                q0.t_2.a(dictionary);
                return;
            case 9:
                MainActivity activity = (MainActivity) target;
                SpaceRegistry spaceRegistry = SpaceRegistry.instance;
                Context applicationContext = activity.getApplicationContext();
                X3.j_2.e("getApplicationContext(...)", applicationContext);
                WalletStore engine = SpaceRegistry.space;
                // Without a wallet store nothing is cleared, not even the clipboard.
                if (engine == null) {
                    return;
                }
                SpaceRegistry.clearClipboardAndState(applicationContext);
                I4.d_2.F0(applicationContext);
                engine.config.wipeKeys();
                return;
            case 10:
                PyBlockApp app = (PyBlockApp) target;
                try {
                    // Any Throwable from the sweep is caught and handed to a.a_2.q, so it never
                    // leaves run().
                    DmCache.sweepExpired(app);
                    return;
                } catch (Throwable th) {
                    a.a_2.q(th);
                    return;
                }
            case 11:
                // This call must stay before killProcess, since the process ends there.
                RestartProvider.slot.clear();
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                return;
            case 12:
                s.x camera = (s.x) target;
                // Both flags are cleared before the state checks, so every path below sees them
                // reset.
                camera.T = false;
                camera.S = false;
                camera.t("OpenCameraConfigAndClose is done, state: ".concat(s.t_2.l(camera.q0)), null);
                int state = s.t_2.k(camera.q0);
                if (state == 1 || state == 4) {
                    D.j_2.n(null, camera.L.isEmpty());
                    camera.u();
                    return;
                }
                if (state != 6) {
                    camera.t("OpenCameraConfigAndClose finished while in state: ".concat(s.t_2.l(camera.q0)), null);
                    return;
                }
                // A nonzero code is logged and followed by camera.F.b(). A zero code calls
                // J(false).
                int errorCode = camera.I;
                if (errorCode != 0) {
                    camera.t("OpenCameraConfigAndClose in error: ".concat(s.x.v(errorCode)), null);
                    camera.F.b();
                    return;
                } else {
                    camera.J(false);
                    return;
                }
            case 13:
                ((CameraDevice) target).close();
                return;
            case 14:
                s.v_2 stateCallback = (s.v_2) target;
                if (!stateCallback.n) {
                    boolean closing = true;
                    if (stateCallback.A.f.q0 != 7 && stateCallback.A.f.q0 != 6) {
                        closing = false;
                    }
                    D.j_2.n(null, closing);
                    if (stateCallback.A.c()) {
                        stateCallback.A.f.I(true);
                        return;
                    } else {
                        stateCallback.A.f.J(true);
                        return;
                    }
                }
                return;
            case 15:
                s.O_2 batch = (s.O_2) target;
                Object lock = batch.a;
                // Checked and drained under batch.a. batch.b is cleared in finally, even when
                // batch.i throws. An empty batch returns before batch.i runs.
                synchronized (lock) {
                    if (batch.b.isEmpty()) {
                        return;
                    }
                    try {
                        batch.i(batch.b);
                        return;
                    } finally {
                        batch.b.clear();
                    }
                }
            case 16:
                Set listeners = (Set) target;
                Iterator it7 = listeners.iterator();
                while (it7.hasNext()) {
                    s.d0_2 listener = (s.d0_2) it7.next();
                    // Each listener receives itself as the argument.
                    listener.c(listener);
                }
                return;
            case 17:
                ((t.p_2) target).b.onCameraAccessPrioritiesChanged();
                return;
            case 18:
                // Folds every queued command into two tri-state results. Command 0 sets both to
                // TRUE and command 1 sets both to FALSE. Commands 2 and 3 set showKeyboard only
                // while startInput is not FALSE, so show or hide requests after a stop are
                // ignored. An empty queue leaves both null and nothing runs.
                v1.C_2 inputService = (v1.C_2) target;
                inputService.n = null;
                x0.d_2 eventQueue = inputService.m;
                Boolean startInput = null;
                Boolean showKeyboard = null;
                int size = eventQueue.real.getSize();
                if (size > 0) {
                    Object[] events = eventQueue.real.getContent();
                    int index = 0;
                    do {
                        v1.B_2 command = (v1.B_2) events[index];
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && !X3.j_2.a(startInput, Boolean.FALSE)) {
                                    showKeyboard = Boolean.valueOf(command == v1.B_2.ShowKeyboard);
                                }
                            } else {
                                showKeyboard = Boolean.FALSE;
                                startInput = showKeyboard;
                            }
                        } else {
                            showKeyboard = Boolean.TRUE;
                            startInput = showKeyboard;
                        }
                        index++;
                    } while (index < size);
                }
                eventQueue.h();
                // On a start, input is restarted before the keyboard is shown or hidden. On a
                // stop, the keyboard call comes first and the restart last.
                boolean restartNow = X3.j_2.a(startInput, Boolean.TRUE);
                d3.j_2 connection = inputService.b;
                if (restartNow) {
                    ((InputMethodManager) ((I3.h_2) connection.A).getValue()).restartInput((View) connection.n);
                }
                // null means no show or hide command survived. Otherwise the value picks between
                // the two calls on connection.B.
                if (showKeyboard != null) {
                    if (showKeyboard.booleanValue()) {
                        ((A.l_2) ((A.l_2) connection.B).n).Q();
                    } else {
                        ((A.l_2) ((A.l_2) connection.B).n).D();
                    }
                }
                boolean stopped = X3.j_2.a(startInput, Boolean.FALSE);
                if (stopped) {
                    ((InputMethodManager) ((I3.h_2) connection.A).getValue()).restartInput((View) connection.n);
                    return;
                }
                return;
            case 20:
                androidx.compose.material3.H_2 analyzer = (androidx.compose.material3.H_2) target;
                // The enqueued item is taken and its field cleared under analyzer.T, so each item
                // is passed to f only once.
                synchronized (analyzer.T) {
                    analyzer.V = null;
                    androidx.compose.material3.O_2 enqueued = analyzer.U;
                    if (enqueued == null) {
                        return;
                    }
                    analyzer.U = null;
                    analyzer.f(enqueued);
                    return;
                }
            case 21:
                androidx.compose.material3.X_2 task = (androidx.compose.material3.X_2) target;
                task.n();
                return;
            default:
                W3.c_2 callback = (W3.c_2) target;
                GroupEngine group = GroupSyncManager.groupState;
                // With no group engine the callback never runs.
                if (group == null) {
                    return;
                }
                Object result;
                try {
                    callback.g(group);
                    result = I3.B_2.a;
                } catch (Throwable error) {
                    // A throw from the callback is caught and does not leave run(). Only its
                    // message is passed to X3.j_2.f.
                    result = a.a_2.q(error);
                }
                Throwable failure = I3.n_2.a(result);
                if (failure != null) {
                    GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                    X3.j_2.f("s", "engine: " + failure.getMessage());
                    return;
                }
                return;
        }
    }
}
