package H0;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stands for androidx.compose.ui.Modifier. A project modifier is the real Modifier; {@code j} is
 * Modifier.then. Values that the real library hands back are wrapped by {@link #of}.
 */
public interface o_2 extends Modifier, ui.TimestampEdge {

    default o_2 j(Modifier other) {
        return of(then(other));
    }

    /** The real modifier as a project modifier (the same object when it already is one). */
    static o_2 of(Modifier modifier) {
        return modifier instanceof o_2 ? (o_2) modifier : new Of(modifier);
    }

    /** A real modifier under the project name: every call goes to it. */
    final class Of implements o_2 {
        public final Modifier a;

        Of(Modifier real) {
            this.a = real;
        }

        @Override
        public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return a.foldIn(initial, operation);
        }

        @Override
        public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
            return a.foldOut(initial, operation);
        }

        @Override
        public boolean any(Function1<? super Element, Boolean> predicate) {
            return a.any(predicate);
        }

        @Override
        public boolean all(Function1<? super Element, Boolean> predicate) {
            return a.all(predicate);
        }

        @Override
        public Modifier then(Modifier other) {
            return other == Modifier.Companion ? this : of(a.then(other));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Of ? a.equals(((Of) other).a) : a.equals(other);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public String toString() {
            return a.toString();
        }
    }
}
