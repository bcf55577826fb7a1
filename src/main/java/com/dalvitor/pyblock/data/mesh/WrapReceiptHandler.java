/*
 * Coroutine body that handles a late reply from the recipient's phone saying it took a gift wrap.
 * f builds a fresh instance and runs invokeSuspend once; the body returns unit and never suspends.
 * Nothing happens during a data wipe. If the wrap id has an active job, the parsed event goes to
 * onRumorTaken. Otherwise the wrap id is looked up in the outbox to find its rumor id. That id is
 * then searched for in the conversations and, if not found there, in the pending DMs. A match that
 * is the user's own and not yet delivered OK is marked acked, its mesh state is updated and the
 * event is delivered over the mesh.
 */
package com.dalvitor.pyblock.data.mesh;

import app.canary.DataWiper;
import app.dm.ChatViewModel;
import app.dm.DeliveryStatus;
import app.dm.DmMessage;
import app.dm.GiftWrap;
import app.dm.MeshPublisher;
import app.dm.NostrEvent;
import app.dm.NostrUiState;
import app.dm.QueueEntry;
import app.dm.WrapCache;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WrapReceiptHandler extends O3.i_2 implements W3.e {
    public final MeshPublisher service;
    public final String wrapId;
    public final String event;

    public WrapReceiptHandler(MeshPublisher meshGroupSession, String wrapId, String event, M3.c_2 continuation) {
        super(2, continuation);
        this.service = meshGroupSession;
        this.wrapId = wrapId;
        this.event = event;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new WrapReceiptHandler(this.service, this.wrapId, this.event, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WrapReceiptHandler wrapReceiptHandler = (WrapReceiptHandler) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        wrapReceiptHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        MeshPublisher meshGroupSession = this.service;
        String wrapId = this.wrapId;
        String giftWrap = this.event;
        meshGroupSession.getClass();
        X3.j_2.f("wrapId", wrapId);
        X3.j_2.f("event", giftWrap);
        ChatViewModel chatViewModel = meshGroupSession.service;
        chatViewModel.getClass();
        if (!DataWiper.isWiping()) {
            X3.j_2.f("msg", "tx wrap=" + f4.k_2.X0(8, wrapId) + ": the recipient's phone answered late, it had taken the wrap");
            // A wrap with a job still active takes the onRumorTaken path, and the outbox lookup
            // below is skipped entirely.
            if (chatViewModel.activeJobs2.containsKey(wrapId)) {
                SecureRandom secureRandom = GiftWrap.SECURE_RANDOM;
                NostrEvent nostrEventParseEvent = GiftWrap.parseEvent(giftWrap);
                if (nostrEventParseEvent != null) {
                    chatViewModel.onRumorTaken(nostrEventParseEvent);
                }
            } else {
                // Find the rumor that the late-acknowledged wrap belonged to
                WrapCache wrapCache = chatViewModel.outbox;
                String str;
                // The outbox scan holds the outbox's own lock, and only the first entry with a
                // matching wrapId counts; no entry means nothing further is done.
                synchronized (wrapCache) {
                    Iterator it = wrapCache.entries.iterator();
                    Object found = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (X3.j_2.a(((QueueEntry) next).wrapId, wrapId)) {
                            found = next;
                            break;
                        }
                    }
                    QueueEntry queueEntry = (QueueEntry) found;
                    str = queueEntry != null ? queueEntry.rumorId : null;
                }
                if (str != null) {
                    Map map = ((NostrUiState) chatViewModel.stateFlow.getValue()).conversations;
                    List list = chatViewModel.deferredEvents;
                    X3.j_2.e("pendingDMs", list);
                    Iterable list2;
                    // The pending list is read while holding its lock, and the later search
                    // iterates the result of J3.m_2.d1 outside that lock.
                    synchronized (list) {
                        List pending = chatViewModel.deferredEvents;
                        X3.j_2.e("pendingDMs", pending);
                        list2 = J3.m_2.d1(pending);
                    }
                    X3.j_2.f("convs", map);
                    // Conversations are searched first and the scan stops at the first
                    // conversation whose message list holds the rumor id.
                    Iterator it2 = ((Iterable) map.values()).iterator();
                    DmMessage dmMessage2 = null;
                    while (it2.hasNext()) {
                        Iterator it3 = ((List) it2.next()).iterator();
                        Object match = null;
                        while (it3.hasNext()) {
                            Object next2 = it3.next();
                            if (X3.j_2.a(((DmMessage) next2).id, str)) {
                                match = next2;
                                break;
                            }
                        }
                        dmMessage2 = (DmMessage) match;
                        if (dmMessage2 != null) {
                            break;
                        }
                    }
                    // The pending DMs are searched only when no conversation contained the rumor
                    // id.
                    if (dmMessage2 == null) {
                        Object match = null;
                        for (Object next3 : list2) {
                            if (X3.j_2.a(((DmMessage) next3).id, str)) {
                                match = next3;
                                break;
                            }
                        }
                        dmMessage2 = (DmMessage) match;
                    }
                    // Messages from others, or already marked OK, are left alone, so a repeated
                    // late reply does not redo the delivery steps.
                    if (dmMessage2 != null && dmMessage2.mine && dmMessage2.delivery != DeliveryStatus.OK) {
                        // Unsent messages are saved only when markAcked returns true;
                        // markMeshState and the mesh delivery below run either way.
                        if (chatViewModel.outbox.markAcked(wrapId)) {
                            chatViewModel.saveUnsent();
                        }
                        chatViewModel.markMeshState(str);
                        SecureRandom secureRandom2 = GiftWrap.SECURE_RANDOM;
                        NostrEvent nostrEventS = GiftWrap.parseEvent(giftWrap);
                        // An event that fails to parse is skipped, but the ack and mesh-state
                        // update above have already been applied.
                        if (nostrEventS != null) {
                            chatViewModel.deliverViaMesh(nostrEventS);
                        }
                    }
                }
            }
        }
        return I3.B_2.a;
    }
}
