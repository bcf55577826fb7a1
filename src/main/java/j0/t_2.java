package j0;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * An R8 name merging small classes by kind. Kind 9 stands for Compose's
 * androidx.compose.runtime.saveable.Saver made by {@code Saver(save, restore)} (MainScreenKt's
 * NavControllerSaver, handed to rememberSaveable); {@link #of} holds a Saver the library made
 * (E0.r_2.a, autoSaver()). Save and restore hand on to the real Saver.
 */
public final class t_2 implements Saver<Object, Object> {
    public final int kind;
    private final Saver<Object, Object> saver;

    @SuppressWarnings("unchecked")
    public t_2(Object save, int kind, Object restore) {
        this.kind = kind;
        this.saver = SaverKt.Saver((Function2<SaverScope, Object, Object>) save, (Function1<Object, Object>) restore);
    }

    private t_2(Saver<Object, Object> saver) {
        this.kind = 9;
        this.saver = saver;
    }

    public static t_2 of(Saver<Object, Object> saver) {
        return new t_2(saver);
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return this.saver.save(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return this.saver.restore(value);
    }
}
