package com.dalvitor.pyblock.data.mesh;

import java.util.HashSet;

/**
 * kind 0 routes the wrap through the neighbor table and every other kind through the group store.
 */
public final class WrapTask implements Runnable {
    public final int kind;
    public final W3.c_2 callback;
    public final String wrapId;
    public final String wrapJson;

    public WrapTask(W3.c_2 callback, String wrapId, String wrapJson, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.wrapId = wrapId;
        this.wrapJson = wrapJson;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                W3.c_2 cb = this.callback;
                String wrapId = this.wrapId;
                String wrapJson = this.wrapJson;
                // With no mesh node the callback is answered at once. kind 0 passes null and the
                // other kind passes FALSE.
                if (MeshRuntime.meshNode == null) {
                    cb.g(null);
                    return;
                }
                MeshRouter3 nt = MeshRuntime.transfers;
                synchronized (nt) {
                    X3.j_2.f("wrapId", wrapId);
                    X3.j_2.f("wrapJson", wrapJson);
                    nt.routeEvent(new WrapRecord(wrapId, wrapJson, new HashSet(), cb));
                }
                return;
            default:
                W3.c_2 cb2 = this.callback;
                String wrapId2 = this.wrapId;
                String wrapJson2 = this.wrapJson;
                if (MeshRuntime.meshNode == null) {
                    cb2.g(Boolean.FALSE);
                    return;
                }
                MeshRouter router = MeshRuntime.groupStore;
                synchronized (router) {
                    X3.j_2.f("wrapId", wrapId2);
                    X3.j_2.f("wrapJson", wrapJson2);
                    // A wrap already seen is answered through runDelayed with dispatcher 0 instead
                    // of starting a session.
                    if (router.seenEvents.containsKey(wrapId2)) {
                        MeshHelpers.runDelayed(0L, new CallbackDispatcher(0, cb2));
                        return;
                    }
                    PacketEnvelope session = (PacketEnvelope) router.sessions.get(wrapId2);
                    // A wrap already in flight gains this callback as another recipient and is not
                    // dispatched a second time.
                    if (session != null) {
                        session.recipients.add(cb2);
                        return;
                    }
                    String payload = ReceiptStatus.findPayloadValue(wrapJson2);
                    MeshRuntime runtime = MeshRuntime.INSTANCE;
                    boolean autoRelayReady = MeshRuntime.canSync();
                    // Oversized wraps and a full session table are refused
                    if (!autoRelayReady || payload == null || wrapJson2.getBytes(f4.a_2.a).length > 60000 || router.sessions.size() >= 32) {
                        MeshHelpers.runDelayed(0L, new CallbackDispatcher(1, cb2));
                        return;
                    }
                    PacketEnvelope newSession = new PacketEnvelope(wrapId2, wrapJson2, payload, Z3.a_2.K(new W3.c_2[] {cb2}));
                    // The session is stored before dispatch, so a later call with the same wrapId
                    // joins it.
                    router.sessions.put(wrapId2, newSession);
                    router.routeSession(newSession);
                    return;
                }
        }
    }
}
