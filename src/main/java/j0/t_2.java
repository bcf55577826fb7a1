package j0;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * R8 merge of small holders, told apart by kind (field a):
 * 9 Compose's Saver (androidx.compose.runtime.saveable.Saver) made of a save function b
 * (kotlin Function2 of SaverScope and value) and a restore function n (kotlin Function1), as
 * SaverKt.Saver(save, restore) makes it, for rememberSaveable;
 * 20 the pointer samples PointerTracker hands on (b the history list, n the MotionEvent);
 * 28 the ids already seen (MeshSessionHandle.tagged): A the set, B(id) adds one;
 * 29 the mesh outbox queue (MeshRuntime.outbox): n the queued MeshOutbox entries, guarded by
 * this object; w() copies them, k()/clear() empties the queue, M(now, reachable) plans a pass.
 */
public final class t_2 implements Saver<Object, Object> {
    public final int a;
    public Object b;
    public Object n;
    public Object A;

    public t_2(int kind) {
        this.a = kind;
        if (kind == 28) {
            this.A = new HashSet();
        } else if (kind == 29) {
            this.n = new ArrayList();
        }
    }

    public t_2(Object first, int kind, Object second) {
        this.a = kind;
        this.b = first;
        this.n = second;
    }

    /** A kind 9 saver handing save and restore on to a Saver of the library (autoSaver()). */
    public static t_2 of(Saver saver) {
        Function2<SaverScope, Object, Object> save = (scope, value) -> saver.save(scope, value);
        Function1<Object, Object> restore = value -> saver.restore(value);
        return new t_2(save, 9, restore);
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return ((Function2) this.b).invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return ((Function1) this.n).invoke(value);
    }

    public void B(Object id) {
        ((HashSet) this.A).add(id);
    }

    public synchronized List w() {
        return new ArrayList((ArrayList) this.n);
    }

    public synchronized void k() {
        ((ArrayList) this.n).clear();
    }

    public void clear() {
        k();
    }

    /**
     * Kind 29: the outbox pass at now for the peers in reach (SendPlan). An entry older than a day
     * or tried 8 times fails and leaves the queue; a tried entry whose peer is out of reach is away
     * and waits again untried; an entry in reach is sent when never tried or its back-off (5 s,
     * doubled per attempt, at most 5 min) has passed, its attempt counted.
     */
    public synchronized com.dalvitor.pyblock.data.mesh.SendPlan M(long now, java.util.Set reachable) {
        ArrayList send = new ArrayList();
        ArrayList expired = new ArrayList();
        ArrayList away = new ArrayList();
        ArrayList queue = (ArrayList) this.n;
        for (int i = 0; i < queue.size(); i++) {
            com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry e = (com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry) queue.get(i);
            Long last = e.getLastAttempt();
            if (now - e.getWrittenAt() > 86400000L || e.getAttempts() >= 8) {
                expired.add(e);
                queue.remove(i--);
            } else if (!reachable.contains(e.getPeer())) {
                if (last != null) {
                    away.add(e);
                    queue.set(i, new com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry(e.getId(), e.getPeer(), e.getText(), e.getWrittenAt(),
                            e.getAttempts(), null, e.getReturned(), e.getCarried(), e.getNoFs()));
                }
            } else if (last == null || now - last >= Math.min(300000L, 5000L << Math.min(e.getAttempts(), 6))) {
                com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry tried = new com.dalvitor.pyblock.data.mesh.MeshOutbox.Entry(e.getId(), e.getPeer(),
                        e.getText(), e.getWrittenAt(), e.getAttempts() + 1, now, e.getReturned(), e.getCarried(), e.getNoFs());
                queue.set(i, tried);
                send.add(tried);
            }
        }
        return new com.dalvitor.pyblock.data.mesh.SendPlan(send, expired, away);
    }
}
