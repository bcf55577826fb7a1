package runtime;

import java.lang.invoke.MethodHandle;

/** Stands for the type of androidx.compose.runtime.Composer.Empty (as v0.O_2); runtime.ComposerDefaults.EMPTY is the real object, handed on without a cast (see runtime.Joins). */
public interface EmptyMarker {

    final class As {
        private static final MethodHandle H = runtime.Joins.as(EmptyMarker.class);

        public static EmptyMarker of(Object real) {
            try {
                return (EmptyMarker) H.invokeExact(real);
            } catch (Throwable e) {
                throw runtime.Joins.rethrow(e);
            }
        }
    }
}
