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
 * this object; w() copies them, k()/clear() empties the queue.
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
}
