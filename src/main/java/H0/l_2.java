/*
 * The empty project modifier passes each Modifier call to Modifier.Companion, so it acts as the
 * library's empty modifier while still being an o_2.
 */
package H0;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stands for androidx.compose.ui.Modifier.Companion, the empty modifier ({@code a} is the instance). */
public class l_2 implements o_2 {
    /**
     * The shared instance; the constructor is protected, so subclasses can still be made.
     */
    public static final l_2 a = new l_2();

    protected l_2() {
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // Modifier.Companion has no elements, so folds return initial unchanged, any gives false
        // and all gives true.
        return Modifier.Companion.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return Modifier.Companion.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.all(predicate);
    }

    @Override
    public Modifier then(Modifier other) {
        // Like the library's empty modifier, this returns other itself, unwrapped, so the result
        // may not be an o_2. o_2.j wraps it.
        return Modifier.Companion.then(other);
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
